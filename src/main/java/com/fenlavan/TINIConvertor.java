/*
 * Turns class files, class directories and JAR archives into one of three outputs, picked by
 * command-line switches. With -r it writes ROM API include files and a name database; with -dyn it
 * writes a bundle of class images, trash heaps and dependency lists plus a database; otherwise it
 * writes a tagged application image, either raw or split into flash segments. main handles the
 * -fake pre-pass and then calls go. go parses switches into static fields and locals, feeds each
 * input to a TINIClassLoader through preLoad, calls beginLoading once, and only then asks the
 * loader to write classes. The application image is built in memory with zero placeholders, which
 * are patched once every size is known; the CRC is computed last over the finished contents.
 */
package com.fenlavan;

import com.fenlavan.host.KrackTable;
import com.fenlavan.host.MainMaker;
import com.fenlavan.onewire.utils.CRC16;
import com.fenlavan.system.classloader.TINIClassLoader;
import com.fenlavan.system.classloader.disassembly.Class_File;
import com.fenlavan.system.classloader.disassembly.CodeAttribute;
import com.fenlavan.system.classloader.disassembly.InfoStructure;
import com.fenlavan.system.classloader.disassembly.opcodes.Statistics;
import com.fenlavan.system.classloader.disassembly.trashheap.TrashHeap;
import com.fenlavan.system.classloader.output.DBOutputStream;
import com.fenlavan.system.classloader.reflection.DatabaseResolver;
import com.fenlavan.system.classloader.reflection.Resolver;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * <P>
 * TINIConvertor converts class files into TINI applications, API files and
 * database files.
 * </P>
 */
public class TINIConvertor
{
  private static final String TINIConvertorVersion = "1.51 for TINI 1.1x, KIG";
  private static final String TINIConvertorDate = "September 20, 2007";
  private static final String TINIConvertorCopyright = "Copyright (C) 1996 - 2007 Example Vendor Inc.";

  /**
   * Limit checked against a trash heap's getSize before that heap is written, in the ROM, dynamic
   * and application paths alike; a larger heap throws RuntimeException instead of being written.
   */
  private static final int MAX_TRASH_HEAP_SIZE = 0x0FFFF;

  // Tags of the application blocks
  private static final int TAG_TOPLEVELBLOCK = 0x01;

  /**
   * In the application image, each tagged block is one tag byte, a four-byte little-endian length,
   * and that many data bytes. Example: TAG_CRC16 is followed by 02 00 00 00 and then the two CRC
   * bytes.
   */
  private static final int TAG_CRC16 = 0x02;

  private static final int TAG_BUILDTIME = 0x03;

  private static final int TAG_BUILDVERSION = 0x04;

  private static final int TAG_APIVERSION = 0x05;

  private static final int TAG_MAINOFFSET = 0x06;

  /**
   * The class blob's length field is a placeholder during the build; after it come a two-byte
   * big-endian class count, one three-byte offset per class, and then the class images.
   */
  private static final int TAG_CLASSBLOB = 0x07;

  private static final int TAG_USERNATIVEMETHODS = 0x08;

  private static final int TAG_NATIVELIBRARY = 0x09;

  private static final int TAG_NATIVELIBRARYFILENAME = 0x0a;

  private static final int TAG_NATIVELIBRARYIMAGE = 0x0b;

  private static final int TAG_MAINCLASSTAG = 0x0c;

  /**
   * Block written after the class blob: one collision-size byte, 256 jump bytes, then each
   * KrackTable entry as two bytes, high byte first.
   */
  private static final int TAG_CNAME_KRACKTABLE = 0x0d;

  private static final int TAG_TRASH_HEAP = 0x0e;

  /**
   * Ends a run of blocks. It is written after the native library's inner blocks, after the
   * top-level contents, and after the CRC block.
   */
  private static final int TAG_STOP = 0x0ff;

  /**
   * Stays -1 unless -ver sets it from hex, in which case values above 0xFFFF are rejected. Each
   * database that loads successfully overwrites it, so the last one loaded wins. It is patched
   * into the image high byte first and printed through toHex2, which turns -1 into FFFF.
   */
  private static int apiversion = -1;
  /**
   * Offset inside a class image where the table of two-byte method entries begins. The main offset
   * patch reads entry n at MDT_OFFSET + 2 * n.
   */
  private static final int MDT_OFFSET = 0x10;

  // Default target address
  private static int target = 0x70100;

  /**
   * Set by -v; adds progress prints, bank breakdowns and the stats.html output on the application
   * path.
   */
  private static boolean DEBUG = false;
  /**
   * Dotted class name given with -m. When set, only the class whose name matches after '/' is
   * turned into '.' is searched for main.
   */
  private static String mainClass = null;

  // file name out put database file
  private static String output_database = null;
  /**
   * Output path from -lint. When it is set, the lint data is written after writeClasses in the ROM
   * and application paths.
   */
  private static String output_lint = null;

  /**
   * Cleared by the -nooptimize switch.
   */
  public static boolean optimizeBytes = true;

  /**
   * Block holding the API version, main offset and main class tags. The values are
   * patched in after the application has been built.
   */
  private static final byte[] APP_INTRO_BLOCK = new byte[] { TAG_APIVERSION,
      0x02, // 2 bytes
      0x00, 0x00, 0x00, 0x00, 0x00, TAG_MAINOFFSET,
      0x04, // 4 bytes
      0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, TAG_MAINCLASSTAG,
      0x02, // 2 bytes
      0x00, 0x00, 0x00, 0x00, 0x00 };

  /**
   * Builds the native library blocks to add to the main application, one block for
   * each native library.
   */
  private static byte[] buildNativeLibraryBlocks(Vector nativeMachineBinaries, Hashtable aliases)
    throws Exception
  {
    // Convert to array for ease of use
    String entries[] = new String[nativeMachineBinaries.size()];

    // Copying the Vector into an array keeps the index i shared between the file path and the
    // alias lookup below.
    nativeMachineBinaries.copyInto(entries);

    // Collects one TAG_NATIVELIBRARY block per library, in the order the -n switches were given.
    ByteArrayOutputStream baos = new ByteArrayOutputStream();

    // for each entry in the array
    for (int i = 0; i < entries.length; i++)
    {
      InputStream classStream = null;

      // A path that exists is opened directly. Otherwise the library is searched for only when
      // -path enabled PATHFIND, and a library found in neither place stops the build.
      File currentLibraryFile = new File(entries[i]);

      if (currentLibraryFile.exists())
      {
        try
        {
          classStream = new FileInputStream(currentLibraryFile);
        }
        catch (Exception e)
        {
          throw new RuntimeException("Could not read the file " + currentLibraryFile + ": " + e);
        }
      }
      else if (TINIClassLoader.PATHFIND)
      {
        classStream = TINIClassLoader.findFile(entries[i], entries[i]);
      }

      if (classStream == null)
      {
        throw new RuntimeException("Could not find the native library " + entries[i]);
      }

      ByteArrayOutputStream baos2 = new ByteArrayOutputStream();

      // read native file
      try
      {
        // Reads the whole library into memory in 1 KB chunks, because its length has to be written
        // ahead of its bytes.
        byte[] buffer = new byte[1024];
        int c = -1;

        while ((c = classStream.read(buffer)) >= 0)
        {
          baos2.write(buffer, 0, c);
        }

        classStream.close();
      }
      catch (IOException ioe)
      {
        throw new RuntimeException("Error while reading the native library " + entries[i] + ":"
          + ioe.toString());
      }

      // write actual native file data as a block

      // Use name alias if there is one
      String pureFileName = (String) aliases.get(entries[i]);

      // Cuts the directory off the alias, trying the platform separator first, then '/', then '\'.
      // Example: the alias "lib/net.tlib" on a platform whose separator is '\' finds no '\', finds
      // '/' at index 3, and becomes "net.tlib".
      int dirMark = pureFileName.lastIndexOf(File.separatorChar);

      if (dirMark == -1)
      {
        dirMark = pureFileName.lastIndexOf('/');

        if (dirMark == -1)
        {
          dirMark = pureFileName.lastIndexOf('\\');
        }
      }

      if (dirMark >= 0)
      {
        pureFileName = pureFileName.substring(dirMark + 1, pureFileName.length());
      }

      // getBytes uses the platform default charset, so a non-ASCII name may be encoded differently
      // on different build machines.
      byte[] fileNameBytes = pureFileName.getBytes();

      if (DEBUG)
      {
        System.out.println("Writing native library: " + pureFileName);
      }

      ByteArrayOutputStream baos3 = new ByteArrayOutputStream();

      // ByteArrayOutputStream.write(int) keeps only the low eight bits, so the shifts emit the
      // length little-endian. Example: a length of 0x012345 becomes 45 23 01 00.
      baos3.write(TAG_NATIVELIBRARYFILENAME);
      baos3.write(fileNameBytes.length);
      baos3.write(fileNameBytes.length >>> 8);
      baos3.write(fileNameBytes.length >>> 16);
      baos3.write(fileNameBytes.length >>> 24);
      baos3.write(fileNameBytes);
      baos3.write(TAG_NATIVELIBRARYIMAGE);
      baos3.write(baos2.size());
      baos3.write(baos2.size() >>> 8);
      baos3.write(baos2.size() >>> 16);
      baos3.write(baos2.size() >>> 24);
      baos3.write(baos2.toByteArray());
      // The inner stop tag ends the filename and image pair; the outer length counts it as well.
      baos3.write(TAG_STOP);

      byte[] block = baos3.toByteArray();

      // Outer block: the tag, then the little-endian length of the whole inner block, then the
      // inner block itself. The caller records the total size of these blocks as nativeLength.
      baos.write(TAG_NATIVELIBRARY);
      baos.write(block.length);
      baos.write(block.length >>> 8);
      baos.write(block.length >>> 16);
      baos.write(block.length >>> 24);
      baos.write(block);
    }

    return baos.toByteArray();
  }

  /**
   * Joins two segment files and rewrites their segments. Each segment record has the layout
   * writeFlashFormat produces: three address bytes (named here blockTag, memType and blockStart),
   * a two-byte length minus one, the data, and a two-byte CRC. The first pass collects two data
   * bytes per segment into a 16-byte table, which holds eight segments. The table is then stored
   * in the first segment, and the second pass overwrites the two positions in every segment and
   * recomputes each CRC.
   */
  private static void do400Operations(String oldTinis, String oldSlush, String newTinis)
    throws Exception
  {
    // Load all of the files

    FileInputStream tiniFIS = new FileInputStream(oldTinis);

    FileInputStream slushFIS = new FileInputStream(oldSlush);

    byte[] readBuffer = new byte[2048];

    // put files together
    System.out.println("Getting input...");

    ByteArrayOutputStream combinedOut = new ByteArrayOutputStream();

    // Both inputs are read in full, first file first, so the record parser below sees them as one
    // stream of segments.
    for (int i = tiniFIS.read(readBuffer, 0, readBuffer.length); i != -1; i =
      tiniFIS.read(readBuffer, 0, readBuffer.length))
    {
      combinedOut.write(readBuffer, 0, i);
    }

    for (int i = slushFIS.read(readBuffer, 0, readBuffer.length); i != -1; i =
      slushFIS.read(readBuffer, 0, readBuffer.length))
    {
      combinedOut.write(readBuffer, 0, i);
    }

    tiniFIS.close();
    slushFIS.close();

    byte newHolder[] = combinedOut.toByteArray();

    combinedOut.close();

    // Now go through and make some pokes
    System.out.println("Poking data...");

    byte[] pokeBytes = new byte[16];

    int poke_counter = 0;

    ByteArrayInputStream bais = new ByteArrayInputStream(newHolder);
    ByteArrayOutputStream baos2 = new ByteArrayOutputStream();
    int blockLen, blockTag, memType, blockStart;
    byte[] blockData = new byte[65536];

    // Each pass walks the records until the buffer runs out. blockData holds 65536 bytes, which
    // covers the largest length a two-byte length-minus-one field can express.
    while (bais.available() > 0)
    {
      // Get the block header
      blockTag = bais.read();

      memType = bais.read();
      blockStart = bais.read();
      blockLen = bais.read();

      blockLen |= bais.read() << 8;
      // The stored length is one less than the data length. Example: 0xFFFF means 65536 bytes.
      blockLen++;

      bais.read(blockData, 0, blockLen);

      int crc16 = bais.read();

      crc16 |= bais.read() << 8;
      // The index is the offset in this segment of the address whose low 16 bits are 0x2aa, taking
      // the first two address bytes as the low and middle bytes. Example: blockTag 0x00 and
      // memType 0x01 give index 0x2aa - 0x100 = 0x1aa, and 0x555 - 0x100 = 0x455 for the second
      // byte.
      pokeBytes[poke_counter++] = blockData[0x2aa - (memType << 8) - blockTag];
      pokeBytes[poke_counter++] = blockData[0x555 - (memType << 8) - blockTag];
    }

    // The poke table is at data byte POKE_TABLE of the first segment, after its five header bytes.
    // These bytes go in before the second pass so that the CRC recomputed there covers them.
    System.out.println("Writing result...");

    // allocate pokeBytes
    newHolder[POKE_TABLE + 5] = 1;
    // These writes change the first segment's data after the first pass has read it but before the
    // second pass recomputes its CRC.
    System.arraycopy(pokeBytes, 0, newHolder, POKE_TABLE + 6, 16);

    /* Output holder */
    bais = new ByteArrayInputStream(newHolder);

    FileOutputStream fos = new FileOutputStream(newTinis);

    while (bais.available() > 0)
    {
      // Get the block header
      blockTag = bais.read();

      memType = bais.read();
      blockStart = bais.read();
      int lenLow = bais.read();
      int lenHigh = bais.read();

      // The raw length bytes are kept so that the header can be written back exactly as it was
      // read.
      blockLen = (lenLow | lenHigh << 8) + 1;

      bais.read(blockData, 0, blockLen);

      int oldCrc = bais.read();

      oldCrc |= (bais.read() << 8);

      System.out.println("Old CRC: " + Integer.toHexString(oldCrc));

      // Here is the kicker
      blockData[0x2aa - (memType << 8) - blockTag] = (byte) 0x55;
      // The same address calculation as in the first pass, now storing fixed values in place of
      // the bytes that were saved into the table.
      blockData[0x555 - (memType << 8) - blockTag] = (byte) 0xa0;

      // The CRC covers only the data bytes, with a seed of 0, matching what writeFlashFormat
      // computes for each segment.
      int crc16 = CRC16.compute(blockData, 0, blockLen, 0);

      System.out.println("New CRC " + Integer.toHexString(crc16));

      // Put back this bad boy
      fos.write(blockTag);
      fos.write(memType);
      fos.write(blockStart);
      fos.write(lenLow);
      fos.write(lenHigh);

      fos.write(blockData, 0, blockLen);
      // The new CRC is written low byte first, matching the order in which the old one was read.
      fos.write(crc16);
      fos.write(crc16 >> 8);
    }

    fos.close();
    System.out.println("Done.");
  }

  /**
   * Main workhorse method for the TINIConvertor class. This way you can run an instance of
   * TINIConvertor and not have to worry about quitting the VM.
   *
   * @param args the command line arguments, as passed on by main()
   */
  public static void go(String[] args)
    throws Exception
  {
    // The banner is printed before the arguments are examined, so it also appears when only the
    // usage text is shown.
    System.out.println("TINIConvertor (KLA)");
    System.out.println("Version " + TINIConvertorVersion);
    System.out.println("Built on or around " + TINIConvertorDate);
    System.out.println(TINIConvertorCopyright);

    // No arguments, print the usage
    if (args.length == 0)
    {
      printUsage(false);
      return;
    }
    else if (args[0].equalsIgnoreCase("dallas"))
    {
      printUsage(true);
      return;
    }

    // Hansel and Gretel in RAM
    byte[] byteHolder;

    // File flags
    boolean bSpecified = false, rSpecified = false, lSpecified = false, dynamic = false;

    // optimize the trash heap or not
    boolean optimizeTrashHeap = false;
    // Set by -expandedIMT. It is passed to every writeClasses call and chooses which
    // BUILD_INFO_BLOCK variant starts the application image.
    boolean expandedIMT = false;

    // Some default file names
    String dbFilename = "widget.tinidb";
    // Output names for the ROM path; the -db, -exc, -api, -nat, -bytes and -offs switches replace
    // them.
    String apiFilePath = "apiequ.inc", excTablePath = "etrans.inc";
    String natOffsPath = "natoffs.inc", apiBytesPath = "apibytes.inc", apiOffsPath = "apioffs.inc";
    String applicationName = "foo.tini", tini_filename = null, slush_filename = null;
    String trashHeapFilename = "trashheap.inc";

    // Ladies and gentlemen, start your mallocs!
    Vector<String> fileName = new Vector<String>();
    // Filled from the -d switch; each entry is loaded by DatabaseResolver before any class is
    // preloaded.
    Vector<String> dbFiles = new Vector<String>();
    Vector<String> nativeFileNames = new Vector<String>();
    // Maps each native library path to the name stored in the image; it is read by the listing
    // below and by buildNativeLibraryBlocks.
    Hashtable nativeToAlias = new Hashtable();

    // Parse the rest of the args
    try
    {
      // A switch that takes a value reads args[++ii]. If the value is missing at the end,
      // ArrayIndexOutOfBounds is thrown and caught below.
      for (int ii = 0; ii < args.length; ii++)
      {
        if (args[ii].equals("-f"))
        {
          fileName.addElement(args[++ii]);
        }
        else if (args[ii].equals("-o"))
        {
          applicationName = args[++ii];
        }
        else if (args[ii].equals("-d"))
        {
          String db_string = args[++ii];
          // One -d value can name several databases, separated by ';' or ','. Example: "a.db;b.db"
          // adds two entries.
          StringTokenizer st = new StringTokenizer(db_string, ";,");

          while (st.hasMoreTokens())
          {
            dbFiles.addElement(st.nextToken());
          }
        }
        else if (args[ii].equals("-r"))
        {
          rSpecified = true;
        }
        else if (args[ii].equals("-t"))
        {
          String temp = args[++ii];

          // Accepts the value with or without a leading "0x" and always reads it as hex. Example:
          // "0x70100" and "70100" both give 0x70100.
          if (temp.startsWith("0x"))
          {
            temp = temp.substring(2);
          }

          target = Integer.parseInt(temp, 16);
        }
        else if (args[ii].equals("-v"))
        {
          DEBUG = true;
        }
        else if (args[ii].equals("-m"))
        {
          mainClass = args[++ii];
        }
        else if (args[ii].equals("-i"))
        {
          TINIClassLoader.CLASSPATHFIND = true;
        }
        else if (args[ii].equals("-path"))
        {
          TINIClassLoader.PATHFIND = true;
          TINIClassLoader.SEARCHPATH = args[++ii];
        }
        else if (args[ii].equals("-b"))
        {
          output_database = args[++ii];
          bSpecified = true;
        }
        else if (args[ii].equals("-dyn"))
        {
          dynamic = true;
          bSpecified = true;
        }
        else if (args[ii].equals("-ver"))
        {
          try
          {
            // The value is parsed as hex, so "-ver 101" sets the version to 0x101. A bad number or
            // a value above 0xFFFF prints a message and ends go without building anything.
            apiversion = Integer.parseInt(args[++ii], 16);
          }
          catch (NumberFormatException ne)
          {
            System.out.println("This is an invalid number for the API version : " + args[ii]);
            return;
          }

          if (apiversion > 0xFFFF)
          {
            System.out.println("API versions should be less than 0xFFFF");
            return;
          }
        }
        else if (args[ii].equals("-l"))
        {
          lSpecified = true;
        }
        else if (args[ii].equals("-nooptimize"))
        {
          optimizeBytes = false;
        }
        else if (args[ii].equals("-n"))
        {
          String nativeFileString = args[++ii];
          String location = nativeFileString;
          // A value of the form "file#alias" stores file under the name alias; a '#' at either end
          // is rejected. Example: "lib/x.bin#net.tlib" reads lib/x.bin and stores it as net.tlib.
          int index = nativeFileString.indexOf('#');

          if (index != -1)
          {
            if (index == 0 || index == (nativeFileString.length() - 1))
            {
              System.out.println("Invalid native file name: " + nativeFileString);
              return;
            }

            location = nativeFileString.substring(index + 1);
            nativeFileString = nativeFileString.substring(0, index);
            System.out.println("Adding native library stored in file " + nativeFileString + " as "
              + location);
          }

          nativeToAlias.put(nativeFileString, location);
          nativeFileNames.addElement(nativeFileString);
        }
        else if (args[ii].equals("-db"))
        {
          dbFilename = args[++ii];
        }
        else if (args[ii].equals("-exc"))
        {
          excTablePath = args[++ii];
        }
        else if (args[ii].equals("-api"))
        {
          apiFilePath = args[++ii];
        }
        else if (args[ii].equals("-nat"))
        {
          natOffsPath = args[++ii];
        }
        else if (args[ii].equals("-bytes"))
        {
          apiBytesPath = args[++ii];
        }
        else if (args[ii].equals("-offs"))
        {
          apiOffsPath = args[++ii];
        }
        else if (args[ii].equals("-noreflect"))
        {
          TINIClassLoader.REFLECT = false;
        }
        else if (args[ii].equals("-ref"))
        {
          // Class names are stored with '/' separators, the same form the loader uses for class
          // names, so "a.b.C" is kept as "a/b/C".
          String className = args[++ii].replace('.', '/');

          TINIClassLoader.classesToReflect.put(className, className);
        }
        else if (args[ii].equals("-null"))
        {
          // Stands in for the '-fake' switch intercepted by main()
        }
        else if (args[ii].equals("-lint"))
        {
          output_lint = args[++ii];
        }
        else if (args[ii].equals("-post"))
        {
          // use the next two arguments
          tini_filename = args[++ii];
          // -post consumes two values: the first file to join, then the second.
          slush_filename = args[++ii];
        }
        else if (args[ii].equals("-opttrashheap"))
        {
          System.out.println("Using optimized Trash Heap");
          optimizeTrashHeap = true;
        }
        else if (args[ii].equals("-expandedIMT"))
        {
          System.out.println("Using expanded Interface Method Table");
          expandedIMT = true;
        }
        else
        {
          // Unknown switches are rethrown past the catch below, so they end the run with an
          // exception rather than with the usage text.
          System.out.println("Unknown command line argument: " + args[ii]);
          throw new IllegalArgumentException("Unknown command line argument: " + args[ii]);
        }
      }
    }
    catch (ArrayIndexOutOfBoundsException aiooe)
    {
      // A switch missing its value stops the run, as the other argument errors do.
      System.out.println("Invalid command line parameters.");
      printUsage(false);
      return;
    }

    // -post bypasses every later check and all class loading; the joined result goes to the -o
    // name.
    if (tini_filename != null)
    {
      // patch the given files for the 400 based TINI and be gone
      do400Operations(tini_filename, slush_filename, applicationName);
      return;
    }

    // With -dyn and no -b, the database name becomes the application name plus ".db". An existing
    // file of that name stops the run instead of being overwritten.
    if ((dynamic) && (output_database == null))
    {
      output_database = applicationName + ".db";

      if ((new File(output_database)).exists())
      {
        throw new RuntimeException("The default file for the output database already exists, " +
          "please specify an output database filename with the '-b' tag");
      }
    }

    // testing the boundaries of common sense :-)
    if ((rSpecified) && (dynamic))
    {
      System.out.println("Huh?  You can't build the ROM as dynamic, pre-chewed classes to load!!!");
      throw new IllegalArgumentException("Huh?  You can't build the ROM as dynamic, " +
        "pre-chewed classes to load!!!");
    }

    if (rSpecified && (dbFiles.size() != 0))
    {
      System.out.println("You cannot build a ROM image and depend on classes from a database!");
      throw new IllegalArgumentException("You cannot build a ROM image and depend on " +
        "classes from a database!");
    }

    if (lSpecified && rSpecified)
    {
      System.out.println("Sorry bucko, but you can't specify a file to be loadable as " +
        "the ROM API and as the flash application!");
      printUsage(false);
      throw new IllegalArgumentException("Sorry bucko, but you can't specify a file to be " +
        "loadable as the ROM API and as the flash application!");
    }

    // This has to be checked right here, right now!
    if (fileName.size() == 0)
    {
      // Checked only after the mode conflicts above, so a conflicting pair of switches is reported
      // first even when no input was given.
      System.out.println("No input files/directories specified!");
      printUsage(false);
      throw new IllegalArgumentException("No input files/directories specified!");
    }

    // Wonder what kind of 'input' will be output?
    if (DEBUG)
    {
      System.out.println("Using target address " + Integer.toHexString(target));
    }

    // Huh? Native Files? How did they get in here?!?
    if (nativeFileNames.size() != 0)
    {
      System.out.println("Native binaries to add:");

      for (int i = 0; i < nativeFileNames.size(); i++)
      {
        String file = nativeFileNames.elementAt(i);
        String alias = (String) nativeToAlias.get(file);

        System.out.println(file + " (as " + alias + ")");
      }
    }

    long timeStarted = System.currentTimeMillis();

    // Read all the files we could ever want
    for (int i = 0; i < dbFiles.size(); i++)
    {
      String db_file_name = dbFiles.elementAt(i);

      if (DEBUG)
      {
        System.out.println("Reading this database file..." + db_file_name);
      }

      try
      {
        // A database that fails to load is reported and skipped, and the build continues with
        // whatever did load.
        DatabaseResolver.loadDatabase(db_file_name);
        apiversion = DatabaseResolver.getAPIVersion();
      }
      catch (Exception e)
      {
        System.out.println("Could not load from database: " + e);
        e.printStackTrace();
      }
    }

    long timeReadDB = System.currentTimeMillis();

    // Run a new class loader
    TINIClassLoader tcl = null;
    // Loader mode: 1 for a ROM build, which always optimizes the trash heap; 3 for a dynamic
    // build, which never does; and 2 otherwise, which follows -opttrashheap.
    int status = 2;

    if (rSpecified)
    {
      status = 1;
      optimizeTrashHeap = true;
      tcl = new TINIClassLoader(status, optimizeTrashHeap);
    }
    else if (dynamic)
    {
      status = 3;
      optimizeTrashHeap = false;
      tcl = new TINIClassLoader(status, optimizeTrashHeap);
    }
    else
    {
      tcl = new TINIClassLoader(status, optimizeTrashHeap);
    }

    // Pre-load every input directory, archive and class file
    for (int i = 0; i < fileName.size(); i++)
    {
      String realFileName = fileName.elementAt(i);
      File f = new File(realFileName);

      // Directories are scanned recursively, names ending in ".jar" are opened as archives, and
      // anything else is looked up by findFile, with a null result treated as a missing file.
      if (f.isDirectory())
      {
        // Passing in a directory
        loadAllClassesInDirectory(tcl, f, true);
      }
      else   // Passing in a class file
      {
        if (realFileName.endsWith(".jar"))
        {
          loadClassesFromJARFile(tcl, realFileName);
        }
        else
        {
          try
          {
            InputStream is = TINIClassLoader.findFile(realFileName, realFileName);

            if (is == null)
            {
              throw new FileNotFoundException(realFileName);
            }

            // Every input must be preloaded before beginLoading is called, and all the output
            // steps below run only after it.
            tcl.preLoad(is);
          }
          catch (FileNotFoundException fnfe)
          { // Oops. Could not read file

            System.out.println("Could not find the file: " + f);

            throw fnfe;
          }
          catch (ClassNotFoundException cnfe)
          { // Oops. Failed to create class

            System.out.println("Failed to create a class from file " + f);
            throw cnfe;
          }
        }
      }
    }

    // Let's get ready to rumble
    tcl.beginLoading();

    long timeReadClasses = System.currentTimeMillis();

    if (rSpecified)
    {
      // Write Database output!
      FileOutputStream dbos = new FileOutputStream(dbFilename);
      // The ROM path passes a native-offsets writer to printDatabase, so the native externs and
      // the jump table are written only in this mode.
      PrintWriter dbout = new PrintWriter(dbos);
      FileOutputStream natOut = new FileOutputStream(natOffsPath);
      PrintWriter natout = new PrintWriter(natOut);

      // Write DB Dump File
      printDatabase((timeReadDB - timeStarted), (timeReadClasses - timeReadDB), dbout, natout);
      dbout.flush();
      natout.flush();
      dbout.close();
      natout.close();

      // Write to apiequ.inc and etrans.inc files
      FileOutputStream equos = new FileOutputStream(apiFilePath);
      PrintWriter equout = new PrintWriter(equos);
      FileOutputStream excos = new FileOutputStream(excTablePath);
      PrintWriter excout = new PrintWriter(excos);

      // Writes the equates file and the exception translation file; that method closes both
      // writers itself.
      printAPIAndExceptionTable(equout, excout);

      excout.flush();
      excos.close();

      // Write the API bytes file
      FileOutputStream apibos = new FileOutputStream(apiBytesPath);
      DBOutputStream apidos = new DBOutputStream(apibos);

      apidos.print("\r\nROM_API_Start:\r\n\r\n");

      // The returned array holds one image size per class, in written order. It drives the bank
      // report and the offset table below.
      int[] array = tcl.writeClasses(apidos, expandedIMT);

      // Write ROM Lint file, once the code has been rewritten
      if (output_lint != null)
      {
        FileOutputStream lintos = new FileOutputStream(output_lint);

        printLiNT(lintos);
      }

      // Write Byte and Offset files
      int accum = 0;

      for (int i = 0; i < array.length; i++)
      {
        accum += array[i];
      }

      System.out.println("Total length of the API: " + accum);

      int which_bank = 0;

      // Splits the total into 64 KB banks for the report. Example: 150000 bytes prints bank[0]
      // 65536, bank[1] 65536 and bank[2] 18928.
      while (accum > 65536)
      {
        accum -= 65536;

        System.out.println("bank[" + which_bank + "] " + 65536 + " bytes");

        which_bank++;
      }

      System.out.println("bank[" + which_bank + "] " + accum + " bytes");
      which_bank++;

      apidos.flush();
      apibos.close();

      FileOutputStream apioos = new FileOutputStream(apiOffsPath);
      DBOutputStream apiodos = new DBOutputStream(apioos);

      apiodos.print("\r\nROM_API_Offset_Table:\r\n\r\n");
      // Offset file: a two-byte big-endian class count, then for each class the three-byte
      // big-endian sum of the sizes before it. Example: sizes 100 and 250 give offsets 0 and 100.
      apiodos.write(array.length >> 8);
      apiodos.write(array.length);
      apiodos.flush();

      int tot = 0;

      for (int i = 0; i < array.length; i++)
      {
        // Write the offset as a 3 byte number, like the last 3 bytes of a long
        apiodos.write(tot >> 16);
        apiodos.write(tot >> 8);
        apiodos.write(tot);
        tot += array[i];
      }

      apiodos.flush();
      apioos.close();

      FileOutputStream trashHeapOS = new FileOutputStream(trashHeapFilename);
      DBOutputStream trashHeapDOS = new DBOutputStream(trashHeapOS);
      int trash_heap_counter = 0;

      TrashHeap th = tcl.getTheTrash();
      // For the ROM image there is one shared trash heap, size-checked before anything is written
      // to trashheap.inc.
      int trashSize = th.getSize();

      if (trashSize > MAX_TRASH_HEAP_SIZE)
      {
        throw new RuntimeException("Trash Heap 64K maximum size exceeded: " + trashSize);
      }

      trashHeapDOS.print("; API Trash Heap - Reflection\r\n\r\n");
      trashHeapDOS.flush();
      th.reset();

      while (th.getCurrent() != null)
      {
        byte[] current = th.getCurrent();

        // Each entry is written as one length byte holding the low eight bits, then its bytes. The
        // counter adds that length byte as well, so it gives the total bytes written.
        trashHeapDOS.write(current.length & 0x0ff);

        for (int i = 0; i < current.length; i++)
        {
          trashHeapDOS.write(current[i]);
        }

        trash_heap_counter += current.length + 1;
        th.next();
      }

      trashHeapDOS.flush();
      trashHeapDOS.print("; Trash Heap Size = " + trash_heap_counter);
      trashHeapDOS.flush();
      trashHeapOS.close();

      System.out.println("Total savings in 0-bytes in invokes, gets, puts: "
        + CodeAttribute.savings);
      System.out.println("Total savings from local variable optimizations: "
        + CodeAttribute.local_optimizations);

      // Statistics go to the fixed name stats.html in the working directory, whatever the other
      // output names are.
      FileOutputStream statsos = new FileOutputStream("stats.html");

      Statistics.printStatistics(statsos);
      System.out.println("Number of string table entries: " + Class_File.num_strings);
    }
    else if (dynamic)   // Build output
    {
      // output database, then append, then output to .tini extension

      // database
      FileOutputStream dbos = new FileOutputStream(output_database);
      // A dynamic build writes the database without native externs, then the class bundle to the
      // -o name.
      PrintWriter dbout = new PrintWriter(dbos);

      printDatabase((timeReadDB - timeStarted), (timeReadClasses - timeReadDB), dbout, null);
      dbout.flush();
      dbout.close();

      // Write the classes, their sizes, trash heaps and dependencies
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      int[] sizes = tcl.writeClasses(baos, expandedIMT);
      byte[] allTheBytes = baos.toByteArray();
      FileOutputStream fos = new FileOutputStream(applicationName);
      // DataOutputStream writes big-endian, so every count and size in the bundle is four bytes,
      // high byte first, and each dependency is two bytes.
      DataOutputStream dos = new DataOutputStream(fos);

      // class sizes
      dos.writeInt(sizes.length);

      for (int i = 0; i < sizes.length; i++)
      {
        dos.writeInt(sizes[i]);
      }

      dos.write(allTheBytes);

      // trash heap sizes
      Vector v = tcl.getTrashHeaps();

      // Trash heaps and dependency lists are matched to classes by position, so their counts must
      // equal the number of class images.
      if (v.size() != sizes.length)
      {
        throw new RuntimeException("PROBLEM!!! there should be as many t-heaps as classes!!!");
      }

      for (int i = 0; i < v.size(); i++)
      {
        TrashHeap th = (TrashHeap) v.elementAt(i);
        int thSize = th.getSize();

        if (thSize > MAX_TRASH_HEAP_SIZE)
        {
          throw new RuntimeException("Trash Heap 64K maximum size exceeded: " + thSize);
        }

        dos.writeInt(thSize);
      }

      // trash heap data
      for (int i = 0; i < v.size(); i++)
      {
        TrashHeap th = (TrashHeap) v.elementAt(i);

        th.reset();

        while (th.getCurrent() != null)
        {
          byte[] current = th.getCurrent();

          // Entries use the same layout as in the ROM trash heap file: a length byte, then the
          // bytes.
          dos.write(current.length);
          dos.write(current);
          th.next();
        }
      }

      // dependencies
      int[][] deps = Class_File.getDependentClasses();

      if (deps.length != sizes.length)
      {
        throw new RuntimeException(
          "PROBLEM!!! there should be as many dependency lists as classes!!!");
      }

      for (int i = 0; i < deps.length; i++)
      {
        // Each list is a four-byte count followed by that many two-byte dependency entries.
        dos.writeInt(deps[i].length);

        for (int xx = 0; xx < deps[i].length; xx++)
        {
          dos.writeShort(deps[i][xx]);
        }
      }

      dos.flush();
      dos.close();
    }
    else
    {
      // Write out the database file if they really want it bad enough
      if (bSpecified)
      {
        // Reached only through -b, because -dyn takes the branch above, so output_database holds
        // the -b name here.
        FileOutputStream dbos = new FileOutputStream(output_database);
        PrintWriter dbout = new PrintWriter(dbos);

        printDatabase((timeReadDB - timeStarted), (timeReadClasses - timeReadDB), dbout, null);
        dbout.flush();
        dbout.close();
      }

      // Start timing the creation of the output
      long dtime = System.currentTimeMillis();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();

      // This should be the first 11 bytes of the build output
      byte[] BUILD_INFO_BLOCK = null;

      // The two variants differ only in the byte the expandedIMT comment marks. Bytes 7 to 10 stay
      // zero until the top-level length is patched into them.
      if (expandedIMT)
      {
        BUILD_INFO_BLOCK =
          new byte[] { 0x54, 0x49, 0x4e, 0x49,   // 'TINI'
            0x01, // 16 bit IMT
            0x00, 0x01, 0x00, 0x00, 0x00, 0x00 };
      }
      else
      {
        BUILD_INFO_BLOCK =
          new byte[] { 0x54, 0x49, 0x4e, 0x49,   // 'TINI'
            0x00, 0x00, 0x01, 0x00, 0x00, 0x00, 0x00 };
      }

      baos.write(BUILD_INFO_BLOCK);

      // Length field of the top level block
      final int APP_SIZE_OFFSET = 7;

      // Start of the top level block contents
      int contentStart = baos.size();
      // The top-level block contents start right after the 11 build-info bytes. The native blocks
      // come first, so their size shifts every offset patched later.
      int nativeLength = 0;

      // OK, Write the native block, if any
      if (nativeFileNames.size() != 0)
      {
        byteHolder = buildNativeLibraryBlocks(nativeFileNames, nativeToAlias);
        baos.write(byteHolder);
        nativeLength = byteHolder.length;
      }

      // Write the APP_INTRO_BLOCK, which will always be the same
      baos.write(APP_INTRO_BLOCK);

      // These are the offsets that we need to adjust along the way.
      int API_VERSION_OFFSET = BUILD_INFO_BLOCK.length + 5 + nativeLength;
      // These offsets point at the data bytes inside APP_INTRO_BLOCK: 5 for the API version, 12
      // for the main offset and 21 for the main class number, each counted from the start of that
      // block.
      int MAIN_OFFSET_OFFSET = BUILD_INFO_BLOCK.length + 12 + nativeLength;
      int MAIN_CLASS_OFFSET = BUILD_INFO_BLOCK.length + 21 + nativeLength;

      byteHolder = Resolver.getUserNativeMethodTable();

      // Write user native methods!
      int native_user_length = 0;
      int native_user_block_length = 0;

      if (byteHolder.length > 0)
      {
        native_user_length = byteHolder.length;

        if (DEBUG)
        {
          System.out.println("Writing user native method table. Size = " + native_user_length);
        }

        baos.write(TAG_USERNATIVEMETHODS);
        baos.write(native_user_length);
        baos.write(native_user_length >>> 8);
        baos.write(native_user_length >>> 16);
        baos.write(native_user_length >>> 24);
        baos.write(byteHolder);

        // get fresh...
        byteHolder = null;
        // The user native method block adds one tag byte and four length bytes to the table size,
        // and this total is used to find the class blob length field.
        native_user_block_length = native_user_length + 5;
      }

      baos.write(TAG_CLASSBLOB);

      // location of the class blob length
      int offsets_offset = BUILD_INFO_BLOCK.length + 24 + native_user_block_length + nativeLength;
      // Records the absolute position of the blob length placeholder; offsets_offset above arrives
      // at the same position, using 23 intro bytes plus the class blob tag.
      int blob_length = baos.size();

      // yeah, we'll write this later
      baos.write(0);
      baos.write(0);
      baos.write(0);
      baos.write(0);

      int numClasses = tcl.getNumberOfClasses();

      if (DEBUG)
      {
        System.out.println("Number of classes: " + numClasses);
      }

      // The class count is stored big-endian, then three zero bytes per class reserve the offset
      // table that is filled in after the classes are written.
      baos.write(numClasses >> 8);
      baos.write(numClasses);

      for (int i = 0; i < numClasses; i++)
      {
        baos.write(0);
        baos.write(0);
        baos.write(0);
      }

      // Where does main reside?
      boolean instance = false, found = false;
      // When several classes declare a static main and no -m was given, the one the Hashtable
      // enumerates last is kept.
      int MainClassNumber = -1, MainMethodNumber = -1;
      Hashtable ht = Class_File.getAllClasses();
      Enumeration enum1 = ht.keys();

      while (enum1.hasMoreElements())
      {
        String className = (String) enum1.nextElement();
        Class_File clazz = (Class_File) ht.get(className);
        String dottedName = clazz.class_name;

        // I made this mistake myself, so I guess that I have to have it here for somebody else
        dottedName = dottedName.replace('/', '.');

        if ((mainClass != null) && (!mainClass.equals(dottedName)))
        {
          continue;
        }

        found = true;

        // Find out who has a static void main()
        for (int i = 0; i < clazz.methods.length; i++)
        {
          // Methods are matched by name joined to descriptor with ':', so only main(String[]) with
          // a void return counts.
          InfoStructure is = clazz.methods[i];

          if (is.name.equals("main:([Ljava/lang/String;)V"))
          {
            // An instance main() only sets instance, so the error below can name it.
            if ((is.access_flags & InfoStructure.STATIC) == 0)
            {
              // instance method
              instance = true;
            }
            else
            {
              Resolver thisClass = Resolver.getResolver(className);

              MainClassNumber = thisClass.getClassNumber();
              MainMethodNumber = thisClass.getMethodNumber("main:([Ljava/lang/String;)V");
            }
          }
        }
      }

      if (DEBUG)
      {
        System.out.println("Main class is " + Integer.toHexString(MainClassNumber));
      }

      // Errors are checked in order: only an instance main was found; no -m was given and no main
      // was found; the -m class was found but has no static main; or the -m class itself was not
      // found.
      if (MainClassNumber == -1)
      {
        if (instance)
        {
          System.out.println("Could not find 'public static void main' anywhere, " +
            "but I found a 'public void main'.  Please check this.");
          throw new RuntimeException("Could not find 'public static void main' anywhere, " +
            "but I found a 'public void main'.  Please check this.");
        }
        else if (mainClass == null)
        {
          System.out.println("Could not find a class with a 'main' entry point.");
          throw new RuntimeException("Could not find a class with a 'main' entry point.");
        }

        if (found)
        {
          throw new RuntimeException("Could not find 'public static void main' in class "
            + mainClass);
        }

        if (mainClass.indexOf('.') != -1)
        {
          throw new RuntimeException("Could not find the class with main: " + mainClass +
            ".  Make sure to use a full class name");
        }

        throw new RuntimeException("Could not find the class with main: " + mainClass);
      }

      // Start of the first class image, after the blob length, the count and the offset table.
      int secondStartLocation = baos.size();   // no blob length

      // To offsets or not to offsets?
      System.out.println();
      int classSizes[] = tcl.writeClasses(baos, expandedIMT);
      System.out.println();

      int real_main_offset = 0;
      // The class number is masked to its low 14 bits to index classSizes. Summing the sizes
      // before it gives the main class image's distance from the first class image.
      int ii = MainClassNumber & 0x3fff;

      // Example: class number 0x8003 masks to index 3, so the main class image starts after
      // classSizes[0] + classSizes[1] + classSizes[2] bytes.
      for (int i = 0; i < ii; i++)
      {
        real_main_offset += classSizes[i];
      }

      int tot = 0;

      for (int i = 0; i < classSizes.length; i++)
      {
        tot += classSizes[i];
      }

      System.out.println("Initial length of the application: " + tot);

      if (DEBUG)
      {
        int which_bank = 0;

        while (tot > 64 * 1024)
        {
          tot -= 64 * 1024;

          System.out.println("bank[" + which_bank + "] " + 64 * 1024 + " bytes");
          which_bank++;
        }

        System.out.println("bank[" + which_bank + "] " + tot + " bytes");
        which_bank++;
      }

      baos.flush();

      // The offset table was reserved for numClasses entries, so a different number of written
      // classes would misplace every patched offset.
      if (classSizes.length != numClasses)
      {
        System.out.println("Serious problem!!! Unequal number of classes in application!");
        throw new InternalError("Serious problem!!! Unequal number of classes in application!");
      }

      // End of the class blob, used to compute the blob length that is patched in below.
      int finishLocation = baos.size();

      // write KrackTable
      baos.write(TAG_CNAME_KRACKTABLE);

      // The KrackTable is built from the same sorted class list that printAPIAndExceptionTable
      // uses.
      String[] classNames = TINIClassLoader.makeClassList();
      KrackTable kt = new KrackTable(classNames);
      // One collision-size byte, 256 jump bytes, and two bytes for each entry. Example:
      // collisionSize 3 and 40 rows give 257 + 240 = 497.
      int krack_length = (256 + 1) + (2 * kt.collisionSize * kt.crackTable.length);

      baos.write(krack_length);
      baos.write(krack_length >> 8);
      baos.write(krack_length >> 16);
      baos.write(krack_length >> 24);

      if (DEBUG)
      {
        System.out.println("KrackTable length " + krack_length);
      }

      baos.write(kt.collisionSize);

      for (int i = 0; i < 256; i++)
      {
        baos.write(kt.crackJumps[i]);
      }

      // Each row writes exactly collisionSize entries, high byte first, which is how krack_length
      // counts them.
      for (int z = 0; z < kt.crackTable.length; z++)
      {
        for (int zz = 0; zz < kt.collisionSize; zz++)
        {
          baos.write(kt.crackTable[z][zz] >> 8);   // MSB
          baos.write(kt.crackTable[z][zz]);
        }
      }

      // write Trash Heap
      if (TINIClassLoader.TRASH_HEAP_EXISTS)
      {
        // The trash heap block is added only when the loader reports that a trash heap exists.
        TrashHeap th = tcl.getTheTrash();
        int trash_heap_size = th.getSize();

        if (trash_heap_size > MAX_TRASH_HEAP_SIZE)
        {
          throw new RuntimeException("Trash Heap 64K maximum size exceeded: "
            + trash_heap_size);
        }

        baos.write(TAG_TRASH_HEAP);
        baos.write(trash_heap_size);
        baos.write(trash_heap_size >>> 8);
        baos.write(trash_heap_size >>> 16);
        baos.write(trash_heap_size >>> 24);

        th.reset();

        while (th.getCurrent() != null)
        {
          byte[] current = th.getCurrent();

          baos.write(current.length & 0x0ff);
          baos.write(current);
          th.next();
        }
      }

      // contentEnd is taken after this stop tag, so the top-level length and the CRC both cover
      // it.
      baos.write(TAG_STOP);

      // End of the top level block contents
      int contentEnd = baos.size();

      // CRC tag, the CRC itself is patched in at the end
      baos.write(TAG_CRC16);
      // The CRC block is eight bytes: the tag, the length 2 as four bytes, the CRC low and high
      // bytes, and a stop tag.
      baos.write(2);   // 2 bytes
      baos.write(0);
      baos.write(0);
      baos.write(0);
      baos.write(0);   // CRC low
      baos.write(0);   // CRC high
      baos.write(TAG_STOP);

      // finally get the thing!
      byteHolder = baos.toByteArray();

      // Fix Main Offset
      int startMain = secondStartLocation + real_main_offset;

      // The first two bytes of the main class image, read big-endian, plus 2 give the start of its
      // method section relative to the class image.
      int offset = ((byteHolder[startMain] & 0x0ff) << 8)
        | (byteHolder[startMain + 1] & 0x0ff);

      offset += 2;   // Skip past two bytes of method pointer location info

      // Reads main's entry in the method table and subtracts the method section start. Example: a
      // section start of 0x0100 becomes 0x102 after the +2, and an entry of 0x0150 gives a main
      // offset of 0x4E.
      int indexCnt = startMain + (MDT_OFFSET + (2 * MainMethodNumber));
      int moff = ((byteHolder[indexCnt] & 0x0ff) << 8)
        | (byteHolder[indexCnt + 1] & 0x0ff);

      moff -= offset;   // figure out offset of main in method section

      // patch in the API version
      byteHolder[API_VERSION_OFFSET] = (byte) (apiversion >> 8);
      // The API version is stored high byte first, while putInt and putShort below store their
      // values low byte first.
      byteHolder[API_VERSION_OFFSET + 1] = (byte) apiversion;

      // size of the top level block
      putInt(byteHolder, APP_SIZE_OFFSET, (contentEnd - contentStart));

      // patch in the main offset
      putInt(byteHolder, MAIN_OFFSET_OFFSET, moff);

      // patch in main class class-number tag
      putShort(byteHolder, MAIN_CLASS_OFFSET, MainClassNumber);

      // length of blob holder
      putInt(byteHolder, offsets_offset, (finishLocation - blob_length - 4));

      // Write the class offsets
      int double_offset = offsets_offset + 4 + 2;
      // Fills the reserved table with three-byte big-endian offsets, each relative to the first
      // class image. The table starts after the four-byte length and the two-byte count.
      int off = 0;

      for (int i = 0; i < classSizes.length; i++)
      {
        byteHolder[double_offset++] = (byte) (off >> 16);
        byteHolder[double_offset++] = (byte) (off >> 8);
        byteHolder[double_offset++] = (byte) (off);
        off += classSizes[i];
      }

      // Write CRC of the top level block contents
      int crc = CRC16.compute(byteHolder, contentStart, contentEnd - contentStart, 0);

      // The CRC covers the top-level contents only. The final TAG_STOP sits at length - 1, so the
      // CRC low byte goes at length - 3 and the high byte at length - 2.
      byteHolder[byteHolder.length - 3] = (byte) crc;
      byteHolder[byteHolder.length - 2] = (byte) (crc >> 8);

      // the clock is ticking
      long timeBuilt = System.currentTimeMillis();

      // Write out the tini file
      FileOutputStream fos = new FileOutputStream(applicationName);

      // With -l the finished image is split into flash segments starting at target; otherwise it
      // is written as built.
      if (!lSpecified)
      {
        // This is the tini file
        fos.write(byteHolder, 0, byteHolder.length);
        fos.close();
      }
      else
      {
        // This is the 'tbin' file
        writeFlashFormat(byteHolder, fos, target);
        fos.close();
      }

      long timeWritten = System.currentTimeMillis();

      // Output timing information
      if (DEBUG)
      {
        System.out.println("Databases loaded in " + (timeReadDB - timeStarted)
          + " milliseconds.");
      }

      System.out.println("Output file created in " + (timeBuilt - dtime) + " milliseconds.");
      System.out.println("Output file written in " + (timeWritten - timeBuilt)
        + " milliseconds.");

      // Output count
      System.out.println("Output file size : " + byteHolder.length);

      if (DEBUG)
      {
        System.out.println("Total savings in 0-bytes in invokes, gets, puts: "
          + CodeAttribute.savings);
        System.out.println("Total savings from local variable optimizations: "
          + CodeAttribute.local_optimizations);

        FileOutputStream statsout = new FileOutputStream("stats.html");

        Statistics.printStatistics(statsout);
      }

      System.out.println("Number of string table entries: " + Class_File.num_strings);

      // Write ROM Lint file
      if (output_lint != null)
      {
        FileOutputStream lintos = new FileOutputStream(output_lint);

        printLiNT(lintos);
      }
    }

    // are there any bodies to bury?

    Class_File.clearAllClasses();
    // These clear the static class tables, so a later call to go in the same VM starts without
    // classes left over from this run.
    TINIClassLoader.clearClassList();
  }

  /**
   * Prints one " key:XXXX" line for each entry whose number is below 65536, in the table's own
   * enumeration order. When a resolver is given, each line also gets the method's synchronized
   * flag.
   */
  static private void listHashtable(Hashtable ht, PrintWriter output, Resolver resolver)
  {
    Enumeration enum1 = ht.keys();

    while (enum1.hasMoreElements())
    {
      String k = (String) enum1.nextElement();
      int v = ((Integer) ht.get(k)).intValue();

      if (v < 65536)
      {
        output.print(" " + k + ":" + toHex2(v));

        if (resolver != null)   // Huh, I must want flags
        {
          // With a resolver, each entry gets ":01" if the method is synchronized and ":00"
          // otherwise.
          if ((resolver.getJavaMethodFlags(v) & InfoStructure.SYNCHRONIZED) == InfoStructure.SYNCHRONIZED)
          {
            output.print(":01");
          }
          else
          {
            output.print(":00");
          }
        }

        output.println();
      }
    }
  }

  /**
   * Preloads every file ending in ".class" under dir and skips other files. Breaking out of the
   * labeled block moves on to the next entry, and subdirectories are scanned first when recurse is
   * true.
   */
  private static void loadAllClassesInDirectory(TINIClassLoader tcl, File dir, boolean recurse)
    throws Exception
  {
    String[] allFilesInDirectory = dir.list();

    for (int ii = 0; ii < allFilesInDirectory.length; ii++)
    {
      next_entry:

      {
        String name = dir.getPath() + File.separator + allFilesInDirectory[ii];
        File file = new File(name);

        if (file.isDirectory())
        {
          if (recurse)
          {
            loadAllClassesInDirectory(tcl, file, true);
          }

          break next_entry;
        }

        if (!name.endsWith(".class"))
        {
          break next_entry;
        }

        try
        {
          // A missing or unreadable file and a failed class creation are both reported with the
          // file's path and then rethrown, which stops the whole build.
          FileInputStream fis = new FileInputStream(file);

          tcl.preLoad(fis);
        }
        catch (FileNotFoundException fnfe)
        { // Oops. Could not read file

          System.out.println("Could not find the file: " + file);

          throw fnfe;
        }
        catch (ClassNotFoundException cnfe)
        { // Oops. Failed to create class

          System.out.println("Failed to create a class from file " + file);

          throw cnfe;
        }
      }
    }

  }

  /**
   * Preloads each archive entry whose name ends in ".class", in the zip's entry order, from its
   * own entry stream. Other entries are ignored.
   */
  private static void loadClassesFromJARFile(TINIClassLoader tcl, String zipName)
    throws Exception
  {
    ZipFile zipFile = new ZipFile(zipName);
    Enumeration zipEntries = zipFile.entries();
    ZipEntry entry;
    String name;

    while (zipEntries.hasMoreElements())
    {
      entry = (ZipEntry) zipEntries.nextElement();
      name = entry.getName();

      if (name.endsWith(".class"))
      {
        InputStream is = zipFile.getInputStream(entry);

        try
        {
          tcl.preLoad(is);
        }
        catch (ClassNotFoundException cnfe)
        { // Oops. Failed to create class

          System.out.println("Failed to load class " + name + " in archive " + zipName);
          throw cnfe;
        }
      }
    }

    zipFile.close();
  }

  /**
   * Command line entry point. Handles the '-fake' switch and then runs go().
   *
   * @param args the command line arguments
   *
   *        Throws lots of exceptions. You know, any Throwable will suffice...
   *
   */
  public static void main(String[] args)
    throws Throwable
  {
    // Intercept some optional commands
    String fake_database_file_name = null;
    // The -d value is captured while scanning so that the fake pre-build can use the same
    // database; if -d appears more than once, the last one wins.
    boolean fake_main = false;

    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equals("-fake"))
      {
        fake_main = true;
        // go has no -fake case, so the switch is replaced with -null, which go accepts and
        // ignores.
        args[i] = "-null";
      }
      else if (args[i].equals("-d"))
      {
        i++;
        fake_database_file_name = args[i];
      }
    }

    String temp_fake_file_name = null;

    if (fake_main)
    {
      if (fake_database_file_name == null)
      {
        throw new RuntimeException("You must specify a database with the '-d' switch");
      }

      String fake_class_file_name = MainMaker.writeClassFile();

      // figure out tini file name for this, a ".class" by any other name...
      String temp = fake_class_file_name.substring(0, fake_class_file_name.indexOf('.'));

      // The output name is the class file name up to its first '.', plus ".tini". Example:
      // "Abc.class" gives "Abc.tini", and "xAbc.tini" if that name is taken.
      temp += ".tini";

      File tiniFile = new File(temp);

      while (tiniFile.exists())
      {
        temp = "x" + temp;
        tiniFile = new File(temp);
      }

      // The first go run builds only the generated class, against the chosen database, without the
      // user's other switches.
      String[] temp_args = new String[6];

      temp_args[0] = "-f";
      temp_args[1] = fake_class_file_name;
      temp_args[2] = "-o";
      temp_args[3] = temp;
      temp_args[4] = "-d";
      temp_args[5] = fake_database_file_name;

      TINIConvertor.go(temp_args);
      System.out.println("Fake main succesfully built for TINI");

      // now that that has been done, cleared everything for next iteration
      TINIClassLoader.nextAvailableApplicationClassNumber = 0x08000;
      // Resets the static loader, class and statistics state that the first run left behind, so
      // the second go call numbers and counts classes from scratch.
      TINIClassLoader.classlist = null;
      Class_File.num_strings = 0;
      Class_File.class_hashtable = new Hashtable(); // bye-bye
      CodeAttribute.savings = 0;
      CodeAttribute.local_optimizations = 0;
      Statistics.reset();

      // The file produced from the first build's output is added as one more -f input to the
      // user's own arguments. The temporary files from the first build are then deleted.
      temp_fake_file_name = MainMaker.writeFakeMaker(new File(temp));

      // now assemble for start off in real compile
      String[] fakebody = new String[args.length + 2];
      System.arraycopy(args, 0, fakebody, 0, args.length);
      fakebody[fakebody.length - 2] = "-f";
      fakebody[fakebody.length - 1] = temp_fake_file_name;
      (new File(temp)).delete();
      (new File(fake_class_file_name)).delete();
      args = fakebody;
    }

    try
    {
      TINIConvertor.go(args);
    }
    catch (Throwable t)
    {
      System.out.println("Exception caught: " + t);
      t.printStackTrace();
      // The exception is printed and rethrown, so the extra input file is deleted only when go
      // returns normally.
      throw t;
    }

    // remove the fake main class file
    if (temp_fake_file_name != null)
    {
      (new File(temp_fake_file_name)).delete();
    }
  }

  /**
   * Writes the exception translation table and the KrackTable to output_ext, then the API version,
   * Throwable, class number and Thread equates to output. Both writers are closed here. Class
   * numbers in these files are positions in the sorted class list.
   */
  private static void printAPIAndExceptionTable(PrintWriter output, PrintWriter output_ext)
  {
    long timeStarted = System.currentTimeMillis();

    // Sort and compress class names
    String[] classNames = TINIClassLoader.makeClassList();

    // All of the loaded classes
    Hashtable ht = Class_File.getAllClasses();

    // Create initial class table
    Vector excList = new Vector();
    // Holds the class-list position of each Throwable subclass; only the first excListIndex slots
    // are filled.
    int[] excListShort = new int[classNames.length];
    int excListIndex = 0;
    int maxStringLength = 0;

    // Build the throwable table
    for (int i = 0; i < classNames.length; i++)
    {
      String current = classNames[i];

      if (current.length() > maxStringLength)
      {
        maxStringLength = current.length();
      }

      Class_File cf = (Class_File) ht.get(current);

      // get class information for this class
      if (cf.extendsThrowable())   // Yup
      {
        // Throwable names are stored with '/' turned into '_' so they can serve as equate labels.
        excList.addElement(current.replace('/', '_'));
        excListShort[excListIndex++] = i;
      }
    }

    // This is so we can write the damn name with a little cushion space
    maxStringLength += 10;

    output_ext.println("; Exception translation table");
    output_ext.println("Exception_Trans:");

    for (int j = 0; j < excListIndex; j++)
    {
      if ((j % 8) == 0)
      {
        output_ext.print("\r\nDB ");
      }

      // Each exception entry is two DB bytes, high then low, eight entries to a line. Example:
      // position 0x12 is written as "000H, 012H".
      output_ext.print("0");
      output_ext.print(toHex1(excListShort[j] >> 8));
      output_ext.print("H, ");

      output_ext.print("0");
      output_ext.print(toHex1(excListShort[j]));
      output_ext.print("H");

      if ((j % 8) != 7 && (j != excList.size() - 1))
      {
        output_ext.print(", ");
      }
    }

    output_ext.println();
    output_ext.println();
    output_ext.println("; Class name hash code to class number mapping");
    output_ext.println("; aka the KrackTable");
    output_ext.println("CName_KrackTable:");
    output_ext.println();

    // write KrackTable
    KrackTable kt = new KrackTable(TINIClassLoader.makeClassList());

    output_ext.print("DB 0");
    output_ext.print(toHex1(kt.collisionSize));
    output_ext.println("H     ; collision size");
    output_ext.println("; Jump table for hash codes");

    // The 256 jump bytes are written 16 to a line, with no comma after the last byte on each line.
    for (int i = 0; i < 256; i++)
    {
      if ((i % 16) == 0)
      {
        output_ext.print("\r\nDB ");
      }

      output_ext.print("0");
      output_ext.print(toHex1(kt.crackJumps[i]));
      output_ext.print("H");

      if ((i % 16) != 15 && i != 255)
      {
        output_ext.print(", ");
      }
    }

    output_ext.println("\r\n; KrackTable data (class numbers)");

    for (int z = 0; z < kt.crackTable.length; z++)
    {
      output_ext.print("DB ");

      // Each KrackTable entry is written as two hex bytes, high byte first, in the same order the
      // application image uses.
      for (int zz = 0; zz < kt.crackTable[z].length; zz++)
      {
        output_ext.print("0");
        output_ext.print(toHex1(kt.crackTable[z][zz] >> 8));
        output_ext.print("H");   // MSB
        output_ext.print(", ");

        output_ext.print("0");
        output_ext.print(toHex1(kt.crackTable[z][zz]));
        output_ext.print("H");

        if (zz != kt.crackTable[z].length - 1)
        {
          output_ext.print(", ");
        }
      }

      output_ext.println();
    }

    output_ext.flush();
    output_ext.close();

    // OK, write the api equates file
    char[] spaces = new char[100];

    for (int ll = 0; ll < spaces.length; ll++)
    {
      spaces[ll] = ' ';
    }

    // This is actually a hexified int
    String APIVERSION_BYTES = toHex2(apiversion);

    // version numbering:

    output.println("ROMAPIVersion1 equ 0"
      + APIVERSION_BYTES.substring(0, 2) + "H");
    // toHex2 gives four hex digits, high byte first. Example: version 0x0123 produces
    // ROMAPIVersion1 001H, ROMAPIVersion2 023H, and API1 to API4 '0', '1', '2', '3'.
    output.println("ROMAPIVersion2 equ 0"
      + APIVERSION_BYTES.substring(2, 4) + "H");
    output.println();
    output.println("API1 equ '" + APIVERSION_BYTES.charAt(0) + "'");
    output.println("API2 equ '" + APIVERSION_BYTES.charAt(1) + "'");
    output.println("API3 equ '" + APIVERSION_BYTES.charAt(2) + "'");
    output.println("API4 equ '" + APIVERSION_BYTES.charAt(3) + "'");
    output.println();

    // Keep track of Throwable classes

    output.println("; **** Begin Throwable Equates ****");

    for (int i = 0; i < excList.size(); i++)
    {
      String current = (String) excList.elementAt(i);

      output.print(current);
      output.write(spaces, 0, maxStringLength - current.length());

      output.print(" equ    0");
      // Throwable equates are numbered from 1 in the order the class list was scanned; these
      // numbers are separate from the class numbers written below.
      output.print(toHex1(i + 1));   // Start at new 1 :-)
      output.println("H");
    }

    output.println("MinExceptionNum equ 00H");
    output.println("MaxExceptionNum equ 0fcH");
    output.println("ThrowableCount equ " + excList.size());

    output.println("; ***** End Throwable Equates *****");
    output.println();
    output.println("; Class number equate area");

    // Write the big deal - all of the class numbers, that is
    for (int qq = 0; qq < classNames.length; qq++)
    {
      // Each class equate is the name with '/' turned into '_', plus "_CLASSNUM", set to the
      // class's four-digit position in the sorted list.
      String current = classNames[qq].replace('/', '_');

      current += "_CLASSNUM";

      output.print(current);
      output.write(spaces, 0, maxStringLength - current.length());

      output.print(" equ    0");
      output.print(toHex2(qq));
      output.println("H");
    }

    // Write the Thread and ThreadGroup method and field numbers
    Resolver threadResolver = Resolver.getResolver("java/lang/Thread");
    // These lookups need java/lang/Thread and java/lang/ThreadGroup to be among the loaded
    // classes, because getResolver's result is used without a check.
    int thread_method_number = threadResolver.getMethodNumber("run:()V");
    int thread_group_field_number = threadResolver.getInstanceFieldNumber("group:Ljava/lang/ThreadGroup;");
    int thread_group_uncaughtexception_method_number = Resolver.getResolver("java/lang/ThreadGroup")
      .getMethodNumber("uncaughtException:(Ljava/lang/Thread;Ljava/lang/Throwable;)V");

    output.print("THREAD_RUN_METHODNUMBER                    equ 0");
    output.println(toHex1(thread_method_number) + "H");
    output.print("THREADGROUP_UNCAUGHTEXCEPTION_METHODNUMBER equ 0");
    output.println(toHex1(thread_group_uncaughtexception_method_number) + "H");
    output.print("THREAD_THREADGROUP_FIELDNUMBER             equ 0");
    output.println(toHex1(thread_group_field_number) + "H");

    output.flush();
    output.close();

    long timeStopped = System.currentTimeMillis();

    System.out.println("API file and EXC table: " + (timeStopped - timeStarted) + " milliseconds");
  }

  /**
   * Writes the database file for the classes that have been read and, if asm is not null,
   * the native method externs and jump table.
   */
  private static void printDatabase(long readDB, long readClasses, PrintWriter output,
                                    PrintWriter asm)
  {
    // Writes a text database: a version header, the native methods, the interface methods and
    // classes, then for each class its superclass, number, fields, methods and interfaces. Time
    // spent is measured separately from the load times passed in.
    long timeStarted = System.currentTimeMillis();

    Hashtable ht = Class_File.getAllClasses();

    System.out.println("Time to read database : " + readDB + " milliseconds");
    System.out.println("Time to read classes  : " + readClasses + " milliseconds");
    output.println("TINI ROM API Name Database Version:" + toHex2(apiversion));

    // read and write the native methods
    output.println("NativeMethods");

    Hashtable nativeMethods = Resolver.getAllNativeMethods();
    // Each native method line is stored at the index given by its own number, so the numbers have
    // to run from 0 to size - 1 for the array to be filled in order.
    String[] nativeEntries = new String[nativeMethods.size()];
    Enumeration enum1 = nativeMethods.keys();

    while (enum1.hasMoreElements())
    {
      String key = (String) enum1.nextElement();
      int value = ((Integer) nativeMethods.get(key)).intValue();

      // yup
      nativeEntries[value] = " " + key + ":" + toHex2(value) + "\r\n";
    }

    if (asm != null)
    {
      asm.println("; Native Method table externs");

      for (int i = 0; i < nativeEntries.length; i++)
      {
        output.print(nativeEntries[i]);

        int semi = nativeEntries[i].indexOf(':');
        // The extern name is the text before ':' with a trailing "Native" removed. Example: "
        // fooNative:0003" gives "foo", which becomes "extrn code (Native_foo)" and later "DT
        // Native_foo".
        String temp = nativeEntries[i].substring(0, semi).trim();

        if (temp.endsWith("Native"))
        {
          temp = temp.substring(0, temp.length() - "Native".length());
        }

        asm.print("extrn code (Native_");
        asm.print(temp);
        asm.println(")");
        // The array is overwritten with the bare names so that the jump table can reuse them in
        // the same index order.
        nativeEntries[i] = temp;
      }

      asm.println();
      asm.println("; Native Method Jump Table");
      asm.println("NM_ADDRS:");

      for (int i = 0; i < nativeEntries.length; i++)
      {
        asm.print("DT Native_");
        asm.println(nativeEntries[i]);
      }

      asm.flush();
      asm.close();
    }
    output.println("InterfaceMethods");
    listHashtable(Resolver.getAllInterfaceMethods(), output, null);
    output.println("InterfaceClasses");
    listHashtable(Resolver.getInterfaceClasses(), output, null);

    // Write file names, "Class" line, and class name
    String[] classNames = TINIClassLoader.makeClassList();

    // The classes are written in the sorted order that makeClassList returns.
    for (int i = 0; i < classNames.length; i++)
    {
      output.println("Class");

      String className = classNames[i];

      Class_File clazz = (Class_File) ht.get(className);
      Resolver cr = Resolver.getResolver(className);
      int clazzNum = cr.getClassNumber();
      // Line format: " name:superclass:XXXX", where XXXX is the resolver's class number in hex.
      String superClass = clazz.getSuperClassName();

      output.println(" " + className + ":" + superClass + ":" + toHex2(clazzNum));

      // output field lines etc
      Vector fields = null;

      output.println("InstanceFields");
      listHashtable(cr.getInstanceFieldsAndNumbers(), output, null);
      output.println("StaticFields");
      listHashtable(cr.getStaticFieldsAndNumbers(), output, null);
      output.println("NativeMethodsC");
      output.println("Methods");
      // Only the method list passes the resolver, so only method lines carry the ":01" or ":00"
      // synchronized flag.
      listHashtable(cr.getMethodsAndNumbers(), output, cr);
      output.println("Interfaces");

      for (int j = 0; j < clazz.interfaces.length; j++)
      {
        // Interface names are resolved from the class's own interface entries, one per line.
        String interfaceName = clazz.getClassNameFromClassEntry(clazz.interfaces[j]);

        output.println(" " + interfaceName);
      }
    }

    output.println("-------------------------------------------------");
    output.flush();
    output.close();

    long timeStopped = System.currentTimeMillis();

    System.out.println("Time to write DB file " + (timeStopped - timeStarted) + " millis");
  }

  /**
   * Write the LiNT file to the provided stream
   *
   * @param os the OutputStream to write the LiNT output
   */
  private static void printLiNT(OutputStream os)
  {
    CodeAttribute.lint.write(os);
  }

  /**
   * Prints the usage. The firmware options are only printed when firmwareOptions is true.
   */
  static void printUsage(boolean firmwareOptions)
  {
    // Prints the switches go accepts. -null and -expandedIMT aside, the firmware block lists the
    // ROM-only switches -r, -ver and the output renames.
    System.out.println("USAGE: TINIConvetor -f <filename/directory/zipname> "
      + "-o <outputfile name> -d <DB name>");
    System.out.println("\r\n  NOTE: TINIConvertor 1.18 and later must only be ");
    System.out.println("  used in conjunction with TINI 1.1 Beta2 and later.\r\n");
    System.out.println("Other options:");
    System.out.println("   -path [ARG]    Specifies path(s) to look in for class files.  The paths");
    System.out.println("                  can be separated by commas, colons,  and/or semi-colons.");
    System.out.println("                  Native libraries specified with the '-n' option can also");
    System.out.println("                  be found in the specified path.");
    System.out.println("   -t [ARG]       Specify target address (HEX) (default to 0x70100)");
    System.out.println("   -v             Verbose output");
    System.out.println("   -l             Build 'tbin' file, flash file format");
    System.out.println("   -n [ARG]       Attach native library");
    System.out.println("   -m [ARG]       Specify class containing 'static void main'");
    System.out.println("   -i             Lets TINIConvertor 'find' files it needs that weren't");
    System.out.println("                  specified on the command line by looking in the classpath");
    System.out.println("   -ref [ARG]     Used in conjunction with the 'noreflect' argument, the 'ref'");
    System.out.println("                  argument allows you to specify a class that you WOULD like");
    System.out.println("                  to maintain reflection information on.  This is useful if you");
    System.out.println("                  know there is only a few classes in your app you will need");
    System.out.println("                  reflection information on");
    System.out.println("   -nooptimize    Don't optimize the byte codes.");
    System.out.println("   -fake          Build a class that can provide a wrapper tini application");
    System.out.println("                  to load a class dynamically and run it's main method");
    System.out.println("                  (should probably only use this option for building slush)");
    System.out.println("   -b [ARG]       Build a database file for this conversion, write it");
    System.out.println("                  to a file named ARG");
    System.out.println("   -post [A1][A2] (deprecated)");
    System.out.println("                  Do modifications to tini tbin file A1 and slush tbin file A2");
    System.out.println("                  to allow loading on the 400 based TINI.  Use in conjunction");
    System.out.println("                  with the -o tag to specify the output file.");
    System.out.println("   -noreflect     Build the application without reflection information");
    System.out.println("                  **** WARNING **** WARNING **** WARNING **** WARNING ");
    System.out.println("                  * Not including reflection information in an application will");
    System.out.println("                  * cause functions like <Class.forName> and <newInstance>");
    System.out.println("                  * to fail.  This has been known to cause applications such as");
    System.out.println("                  * TINIHttpServer and any 1-Wire API applications to fail.");
    System.out.println("                  * Please see the file BuildingApplications.txt for more");
    System.out.println("                  * information.");
    System.out.println("                  **** WARNING **** WARNING **** WARNING **** WARNING ");
    System.out.println("   -opttrashheap  Remove duplicate strings from string trash heap");
    System.out.println("   -expandedIMT   Use new 16-bit interface method tables (IMT).  This option allows use of more");
    System.out.println("                  than 255 global interface methods.  NOTE: Works only with");
    System.out.println("                  TINIOS 1.18 and newer.");
    System.out.println();

    if (firmwareOptions)
    {
      System.out.println("   -r             Build files needed to make firmware (run on entire API)");
      System.out.println("   -ver   [ARG]   Set version number (hex)");
      System.out.println("   -db    [ARG]   Rename output file 'widget.tinidb'");
      System.out.println("   -exc   [ARG]   Rename output file 'etrans.inc'");
      System.out.println("   -api   [ARG]   Rename output file 'apiequ.inc'");
      System.out.println("   -nat   [ARG]   Rename output file 'natoffs.inc'");
      System.out.println("   -bytes [ARG]   Rename output file 'apibytes.inc'");
      System.out.println("   -offs  [ARG]   Rename output file 'apioffs.inc'");
    }
  }

  /**
   * Stores the four bytes of data low byte first, starting at index. Example: 0x1234 gives 34 12
   * 00 00.
   */
  private static void putInt(byte[] array, int index, int data)
  {
    array[index++] = (byte) data;
    array[index++] = (byte) (data >> 8);
    array[index++] = (byte) (data >> 16);
    array[index] = (byte) (data >> 24);
  }

  /**
   * Stores the low 16 bits low byte first. Example: class number 0x8003 gives 03 80.
   */
  private static void putShort(byte[] array, int index, int data)
  {
    array[index++] = (byte) (data);
    array[index] = (byte) (data >> 8);
  }

  /**
   * ASCII digit table that toHex1 and toHex2 index with one nibble at a time.
   */
  static byte[] hex = "0123456789ABCDEF".getBytes();

  /**
   * Formats the low eight bits as two uppercase hex digits and ignores higher bits. Example: 0x312
   * gives "12".
   */
  private static String toHex1(int i)
  {
    byte[] sb = new byte[2];

    sb[0] = hex[(i >> 4) & 0xF];
    sb[1] = hex[i & 0xF];
    return new String(sb);
  }

  /**
   * Formats the low 16 bits as four uppercase hex digits. Example: -1 gives "FFFF".
   */
  private static String toHex2(int i)
  {
    byte[] sb = new byte[4];

    sb[0] = hex[(i >> 12) & 0xF];
    sb[1] = hex[(i >> 8) & 0xF];
    sb[2] = hex[(i >> 4) & 0xF];
    sb[3] = hex[i & 0xF];
    return new String(sb);
  }

  /**
   * Splits the image into segments that never cross a 64 KB boundary of the target address. Each
   * segment is written as a three-byte little-endian address, a two-byte length minus one, the
   * data, and a two-byte CRC16.
   */
  private static void writeFlashFormat(byte[] image, OutputStream os, int addr)
  {
    System.out.println("Converting to flash format. (" + image.length + " bytes)");

    try
    {
      // no brainers:
      int loc = 0;
      int len_to_go = image.length;
      // new_addr follows the address of the next byte to write, so that each segment's length can
      // be measured against the next 64 KB boundary.
      int new_addr = addr;

      while (len_to_go > 0)
      {
        // Do some chopin'
        if ((loc + addr) > 0x07ffff)
        {
          // Printed for each segment that starts above 0x07ffff, and the segment is written
          // anyway.
          System.out.println("*******************************************************************************");
          System.out.println("*******************************************************************************");
          System.out.println("Warning, address exceeds normal TINI flash memory boundaries! (0x"
            + Integer.toHexString(addr + loc) + ")");
          System.out.println("*******************************************************************************");
          System.out.println("*******************************************************************************");
        }

        // Write the segment start address
        os.write(loc + addr);
        os.write((loc + addr) >>> 8);
        os.write((loc + addr) >>> 16);

        // Write the length
        int len = 0;

        // Example: target 0x70100 and a 70000-byte image give a first segment of 65536 - 0x100 =
        // 65280 bytes, and a second segment of 4720 bytes at 0x80000.
        if (len_to_go > 65536 - (new_addr & 0xffff))   // Can't get to
          // next segment
          len = 65536 - (new_addr & 0xffff);
        else   // You can
          len = len_to_go;

        // A full 65536-byte segment is stored as 0xFFFF, because the field holds the length minus
        // one.
        os.write(len - 1);
        os.write((len - 1) >>> 8);

        // Write the CRC16
        int crc = CRC16.compute(image, loc, len, 0);

        // The CRC is computed over this segment's data alone, with a seed of 0, and is written
        // after the data low byte first.
        os.write(image, loc, len);
        os.write(crc);
        os.write(crc >>> 8);

        // Report these findings:
        System.out.println("Segment start address: " + Integer.toHexString(loc + addr));
        System.out.println("               length: " + len);
        System.out.println("                  CRC: " + Integer.toHexString(crc & 0x0ffff));

        len_to_go -= len;
        loc += len;
        new_addr += len;
      }
    }
    catch (IOException ioe)
    {
      System.out.println("Converting to flash: " + ioe);
      ioe.printStackTrace();
      // An I/O failure is printed and then turned into an unchecked RuntimeException, so go ends
      // without printing its timing lines.
      throw new RuntimeException("Fatal I/O Error in convertTINIToFlash()");
    }
  }

  // ////////////////////////////////////////////////////////////////////////////////////////
  // Variables
  // ////////////////////////////////////////////////////////////////////////////////////////
  static final int POKE_TABLE = 0x107;
}
