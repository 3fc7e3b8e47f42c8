/**
 * Adds int4method to Class4; the method0 that Interface4 requires comes from Class4.
 */
public class Class5 extends Class4 implements Interface4
{
    public Class5()
    {
	super();
    }

    public void int4method()
    {
        System.out.println("Class5:int4method()");
    }
}
