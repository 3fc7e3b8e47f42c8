// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.lang;

import java.io.PrintStream;

public final class System
{
  public static PrintStream out;

  public static native void arraycopy(Object src, int srcPos, Object dest, int destPos, int length);
}
