/**
 * Declares five void methods, method_0 to method_4, each taking five int parameters.
 */
public interface MaxInterfaceMeth5 {

  void method_0(int i,int j,int k,int l,int m);

  void method_1(int i,int j,int k,int l,int m);

  void method_2(int i,int j,int k,int l,int m);

  void method_3(int i,int j,int k,int l,int m);

  void method_4(int i,int j,int k,int l,int m);

}
