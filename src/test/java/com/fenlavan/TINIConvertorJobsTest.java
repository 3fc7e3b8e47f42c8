/*
 * Each test runs the converter the way users do, through the Conversions helpers: every run gets
 * its own JVM and a fresh folder from tmp, and the test then checks the written files byte by
 * byte. The ROM build and its database db are made once, before any test, and most conversions
 * pass db with -d. The .tini files are read through blob, images, strings and classes, and the
 * flash files through segments, which also checks each segment's CRC16.
 */
package com.fenlavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.Test;

/** One test a job of the converter, run as users run it. */
public class TINIConvertorJobsTest extends Conversions
{
  /**
   * The shared ROM build is inspected here, not converted again.
   */
  @Test
  public void romBuildWritesTheDatabaseAndTheIncludeFiles() throws Exception
  {
    String database = text(rom, "widget.tinidb");
    Map<String, Integer> numbers = database(database);
    Set<String> api;

    try (Stream<Path> files = Files.walk(Path.of(API)))
    {
      // Each file path relative to API, less its six-character ".class" suffix, must match the
      // slash-form names in the database.
      api = files.map(f -> Path.of(API).relativize(f).toString()).filter(f -> f.endsWith(".class"))
        .map(f -> f.substring(0, f.length() - 6)).collect(Collectors.toSet());
    }

    assertEquals(api, numbers.keySet());
    // With the names matching the API and the value set equal to 0..n-1, the class numbers are
    // distinct and leave no gap.
    assertEquals(IntStream.range(0, api.size()).boxed().collect(Collectors.toSet()),
      new HashSet<>(numbers.values()));

    String equ = text(rom, "apiequ.inc");

    // The -ver 0112 given to buildRom shows up as two bytes, 001H and 012H.
    assertTrue(equ.contains("ROMAPIVersion1 equ 001H\nROMAPIVersion2 equ 012H\n"));

    for (Map.Entry<String, Integer> c : numbers.entrySet())
    {
      // (?s) lets .* span lines; '/' becomes '_', and the number is padded to four hex digits
      // after a leading 0, so class 10 gives "0000AH".
      assertTrue(equ.matches("(?s).*\n" + c.getKey().replace('/', '_') + "_CLASSNUM +equ    0"
        + String.format("%04X", c.getValue()) + "H\n.*"));
    }

    // Group 1 keys each member by name and descriptor, and group 2 is its four-digit hex number.
    Map<String, Integer> members = hexBy(" (run:\\(\\)V|uncaughtException:\\S+|group:\\S+):([0-9A-F]{4})",
      database);

    assertTrue(equ.contains(String.format("THREAD_RUN_METHODNUMBER                    equ 0%02XH\n"
      + "THREADGROUP_UNCAUGHTEXCEPTION_METHODNUMBER equ 0%02XH\n"
      + "THREAD_THREADGROUP_FIELDNUMBER             equ 0%02XH\n", members.get("run:()V"),
      members.get("uncaughtException:(Ljava/lang/Thread;Ljava/lang/Throwable;)V"),
      members.get("group:Ljava/lang/ThreadGroup;"))));

    // The Throwable classes in class number order, then the KrackTable
    String etrans = text(rom, "etrans.inc");
    // The class numbers are sorted, and each is written as a 000H high byte and a two-digit low
    // byte.
    String throwables = Stream.of("java/lang/Throwable", "java/lang/Exception", "java/io/IOException")
      .map(numbers::get).sorted().map(n -> String.format("000H, 0%02XH", n))
      .collect(Collectors.joining(", "));

    assertTrue(etrans.contains("Exception_Trans:\n\r\nDB " + throwables + "\n"));
    // dbBytes from the label onward puts the table at offset 0: a collision size byte, 256 jump
    // bytes, then rows of big-endian class numbers.
    findsByName(dbBytes(etrans.substring(etrans.indexOf("CName_KrackTable:"))), 0, numbers);

    // The offset table gives the class count and where each class image starts
    byte[] offsets = dbBytes(text(rom, "apioffs.inc"));
    byte[] images = dbBytes(text(rom, "apibytes.inc"));

    // The offset table starts with a two-byte count, then holds three bytes a class: a high byte
    // and a u2.
    assertEquals(api.size(), u2(offsets, 0));

    for (int i = 0; i < api.size(); i++)
    {
      // Bytes 2 and 3 of each image hold its class number, which must equal its place i in the
      // table.
      assertEquals(i, u2(images, ((offsets[2 + 3 * i] & 0xff) << 16) + u2(offsets, 3 + 3 * i) + 2));
    }
  }

  @Test
  public void applicationBuild() throws Exception
  {
    File dir = tmp.newFolder();

    // samples() is a List, which java() flattens into separate arguments.
    convert(dir, samples(), "-o", "class1.tini", "-d", db);

    byte[] t = read(dir, "class1.tini");

    checkTopLevelBlock(t);
    // The application keeps the ROM's API version, 0x0112.
    assertEquals(0x0112, u2(t, 16));

    int[] images = images(t);
    Map<String, Integer> classes = classes(t, images);
    int main = le2(t, 32);

    assertEquals(9, classes.size());
    assertEquals(classes.get("Class1"), (Integer) main);
    // Application class numbers start at 0x8000, so main - 0x8000 indexes images.
    assertEquals(main, u2(t, images[main - 0x8000] + 2));

    // main's offset is measured from the end of its class's info block: its record is one
    // argument, six locals, and code that starts with the fused new and dup
    int record = images[main - 0x8000] + u2(t, images[main - 0x8000]) + 2 + le4(t, 23);

    assertEquals(1, t[record]);
    assertEquals(6, t[record + 2]);
    assertEquals((byte) 0xD1, t[record + 5]);

    int blob = blob(t);
    // The KrackTable block follows the blob block, whose tag byte and four-byte length come before
    // its payload.
    int krack = blob + 5 + le4(t, blob + 1);

    assertEquals(0x0d, t[krack]);
    // krack + 5 skips the tag and length to reach the collision size byte.
    findsByName(t, krack + 5, classes);
  }

  @Test
  public void flashSegmentsSplitAtA64KBoundary() throws Exception
  {
    File dir = tmp.newFolder();

    // Starting at 0x7FF00 leaves 0x100 bytes below 0x80000, so the file must break into two
    // segments there.
    convert(dir, samples(), "-d", db, "-l", "-t", "0x7FF00", "-o", "app.tbin");

    byte[] f = read(dir, "app.tbin");
    List<int[]> segments = segments(f);
    ByteArrayOutputStream tini = new ByteArrayOutputStream();

    assertEquals(2, segments.size());
    // The data starts at offset 5, after the three-byte address and the two-byte length.
    assertArrayEquals(new int[] { 0x7FF00, 5, 0x100 }, segments.get(0));
    assertEquals(0x80000, segments.get(1)[0]);

    for (int[] s : segments)
    {
      // Concatenating the segment data rebuilds the .tini, whose own length and CRC then check
      // out.
      tini.write(f, s[1], s[2]);
    }

    checkTopLevelBlock(tini.toByteArray());
  }

  @Test
  public void nativeLibraryAndUserNativeMethods() throws Exception
  {
    File dir = tmp.newFolder();
    byte[] lib = new byte[300];

    Arrays.fill(lib, (byte) 0x5A);
    Files.write(new File(dir, "lib.bin").toPath(), lib);
    compile(dir, "N", "public class N\n{\n  static native int read();\n\n"
      + "  public static void main(String[] args)\n  {\n    read();\n  }\n}\n");
    // Only "alias.tlib" is stored below, so the folder part of the alias is dropped.
    convert(dir, "-f", "N.class", "-d", db, "-n", "lib.bin#dir/alias.tlib", "-o", "n.tini");

    byte[] t = read(dir, "n.tini");

    checkTopLevelBlock(t);
    // The library block holds the alias' file name block, the image block and a stop tag
    assertEquals(0x09, t[11]);
    assertEquals(5 + 10 + 5 + 300 + 1, le4(t, 12));
    assertEquals(0x0a, t[16]);
    assertEquals(10, le4(t, 17));
    assertEquals("alias.tlib", new String(t, 21, 10));
    assertEquals(0x0b, t[31]);
    assertEquals(300, le4(t, 32));
    assertArrayEquals(lib, Arrays.copyOfRange(t, 36, 336));
    // 336 is 36 + 300, the first byte past the library image.
    assertEquals((byte) 0xff, t[336]);

    // After the 23 bytes of API version, main offset and main class: one user native method
    int unmt = 337 + 23;

    assertEquals(0x08, t[unmt]);
    assertEquals(16, le4(t, unmt + 1));
    // ISO-8859-1 maps each byte to one char, so the 16 bytes compare as they are.
    assertEquals("\1\0\0\13\0Native_read", new String(t, unmt + 5, 16, StandardCharsets.ISO_8859_1));
  }

  @Test
  public void applicationDatabaseAndDynamicClasses() throws Exception
  {
    File app = tmp.newFolder();

    // Without -o the application is written to foo.tini.
    convert(app, samples(), "-d", db, "-b", "app.db");

    Map<String, Integer> numbers = database(text(app, "app.db"));
    byte[] t = read(app, "foo.tini");

    // The numbers in the images must match those written to app.db.
    assertEquals(classes(t, images(t)), numbers);

    // D extends a sample class and depends on E, which the loader finds on the path
    File dir = tmp.newFolder();

    compile(dir, "D", "public class D extends Class4\n{\n  E e;\n}\n", "E", "public class E\n{\n}\n");
    // -d takes comma-separated databases, so both the ROM's and the application's numbers
    // (Class4's among them) are known.
    convert(dir, "-dyn", "-f", "D.class", "-path", ".", "-d", db + "," + app + "/app.db", "-o", "d.dyn");
    // Dynamic class numbers start at 0xC000, D first and E next.
    assertEquals(Map.of("D", 0xC000, "E", 0xC001), database(text(dir, "d.dyn.db")));

    byte[] d = read(dir, "d.dyn");
    ByteBuffer in = ByteBuffer.wrap(d);

    // ByteBuffer reads big-endian by default: a class count, then one image size a class.
    assertEquals(2, in.getInt());

    int[] sizes = { in.getInt(), in.getInt() };
    int image = in.position();

    assertEquals(0xC000, u2(d, image + 2));
    // Bytes 4 and 5 of D's image hold the number of Class4, the class it extends.
    assertEquals((int) numbers.get("Class4"), u2(d, image + 4));
    assertEquals(0xC001, u2(d, image + sizes[0] + 2));
    in.position(image + sizes[0] + sizes[1]);

    // Each trash heap entry is a length byte and that many bytes
    int[] heaps = { in.getInt(), in.getInt() };

    for (int heap : heaps)
    {
      int end = in.position() + heap;

      while (in.position() < end)
      {
        in.position(in.position() + 1 + (in.get(in.position()) & 0xff));
      }

      // Landing exactly on end shows the entries fill the heap with nothing left over.
      assertEquals(end, in.position());
    }

    assertEquals(1, in.getInt());
    assertEquals((short) 0xC001, in.getShort());
    assertEquals(0, in.getInt());
    // After the count of 1 with E's number and a final zero int, the file must end.
    assertFalse(in.hasRemaining());
  }

  @Test
  public void postPokesBothFlashFilesAndRecomputesTheirCRCs() throws Exception
  {
    File post = tmp.newFolder();

    // The subtractions below take these start addresses as 0x70110 and 0x70200.
    convert(tmp.newFolder(), samples(), "-d", db, "-l", "-t", "70110", "-o", post + "/a.tbin");
    convert(tmp.newFolder(), samples(), "-d", db, "-l", "-t", "70200", "-o", post + "/b.tbin");
    convert(post, "-post", "a.tbin", "b.tbin", "-o", "out.tbin");

    byte[] a = read(post, "a.tbin");
    byte[] b = read(post, "b.tbin");
    byte[] out = read(post, "out.tbin");
    List<int[]> segments = segments(out);
    // The data index of a fixed address is that address less the segment's start
    int a1 = 0x2aa - 0x110, a2 = 0x555 - 0x110, b1 = 0x2aa - 0x200, b2 = 0x555 - 0x200;
    int second = segments.get(1)[1];

    assertEquals(2, segments.size());
    // Whatever each segment held, 0x2aa now holds 0x55 and 0x555 holds 0xA0.
    assertEquals(0x55, out[5 + a1]);
    assertEquals((byte) 0xA0, out[5 + a2]);
    assertEquals(0x55, out[second + b1]);
    assertEquals((byte) 0xA0, out[second + b2]);
    // The poke table: a 1, then the bytes each segment held at its two addresses
    assertEquals(1, out[268]);
    // Two trailing zeros follow the four saved bytes.
    assertArrayEquals(new byte[] { a[5 + a1], a[5 + a2], b[5 + b1], b[5 + b2], 0, 0 },
      Arrays.copyOfRange(out, 269, 275));
  }

  @Test
  public void fakeMainWrapsTheApplication() throws Exception
  {
    File dir = tmp.newFolder();

    convert(dir, samples(), "-fake", "-d", db, "-m", "Class1", "-o", "fake.tini");
    // The wrapper application and the generated classes are gone
    assertArrayEquals(new String[] { "fake.tini" }, dir.list());

    byte[] t = read(dir, "fake.tini");
    int[] images = images(t);
    Map<String, Integer> classes = classes(t, images);

    checkTopLevelBlock(t);
    // Main stays Class1 even though FakeMain is added.
    assertEquals(classes.get("Class1"), (Integer) le2(t, 32));

    // FakeMaker's string constant, after its name, is the wrapper application built from FakeMain
    int names = strings(t, images[classes.get("FakeMaker") - 0x8000]) + 2;
    // The stream starts at the string after the class name: its u2 length, then its bytes.
    DataInputStream in = new DataInputStream(new ByteArrayInputStream(t, names + 2 + u2(t, names),
      t.length));
    // FakeMaker holds one char per byte, each below 0x100, so ISO-8859-1 turns the string back
    // into the wrapper's bytes.
    byte[] wrapper = in.readUTF().getBytes(StandardCharsets.ISO_8859_1);

    checkTopLevelBlock(wrapper);
    assertEquals(Set.of("FakeMain"), classes(wrapper, images(wrapper)).keySet());
  }

  @Test
  public void buildTestCasesWritesSourcesThatConvert() throws Exception
  {
    File dir = tmp.newFolder();

    java(dir, "BuildTestCases", true);

    File[] sources = Stream.of("5", "254", "1024").flatMap(n -> Stream.of("MaxInterfaceMeth" + n,
      "MaxInterfaceMethImpl" + n)).map(name -> new File(dir, name + ".java")).toArray(File[]::new);

    // The folder must hold exactly these six sources.
    assertEquals(new HashSet<>(Arrays.asList(sources)), new HashSet<>(Arrays.asList(dir.listFiles())));
    javac(sources);

    File conversion = tmp.newFolder();

    convert(conversion, "-f", dir + "/MaxInterfaceMethImpl1024.class", "-f",
      dir + "/MaxInterfaceMeth1024.class", "-d", db, "-expandedIMT");

    byte[] t = read(conversion, "foo.tini");

    checkTopLevelBlock(t);
    // The byte after "TINI" is 1 when the run uses -expandedIMT.
    assertEquals(1, t[4]);
    // One class has an empty expanded table and the other has 1024 entries.
    assertEquals(Set.of(0, 1024), expandedIMTCounts(t));
  }

  @Test
  public void interfaceMethodLimitsOfTheSamples() throws Exception
  {
    List<String> impl256 = List.of("-f", CLASSES + "/MaxInterfaceMethImpl256.class", "-f",
      CLASSES + "/MaxInterfaceMeth256.class", "-d", db);

    // Without -expandedIMT, 256 interface methods exceed the 255 limit and the run fails.
    assertTrue(fails(tmp.newFolder(), impl256).contains("Max class interface methods exceeded in "
      + "MaxInterfaceMethImpl256. Limitation is 255 and MaxInterfaceMethImpl256 has 256"));

    File dir = tmp.newFolder();

    convert(dir, impl256, "-expandedIMT");

    byte[] t = read(dir, "foo.tini");

    assertEquals(Set.of(0, 256), expandedIMTCounts(t));

    // Both interfaces' methods and the API's Observer.update make 510 entries
    File dir255 = tmp.newFolder();

    convert(dir255, "-f", CLASSES + "/MaxInterfaceMethImpl255.class", "-f",
      CLASSES + "/MaxInterfaceMeth255.class", "-f", CLASSES + "/MaxInterfaceMeth254.class", "-d", db,
      "-expandedIMT");

    byte[] t255 = read(dir255, "foo.tini");

    assertEquals(Set.of(0, 510), expandedIMTCounts(t255));
  }

  @Test
  public void mistakesTheCodeChecksFor() throws Exception
  {
    File dir = tmp.newFolder();

    // With no arguments the converter prints its usage and still exits with 0.
    assertTrue(convert(dir).contains("USAGE: TINIConvetor -f"));
    assertTrue(fails(dir, samples(), "-d", db, "-m", "Nothing")
      .contains("Could not find the class with main: Nothing"));
    assertTrue(fails(dir, "-f", API, "-r", "-dyn").contains("You can't build the ROM as dynamic"));
    assertTrue(fails(dir, "-d", db).contains("No input files/directories specified!"));
    assertTrue(fails(dir, samples(), "-fake").contains("You must specify a database with the '-d' switch"));
    assertTrue(fails(dir, "-f", API + "/java/lang/Object.class", "-d", db)
      .contains("Tried to load class java/lang/Object which exists in the firmware"));
    // None of these failed runs leaves any file behind.
    assertArrayEquals(new String[0], dir.list());
  }
}
