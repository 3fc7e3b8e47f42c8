/**
 * Declares int2method and method0, which Interface3 extends and Class1 and Class3 implement.
 */
public interface Interface2
{
    public void int2method();
    public void method0();
}
