package com.fenlavan.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Writes the classes behind the '-fake' switch into the working directory. Each one is generated
 * as a short Java source, compiled for Java 8 with the JDK's compiler, and the source is deleted.
 */
public class MainMaker
{
  /**
   * Writes FakeMain.class. Its main loads the class named by its first argument and runs that
   * class's main with the remaining arguments.
   *
   * @return the name of the class file written
   */
  public static String writeClassFile()
    throws IOException
  {
    return compile("FakeMain", "public class FakeMain\n{\n"
      + "  public static void main(String[] args) throws Exception\n  {\n"
      + "    String[] rest = new String[args.length - 1];\n\n"
      + "    System.arraycopy(args, 1, rest, 0, rest.length);\n"
      + "    Class.forName(args[0]).getMethod(\"main\", new Class[] { String[].class })\n"
      + "      .invoke(null, new Object[] { rest });\n  }\n}\n");
  }

  /**
   * Writes FakeMaker.class. It holds the bytes of the wrapper application, one char per byte, and
   * its write(OutputStream) writes them out. It has no main.
   *
   * @param wrapper the wrapper application built from FakeMain.class
   * @return the name of the class file written
   */
  public static String writeFakeMaker(File wrapper)
    throws IOException
  {
    StringBuffer image = new StringBuffer();
    FileInputStream in = new FileInputStream(wrapper);

    // Three octal digits a byte, so no escape runs into the next
    for (int c = in.read(); c != -1; c = in.read())
    {
      image.append('\\').append(Integer.toOctalString(01000 | c).substring(1));
    }

    in.close();

    return compile("FakeMaker", "public class FakeMaker\n{\n"
      + "  static final String IMAGE = \"" + image + "\";\n\n"
      + "  public static void write(java.io.OutputStream out) throws java.io.IOException\n  {\n"
      + "    for (int i = 0; i < IMAGE.length(); i++)\n"
      + "      out.write(IMAGE.charAt(i));\n  }\n}\n");
  }

  /**
   * Compiles the source of a class in the default package into the working directory.
   */
  private static String compile(String className, String source)
    throws IOException
  {
    File sourceFile = new File(className + ".java");
    FileWriter out = new FileWriter(sourceFile);

    out.write(source);
    out.close();

    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    int result = (compiler == null) ? -1
      : compiler.run(null, null, null, "--release", "8", "-d", ".", sourceFile.getPath());

    sourceFile.delete();

    if (result != 0)
    {
      throw new RuntimeException("Could not compile " + sourceFile.getName()
        + " with the JDK's compiler");
    }

    return className + ".class";
  }
}
