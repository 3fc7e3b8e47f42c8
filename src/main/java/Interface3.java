/**
 * Adds int3method and method1 to Interface2's two methods; Class4 implements all four.
 */
public interface Interface3 extends Interface2
{
    public void int3method();
    public void method1();
}
