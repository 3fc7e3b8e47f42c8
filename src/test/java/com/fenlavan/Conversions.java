package com.fenlavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenlavan.onewire.utils.CRC16;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.tools.ToolProvider;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the converter as users do, each conversion in a fresh JVM and a fresh working folder, and
 * reads what it writes. The ROM build over the stand-in API is made once for the database.
 */
public abstract class Conversions
{
  static final String CLASSES = new File("target/classes").getAbsolutePath();

  static final String API = new File("target/tini-api").getAbsolutePath();

  @ClassRule
  public static TemporaryFolder romFolder = new TemporaryFolder();

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  static File rom;

  /** The ROM build's database, widget.tinidb. */
  static String db;

  @BeforeClass
  public static void buildRom() throws Exception
  {
    rom = romFolder.newFolder();
    convert(rom, "-f", API, "-r", "-ver", "0112");
    db = new File(rom, "widget.tinidb").getPath();
  }

  /** The -f arguments of the sample application, Class1 to Class5 and Interface1 to 4. */
  static List<String> samples()
  {
    List<String> args = new ArrayList<>();

    for (String name : "Class1 Class2 Class3 Class4 Class5 Interface1 Interface2 Interface3 Interface4".split(" "))
    {
      args.addAll(List.of("-f", CLASSES + "/" + name + ".class"));
    }

    return args;
  }

  /**
   * Runs mainClass in a fresh JVM in dir, checks whether it succeeds, and returns its output. Each
   * argument is a String or a List of them.
   */
  static String java(File dir, String mainClass, boolean succeeds, Object... args) throws Exception
  {
    List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java",
      "-cp", CLASSES, mainClass));

    for (Object arg : args)
    {
      if (arg instanceof List)
      {
        command.addAll((List<String>) arg);
      }
      else
      {
        command.add((String) arg);
      }
    }

    Process p = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());

    assertEquals(out, succeeds, p.waitFor() == 0);
    return out;
  }

  static String convert(File dir, Object... args) throws Exception
  {
    return java(dir, "com.fenlavan.TINIConvertor", true, args);
  }

  static String fails(File dir, Object... args) throws Exception
  {
    return java(dir, "com.fenlavan.TINIConvertor", false, args);
  }

  /** Compiles files for Java 8 into their folder, against the sample classes. */
  static void javac(File... files)
  {
    List<String> args = new ArrayList<>(List.of("--release", "8", "-cp", CLASSES, "-d",
      files[0].getParent()));

    for (File f : files)
    {
      args.add(f.getPath());
    }

    assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
      args.toArray(new String[0])));
  }

  /** Writes and compiles sources into dir, given as class name then source text. */
  static void compile(File dir, String... namesAndSources) throws Exception
  {
    File[] files = new File[namesAndSources.length / 2];

    for (int i = 0; i < files.length; i++)
    {
      files[i] = new File(dir, namesAndSources[2 * i] + ".java");
      Files.writeString(files[i].toPath(), namesAndSources[2 * i + 1]);
    }

    javac(files);
  }

  static byte[] read(File dir, String name) throws Exception
  {
    return Files.readAllBytes(new File(dir, name).toPath());
  }

  static String text(File dir, String name) throws Exception
  {
    return new String(read(dir, name));
  }

  static int u2(byte[] b, int at)
  {
    return ((b[at] & 0xff) << 8) | (b[at + 1] & 0xff);
  }

  static int le2(byte[] b, int at)
  {
    return (b[at] & 0xff) | ((b[at + 1] & 0xff) << 8);
  }

  static int le4(byte[] b, int at)
  {
    return le2(b, at) | (le2(b, at + 2) << 16);
  }

  /** The first group of each match of regex in text, as a hex number, by its key group 1. */
  static Map<String, Integer> hexBy(String regex, String text)
  {
    Map<String, Integer> found = new HashMap<>();
    Matcher m = Pattern.compile(regex).matcher(text);

    while (m.find())
    {
      found.put(m.group(1), Integer.parseInt(m.group(2), 16));
    }

    return found;
  }

  /** The class numbers in a database, by class name. */
  static Map<String, Integer> database(String text)
  {
    return hexBy("Class\\s+([^:\\s]+):[^:\\s]+:([0-9A-F]{4})", text);
  }

  /** The bytes of the "DB 0xxH, ..." lines of an assembler include file. */
  static byte[] dbBytes(String text)
  {
    List<Integer> bytes = new ArrayList<>();

    for (String line : text.split("\r?\n"))
    {
      if (line.startsWith("DB "))
      {
        Matcher m = Pattern.compile("0([0-9A-F]{2})H").matcher(line);

        while (m.find())
        {
          bytes.add(Integer.parseInt(m.group(1), 16));
        }
      }
    }

    byte[] b = new byte[bytes.size()];

    for (int i = 0; i < b.length; i++)
    {
      b[i] = (byte) (int) bytes.get(i);
    }

    return b;
  }

  /** Checks that a KrackTable (collision size, 256 jumps, rows) at k finds each class by name. */
  static void findsByName(byte[] b, int k, Map<String, Integer> classes)
  {
    int collisions = b[k] & 0xff;

    for (Map.Entry<String, Integer> c : classes.entrySet())
    {
      int row = b[k + 1 + (c.getKey().replace('.', '/').hashCode() & 0xff)] & 0xff;
      List<Integer> numbers = new ArrayList<>();

      for (int i = 0; i < collisions; i++)
      {
        numbers.add(u2(b, k + 257 + 2 * (row * collisions + i)));
      }

      assertEquals(c.getKey(), true, numbers.contains(c.getValue()));
    }
  }

  /** Offset of the class blob block of a .tini, past the blocks before it. */
  static int blob(byte[] t)
  {
    int p = 11;

    while (t[p] != 0x07)
    {
      p += 5 + le4(t, p + 1);
    }

    return p;
  }

  /** Offset of each class image of a .tini. */
  static int[] images(byte[] t)
  {
    int p = blob(t);
    int[] images = new int[u2(t, p + 5)];

    for (int i = 0; i < images.length; i++)
    {
      int at = p + 7 + 3 * i;

      images[i] = p + 7 + 3 * images.length + ((t[at] & 0xff) << 16) + u2(t, at + 1);
    }

    return images;
  }

  /** Offset of the string table length in a class image with a standard interface table. */
  static int strings(byte[] b, int image)
  {
    int imt = image + 16 + le2(b, image + 14);

    return imt + 1 + 3 * (b[imt] & 0xff);
  }

  /** The class numbers of the class images at the given offsets, by the names they hold. */
  static Map<String, Integer> classes(byte[] b, int... images)
  {
    Map<String, Integer> classes = new HashMap<>();

    for (int image : images)
    {
      int names = strings(b, image) + 2;

      classes.put(new String(b, names + 2, u2(b, names)), u2(b, image + 2));
    }

    return classes;
  }

  /** The counts of the expanded interface method tables of a .tini's classes, after their marker. */
  static Set<Integer> expandedIMTCounts(byte[] t)
  {
    Set<Integer> counts = new HashSet<>();

    for (int image : images(t))
    {
      int imt = image + 16 + le2(t, image + 14);

      assertArrayEquals(new byte[] { 0, 0x56, (byte) 0xff, (byte) 0xca, 0x55 },
        Arrays.copyOfRange(t, imt, imt + 5));
      counts.add(le2(t, imt + 5));
    }

    return counts;
  }

  /** The segments of a flash file as address, data offset and length, after checking each CRC. */
  static List<int[]> segments(byte[] f)
  {
    List<int[]> segments = new ArrayList<>();

    for (int p = 0; p < f.length; p += 7 + segments.get(segments.size() - 1)[2])
    {
      int length = le2(f, p + 3) + 1;

      assertEquals(CRC16.compute(f, p + 5, length, 0), le2(f, p + 5 + length));
      segments.add(new int[] { le2(f, p) | (f[p + 2] & 0xff) << 16, p + 5, length });
    }

    return segments;
  }

  /** Checks the length and the CRC16 of a .tini's top-level block. */
  static void checkTopLevelBlock(byte[] t)
  {
    int end = t.length - 8;

    assertEquals("TINI", new String(t, 0, 4));
    assertEquals(end - 11, le4(t, 7));
    assertEquals(CRC16.compute(t, 11, end - 11, 0), le2(t, t.length - 3));
  }
}
