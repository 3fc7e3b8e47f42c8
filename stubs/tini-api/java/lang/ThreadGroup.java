// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.lang;

public class ThreadGroup
{
  public void uncaughtException(Thread t, Throwable e)
  {
  }
}
