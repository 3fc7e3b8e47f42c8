/**
 * Declares int1method and method0; method0 is also declared in Interface2 and Interface4.
 */
public interface Interface1
{
    public void int1method();
    public void method0();
}
