// Stand-in for the device's class library: only the members the converter and its inputs use.
package java.io;

public class IOException extends Exception
{
}
