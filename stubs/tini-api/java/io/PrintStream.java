// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.io;

public class PrintStream
{
  public native void println(String s);
}
