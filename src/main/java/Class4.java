/**
 * Implements Interface3 plus int2method and method0 inherited from Interface2; each of its four
 * methods prints its class and method name.
 */
public class Class4 implements Interface3
{
    public Class4()
    {
    }

    public void int3method()
    {
        System.out.println("Class4:int3method()");
    }

    public void int2method()
    {
        System.out.println("Class4:int2method()");
    }

    public void method0()
    {
        System.out.println("Class4:method0()");
    }

    public void method1()
    {
        System.out.println("Class4:method1()");
    }
}
