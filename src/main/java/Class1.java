/**
 * Exercises interface dispatch by calling methods through interface-typed references and casts
 * across the five classes. Class1 implements two interfaces that both declare method0, so one
 * method0 serves both casts. Class4 must supply int2method and method0 because Interface3 extends
 * Interface2, and Class5 inherits them; its cast to Interface4 reaches Class4's method0, since
 * Class5 declares only int4method. Each call prints the class and method name, so the output shows
 * which implementation ran.
 */
public class Class1 implements Interface1, Interface2
{

    public void int1method()
    {
        System.out.println("Class1:int1method()");
    }

    public void int2method()
    {
        System.out.println("Class1:int2method()");
    }

    public void method0()
    {
        System.out.println("Class1:method0()");
    }

    public static void main(String[] args)
    {
        Class1 c1 = new Class1();
        // Declared by interface type, so the calls on c2 and c3 below go through the interface.
        Interface1 c2 = new Class2();
        Interface2 c3 = new Class3();
        Class4 c4 = new Class4();
        Class5 c5 = new Class5();

        System.out.println("Testing -------------> Class1");
        ((Interface1)c1).method0();
        ((Interface1)c1).int1method();

        ((Interface2)c1).method0();
        ((Interface2)c1).int2method();

        System.out.println("Testing -------------> Class2");
        c2.method0();
        c2.int1method();

        System.out.println("Testing -------------> Class3");
        c3.method0();
        c3.int2method();

        System.out.println("Testing -------------> Class4");
        ((Interface2)c4).method0();
        ((Interface2)c4).int2method();

        c4.method0();
        c4.method1();
        c4.int2method();
        c4.int3method();

        System.out.println("Testing -------------> Class5");
        ((Interface2)c5).method0();
        ((Interface2)c5).int2method();

        c5.method0();
        c5.method1();
        c5.int2method();
        c5.int3method();

        ((Interface4)c5).method0();
        ((Interface4)c5).int4method();
    }
}
