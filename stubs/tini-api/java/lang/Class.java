// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.lang;

import java.lang.reflect.Method;

public final class Class
{
  public static native Class forName(String name);

  public native Method getMethod(String name, Class[] parameterTypes);
}
