package com.fenlavan.system.classloader.output;

/**  
 *  These are the limitations that we place on typical TINI programs.
 */
public class Limitations
{
  /**  maximum number of static fields in a class (0-255)  */
  public static final int MAX_STATICFIELDS = 255;

  /**  maximum number of instance fields of a class (0-255)  */
  public static final int MAX_INSTANCEFIELDS = 255;

  /**  maximum number of Java method stack cells (0-63)  */
  public static final int MAX_STACKCELLS = 63;

  /**  maximum number of formal parameters to a method (0-32)  */
  public static final int MAX_NARGS = 32;

  /**  maximum number of the local variables of a method (0-62)  */
  public static final int MAX_LOCALS = 62;

  /**  maximum number of exception handlers in a method's code (0-254)  */
  public static final int MAX_EXCEPTIONHANDLERS = 254;

  /**  maximum number of interface methods (0-255)  */
  public static final int MAX_INTERFACEMETHODS = 255;

  /**  16-bit maximum number of interface methods (0-65535)  */
  public static final int MAX_INTERFACEMETHODS_16BIT = 65535;

  /**  no invokvirtual entrypoints greater than this (0-65279)  */
  public static final int MAX_METHODDISPATCHOFFSET = 65279;

  /**  maximum length of a class name  */
  public static final int MAX_CLASSNAMELENGTH = 255;

  /**  length of the class file header  */
  public static final int BCI_HDR_LEN = 16;

  /**  maximum number of class methods  */
  public static final int MAX_CLASSMETHODCOUNT = 0x7FF7;
}
