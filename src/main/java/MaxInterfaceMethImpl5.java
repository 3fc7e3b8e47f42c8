/**
 * Creates one instance, calls method_4 through the interface type, and prints "method_4". Each of
 * the five methods prints only its own name and ignores its arguments.
 */
public class MaxInterfaceMethImpl5 implements MaxInterfaceMeth5
{
public static void main(String[] args)
{
	MaxInterfaceMeth5 x = new MaxInterfaceMethImpl5();
	// Dispatch at run time picks this class's method_4; the arguments 0 to 4 are unused.
	x.method_4(0,1,2,3,4);
}

 public void method_0(int _int0, int _int1, int _int2, int _int3, int _int4){System.out.println("method_0");};
 public void method_1(int _int0, int _int1, int _int2, int _int3, int _int4){System.out.println("method_1");};
 public void method_2(int _int0, int _int1, int _int2, int _int3, int _int4){System.out.println("method_2");};
 public void method_3(int _int0, int _int1, int _int2, int _int3, int _int4){System.out.println("method_3");};
 public void method_4(int _int0, int _int1, int _int2, int _int3, int _int4){System.out.println("method_4");};


}
