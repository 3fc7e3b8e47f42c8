package com.fenlavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;

/**
 * The rules the jobs rest on. The -post positions are checked by the -post job test in
 * TINIConvertorJobsTest.
 */
public class TINIConvertorRulesTest extends Conversions
{
  @Test
  public void stringConstantFieldsGetTheStringFieldType() throws Exception
  {
    File dir = tmp.newFolder();

    compile(dir, "S", "public class S\n{\n  static final String CS = \"x\";\n\n"
      + "  public static void main(String[] args)\n  {\n  }\n}\n");
    convert(dir, "-f", "S.class", "-d", db, "-o", "s.tini");

    byte[] t = read(dir, "s.tini");
    int fields = strings(t, images(t)[0]);

    fields += 2 + u2(t, fields);
    // One entry: name, item, field type, item number (0xFF for a constant), flags
    assertEquals(1, t[fields]);
    assertEquals(8, t[fields + 5]);
    assertEquals((byte) 0xFF, t[fields + 6]);
  }

  @Test
  public void interfaceTableClashOnTheStoredLowByteFails() throws Exception
  {
    File dir = tmp.newFolder();

    // Found through -path in this order: A, then H (hash 1), then B, then F (hashes 2 to 255),
    // then C, then X (hash 256). C's table holds Observer.update (hash 0 in the API), 1 and 256.
    compile(dir, "A", "public class A\n{\n  H h;\n}\n",
      "H", "public interface H\n{\n  void h();\n}\n",
      "B", "public class B extends A\n{\n  F f;\n}\n",
      "F", "public interface F\n{\n" + IntStream.range(0, 254).mapToObj(i -> "  void f" + i + "();\n")
        .collect(Collectors.joining()) + "}\n",
      "X", "public interface X\n{\n  void x();\n}\n",
      "C", "public class C extends B implements java.util.Observer, H, X\n{\n"
        + "  public void update(java.util.Observable o, Object arg)\n  {\n  }\n\n"
        + "  public void h()\n  {\n  }\n\n  public void x()\n  {\n  }\n\n"
        + "  public static void main(String[] args)\n  {\n  }\n}\n");

    String out = fails(dir, "-f", "C.class", "-path", ".", "-d", db);

    assertTrue(out.contains("Continuing class file processing until actual IMT collision is detected."));
    assertTrue(out.contains("Problem while parsing class C"));
    assertTrue(out.contains("Duplicate interface method dispatch entries."));
  }

  @Test
  public void aSwitchMissingItsValueStopsTheRun() throws Exception
  {
    File dir = tmp.newFolder();

    assertTrue(convert(dir, samples(), "-d", db, "-o").contains("Invalid command line parameters."));
    assertArrayEquals(new String[0], dir.list());
  }

  @Test
  public void anOverrideOfAGrandparentsPrivateMethodGetsItsOwnNumber() throws Exception
  {
    File dir = tmp.newFolder();

    compile(dir, "G", "public class G\n{\n  private void a()\n  {\n  }\n\n  private void b()\n  {\n  }\n}\n",
      "P", "public class P extends G\n{\n}\n",
      "C", "public class C extends P\n{\n  void b()\n  {\n  }\n\n"
        + "  public static void main(String[] args)\n  {\n  }\n}\n");
    convert(dir, "-f", "C.class", "-path", ".", "-d", db, "-o", "c.tini");
  }

  @Test
  public void anExceptionRangeMayEndAtTheEndOfTheCode() throws Exception
  {
    File dir = tmp.newFolder();
    File end = new File(dir, "T.class");

    compile(dir, "T", "public class T\n{\n  static void n()\n  {\n  }\n\n"
      + "  public static void main(String[] args)\n  {\n    try\n    {\n      n();\n    }\n"
      + "    catch (Exception e)\n    {\n    }\n  }\n}\n");
    convert(dir, "-f", "T.class", "-d", db, "-o", "t.tini");

    // The catch's one range, 0 to 3 with its handler at 6, is made to end at the code's end, 8
    byte[] c = read(dir, "T.class");

    c[new String(c, StandardCharsets.ISO_8859_1).indexOf("\0\1\0\0\0\3\0\6") + 5] = 8;
    Files.write(end.toPath(), c);
    convert(dir, "-f", "T.class", "-d", db, "-o", "end.tini");

    // Only the range's end differs, and the CRC after it: 2 past the shortened call, 6 at the end
    byte[] t = read(dir, "t.tini");
    byte[] e = read(dir, "end.tini");
    List<String> differ = new ArrayList<>();

    for (int i = 0; i < t.length - 3; i++)
    {
      if (t[i] != e[i])
      {
        differ.add(t[i] + ">" + e[i]);
      }
    }

    assertEquals(List.of("2>6"), differ);
  }

  @Test
  public void lineNumbersFollowTheConvertedCode() throws Exception
  {
    File dir = tmp.newFolder();
    File plain = tmp.newFolder();
    File romWithL = tmp.newFolder();
    String source = "public class L\n{\n  static int f;\n  int x;\n\n  void g()\n  {\n    x = 1;\n"
      + "  }\n\n  public static void main(String[] args)\n  {\n    f = 1;\n    f = 2;\n  }\n}\n";

    compile(dir, "L", source);
    convert(dir, "-f", "L.class", "-d", db, "-lint", "l.lint");
    convert(plain, "-f", dir + "/L.class", "-d", db, "-lint", "l.lint", "-nooptimize");
    convert(romWithL, "-f", API, "-f", dir + "/L.class", "-r", "-lint", "l.lint");

    // putstatic and putfield lose an operand byte, and putfield and return fuse into one
    assertTrue(text(dir, "l.lint").contains("L:g:()V\n0000:8\n0002:9\n"));
    assertTrue(text(dir, "l.lint").contains("L:main:([Ljava/lang/String;)V\n0000:13\n0003:14\n0006:15\n"));
    assertTrue(text(romWithL, "l.lint").contains("L:main:([Ljava/lang/String;)V\n0000:13\n0003:14\n0006:15\n"));
    assertTrue(text(plain, "l.lint").contains("L:g:()V\n0000:8\n0005:9\n"));
    assertTrue(text(plain, "l.lint").contains("L:main:([Ljava/lang/String;)V\n0000:13\n0004:14\n0008:15\n"));
  }
}
