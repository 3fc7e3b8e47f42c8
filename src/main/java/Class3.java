/**
 * Implements Interface2; each of its two methods prints the class and method name.
 */
public class Class3 implements Interface2
{
    public Class3()
    {
    }

    public void int2method()
    {
        System.out.println("Class3:int2method()");
    }

    public void method0()
    {
        System.out.println("Class3:method0()");
    }
}
