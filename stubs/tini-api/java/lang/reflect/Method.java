// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.lang.reflect;

public final class Method
{
  public native Object invoke(Object target, Object[] args);
}
