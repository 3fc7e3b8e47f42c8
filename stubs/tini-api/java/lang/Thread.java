// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.lang;

public class Thread
{
  ThreadGroup group;

  public void run()
  {
  }
}
