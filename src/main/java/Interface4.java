/**
 * Declares int4method and method0; Class5 gets method0 from its superclass Class4.
 */
public interface Interface4
{
    public void int4method();
    public void method0();
}
