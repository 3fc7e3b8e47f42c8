/*
 * Generates Java source files that test size limits: interfaces and implementing classes with many
 * methods, methods with many locals, classes with many methods, and methods with many parameters.
 * Each builder loops over a fixed array of counts and writes one or two .java files per count into
 * the working directory through a PrintStream. Each builder's whole loop sits in one try, so an
 * exception ends that builder's remaining counts and is reported to standard output. writeMain
 * appends an empty main to a class body that is still open on the stream, so it must run before
 * the closing brace is printed. main runs only the interface-method builder.
 */
import java.io.FileOutputStream;
import java.io.PrintStream;

public class BuildTestCases
{

    /**
     * Build up test cases with an interface declaring many methods and a
     * class implementing it, one pair for each method count.
     */
    public static void buildMaxInterfaceMethods()
    {
        // Each count yields one interface and one class; for 254 the files are
        // MaxInterfaceMeth254.java and MaxInterfaceMethImpl254.java.
        int maxs[] = new int[]{5, 254, 1024};
        int i = 0;
        int count = 0;

        try
        {
            for (int j = 0; j < maxs.length; j++)
            {
                i = maxs[j];
                String interfaceName = "MaxInterfaceMeth" + i;
                String className = "MaxInterfaceMethImpl" + i;

                // Creates or truncates the file in the current directory; a failure here jumps to
                // the catch block and skips every later count.
                PrintStream ps = new PrintStream(new FileOutputStream (interfaceName
                                                                       + ".java"));
                ps.println("public interface " + interfaceName);
                ps.println("{");
                for (count = 0; count < i; count++)
                {
                    // Every method takes exactly five int parameters, narg_0 through narg_4, and
                    // the comma is left out after index 4.
                    ps.print("public void method_" + count + "(");
                    for (int k = 0; k < 5; k++)
                    {
                        ps.print("int narg_" + k);
                        if (k != 4)
                        {
                            ps.print(", ");
                        }
                    }
                    ps.println(");");
                }
                ps.println("}");
                ps.close();

                ps = new PrintStream(new FileOutputStream (className + ".java"));
                ps.println("public class " + className + " implements " + interfaceName);
                ps.println("{");
                // The class repeats the interface's signatures so each declared method is
                // implemented by name and parameter list; each body prints its own method name.
                for (count = 0; count < i; count++)
                {
                    ps.print("public void method_" + count + "(");
                    for (int k = 0; k < 5; k++)
                    {
                        ps.print("int narg_" + k);
                        if (k != 4)
                        {
                            ps.print(", ");
                        }
                    }
                    ps.println(")");
                    ps.println("{");
                    ps.println("System.out.println(\"method_" + count + "\");");
                    ps.println("}");
                }
                ps.println("public static void main(String[] args)");
                ps.println("{");

                ps.println(className + " c1 = new " + className + "();");
                ps.println(interfaceName + " i1;");
                ps.println("i1 = c1;");
                // Calls the highest-numbered method through the interface reference, e.g.
                // method_253 when the count is 254.
                ps.println("i1.method_" + (i - 1) + "(0,1,2,3,4);");

                ps.println("}");
                ps.println("}");

                ps.close();
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Build up test cases with a method declaring the given number of
     * local variables.
     */
    public static void buildMaxLocals()
    {
        // Each count becomes one static method declaring that many int locals, all set to 2.
        int maxs[] = new int[]{62, 63, 64, 256};
        int i = 0;
        int count = 0;

        try
        {
            for (int j = 0; j < maxs.length; j++)
            {
                i = maxs[j];
                String className = "MaxLocals" + i;

                PrintStream ps = new PrintStream(new FileOutputStream (className + ".java"));
                ps.println("public class " + className);
                ps.println("{");

                ps.println("public static void locals_" + i + "()");
                ps.println("{");
                for (count = 0; count < i; count++)
                {
                    ps.println("int local_" + count + " = 2;");
                }
                ps.println("}");
                ps.println("}");
                ps.close();
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Build up test cases with a class containing the given number of
     * methods.
     */
    public static void buildMaxMethods()
    {
        // Each count becomes a class with that many empty static five-argument methods plus an
        // empty main; for 10000 that is 10001 methods.
        int maxs[] = new int[]{62, 63, 64, 10000};
        int i = 0;
        int count = 0;

        try
        {
            for (int j = 0; j < maxs.length; j++)
            {
                i = maxs[j];
                String className = "MaxNargs" + i;

                PrintStream ps = new PrintStream(new FileOutputStream (className + ".java"));
                ps.println("public class " + className);
                ps.println("{");
                for (count = 0; count < i; count++)
                {
                    ps.print("public static void method_" + count + "(");
                    for (int k = 0; k < 5; k++)
                    {
                        ps.print("int narg_" + k);
                        if (k != 4)
                        {
                            ps.print(", ");
                        }
                    }
                    ps.println(")");
                    ps.println("{");
                    ps.println("}");
                }
                // Called while the class brace is still open, so main lands inside the class body.
                writeMain(ps);
                ps.println("}");
                ps.close();
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Build up test cases with methods taking the given number of
     * arguments.
     */
    public static void buildMaxNargs()
    {
        // The static method gets i parameters and the instance method gets i - 1.
        int maxs[] = new int[]{31, 32, 33, 250};
        int i = 0;
        int count = 0;
        int current;

        try
        {
            for (int j = 0; j < maxs.length; j++)
            {
                i = maxs[j];
                String className = "MaxNargs" + i;

                PrintStream ps = new PrintStream(new FileOutputStream (className + ".java"));
                ps.println("public class " + className);
                ps.println("{");
                ps.print("public static void nargs_" + i + "(");
                for (count = 0; count < i; count++)
                {
                    ps.print("int narg_" + count);
                    // Compares with i rather than a fixed index so the comma is dropped after the
                    // last of a variable number of parameters; for i = 31 the list ends at narg_30
                    // with no trailing comma.
                    if ((count + 1) != i)
                    {
                        ps.print(", ");
                    }
                }
                ps.println(")");
                ps.println("{");
                ps.println("}");

                // An instance method also receives the implicit this reference, so i - 1 declared
                // parameters give i argument slots, the same as the static method with i.
                current = i - 1;
                ps.print("public void thisnargs_" + current + "(");
                for (count = 0; count < current; count++)
                {
                    ps.print("int narg_" + count);
                    // Uses current as the bound here, so for i = 31 the list stops at narg_29.
                    if ((count + 1) != current)
                    {
                        ps.print(", ");
                    }
                }
                ps.println(")");
                ps.println("{");
                ps.println("}");

                writeMain(ps);

                ps.println("}");

                ps.close();
            }
        }
        catch (Exception e)
        {
            System.out.println("Exception: " + e);
            e.printStackTrace();
        }
    }

    /**
     * Builds the interface method count test cases.
     */
    public static void main(String[] args)
    {
        System.out.println("Building TINIConvertor test cases");

        buildMaxInterfaceMethods();
    }

    /**
     * Prints only the main method; the caller prints the class's closing brace afterwards.
     */
    public static void writeMain(PrintStream ps)
    {
        ps.println("public static void main(String[] args)");
        ps.println("{");
        ps.println("}");
    }
}
