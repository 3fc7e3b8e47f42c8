// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.lang;

public final class String
{
  public native int length();

  public native char charAt(int index);
}
