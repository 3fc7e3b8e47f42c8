// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.util;

public interface Observer
{
  void update(Observable o, Object arg);
}
