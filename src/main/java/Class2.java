/**
 * Implements Interface1; each of its two methods prints the class and method name.
 */
public class Class2 implements Interface1
{
    public Class2()
    {
    }

    public void int1method()
    {
        System.out.println("Class2:int1method()");
    }

    public void method0()
    {
        System.out.println("Class2:method0()");
    }
}
