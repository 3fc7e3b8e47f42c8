package com.fenlavan.system.classloader;

import com.fenlavan.TINIConvertor;
import com.fenlavan.system.classloader.disassembly.Class_File;
import com.fenlavan.system.classloader.disassembly.ConstantPoolEntry;
import com.fenlavan.system.classloader.disassembly.InfoStructure;
import com.fenlavan.system.classloader.disassembly.opcodes.Statistics;
import com.fenlavan.system.classloader.disassembly.trashheap.TrashHeap;
import com.fenlavan.system.classloader.output.DBOutputStream;
import com.fenlavan.system.classloader.output.Limitations;
import com.fenlavan.system.classloader.reflection.DatabaseResolver;
import com.fenlavan.system.classloader.reflection.Resolver;
import com.fenlavan.system.classloader.reflection.SourceFileResolver;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipFile;

/**
 * This is the class that loads up a set of classes, preparing them for
 * the TINI java runtime.
 *
 */

public class TINIClassLoader
{

  //
  // Version of these classes (the class loading utilities)
  //
  public static final String VERSION = "0.01";

  //
  // There are certains numbers that must be taken from somewhere.
  // These are the next number to use:
  //

  /**
   * nextAvailableDynamicClassNumber
   */
  public static int nextAvailableDynamicClassNumber = 49152;
  /**
   * nextAvailableApplicationClassNumber
   */
  public static int nextAvailableApplicationClassNumber = 32768;
  /**
   * nextAvailableAPIClassNumber
   */
  public static int nextAvailableAPIClassNumber = 0;

  //
  // These are the classes we want to cause to be reflected
  //
  /**
   * classesToReflect
   */
  public static Hashtable classesToReflect = new Hashtable();

  /**
   * turn this off and when writing out classes, only those in the classesToReflectHashtable will be
   * generated with reflection information (will save space)
   */
  public static boolean REFLECT = true;

  /**
   * flag indicating that the trash heap has something in it
   */
  public static boolean TRASH_HEAP_EXISTS = false;

  /**
   * first marker byte of the expanded interface method table
   */
  public static final byte EXPANDEDIMT_MAGIC0 = (byte)0x56;
  /**
   * second marker byte of the expanded interface method table
   */
  public static final byte EXPANDEDIMT_MAGIC1 = (byte)0xff;
  /**
   * third marker byte of the expanded interface method table
   */
  public static final byte EXPANDEDIMT_MAGIC2 = (byte)0xca;
  /**
   * fourth marker byte of the expanded interface method table
   */
  public static final byte EXPANDEDIMT_MAGIC3 = (byte)0x55;

  public static String SEARCHPATH = null;  // "searchpath" parameter
  public static String CLASSPATH = "java.class.path";

  public static final int LOADING_API = 1;
  public static final int LOADING_APPLICATION = 2;
  public static final int LOADING_DYNAMIC = 3;

  private static int loading_mode;  // one of the above constants

  private TrashHeap th;

  public static boolean CLASSPATHFIND = false;
  public static boolean PATHFIND = false;

  /**
   * classlist - used by writeClasses
   */
  public static String classlist[] = null;
  private static int class_start = 0; // first class number of the current number space

  /**
   * preloads - used by preLoad to store temporary Hashtable of Class_Files ...
   */
  Hashtable preloads = new Hashtable();

  /////////////////////////////////////////////
  // The following are used to create the differential interface method table
  //
  static String interface_hash_list[] = new String[0];

  Vector heaps = new Vector();

  private TINIClassLoader()
  {
  }

  /**
   * Creates the TINIClassLoader appropriately.
   *
   * @param loading_mode - either LOADING_API, LOADING_APPLICATION or LOADING_DYNAMIC
   * @param optimizeTrashHeap - passed on to the trash heap
   * @exception RuntimeException when the loading mode is invalid.
   */
  public TINIClassLoader( int loading_mode, boolean optimizeTrashHeap )
  {
    // The mode is static, so the most recently constructed loader decides numbering for every
    // static method.
    TINIClassLoader.loading_mode = loading_mode;

    if ((TINIClassLoader.loading_mode != LOADING_API) &&
        (TINIClassLoader.loading_mode != LOADING_APPLICATION) &&
        (TINIClassLoader.loading_mode != LOADING_DYNAMIC) )
      throw new RuntimeException("Invalid loading mode!");

    // API numbers start at 0 and application numbers at 32768. Dynamic numbers start at 49152, or
    // continue after numbers already claimed.
    if (TINIClassLoader.loading_mode == LOADING_API)

      class_start = 0;

    else if (TINIClassLoader.loading_mode == LOADING_APPLICATION)

      class_start = 32768;

    else if (TINIClassLoader.loading_mode == LOADING_DYNAMIC)
    {
      // Check to see if it was another TINI Class Loader
      // has requested a number space
      if (nextAvailableDynamicClassNumber>49152)
        class_start = nextAvailableDynamicClassNumber;
      else
        class_start = 49152;


    }

    th = new TrashHeap( loading_mode, optimizeTrashHeap );
  }

  /**
   * After the files have been preloaded, loads each one
   */
  public void beginLoading()
  {
    try
    {
      // Hashtable order is arbitrary. loadClass pulls in superclasses and dependencies itself and
      // does nothing more for classes already resolved.
      Enumeration e = preloads.elements();

      while (e.hasMoreElements())
        loadClass((Class_File)e.nextElement());

    }
    catch(Throwable e)
    {
      System.out.println("Could not finish loading: "+e.toString());
      throw new RuntimeException("Could not finish loading: "+e.toString());
    }
  }

  /**
   * This little method checks a descriptor string for class names from the
   * array offset.  e.g. Ljava/lang/Object;  class between L and ;
   *
   * @param descriptor
   * @param names
   */
  private void checkDescriptorForClasses(String descriptor, Hashtable names)
     throws ClassNotFoundException
  {
    int last, next;

    // Names are stored as "name:descriptor", so scanning starts after the colon. Without the
    // colon, a capital L in the name would be read as a class. "m:(Ljava/lang/String;I)V" adds
    // java/lang/String. Each search resumes from the previous ';', so an 'L' inside a class name
    // is never taken as a new start.
    last = descriptor.indexOf(':');

    if (last == -1)
      last = 0;

    next = 0;

    while (next!=-1)
    {
      next = descriptor.indexOf('L',last);

      if (next!=-1)
      {
        last = descriptor.indexOf(';',next);

        String classname = descriptor.substring(next+1, last);

        names.put(classname, classname);
      }
    }

  }

  /**
   * This method checks for duplicate hash entries.  The amount
   * of entries passed in is the only parameter in order to
   * improve speed
   */
  static int checkForLSBDuplicates( int[] ar, int count )
  {
    // Compares only neighbouring entries, so the array is expected to be sorted first. The result
    // is the position of the second entry of the first clashing pair. It is never 0 for a clash,
    // so 0 means none, and also means none when count is below 2.
    for (int i=0; i<count-1; i++)
      if ((ar[i] & 0xff) == (ar[i+1] & 0xff))
        return i+1;
    return 0;
  }

  /**
   * Marks the given API class number as in use.
   *
   * @param number
   */
  public static void claimAPIClassNumber(int number)
  {
    if (number >= nextAvailableAPIClassNumber)
      nextAvailableAPIClassNumber = number+1;
  }

  /**
   * Marks the given Application class number as in use.
   *
   * @param number
   */
  public static void claimApplicationClassNumber(int number)
  {
    if (number >= nextAvailableApplicationClassNumber)
      nextAvailableApplicationClassNumber = number+1;
  }

  /**
   * Marks the given Dynamic class number as in use.
   *
   * @param number
   */
  public static void claimDynamicClassNumber(int number)
  {
    if (number >= nextAvailableDynamicClassNumber)
    {
      nextAvailableDynamicClassNumber = number+1;
      // Also moves the start of the dynamic number space, so a later dynamic list begins after the
      // claimed number.
      class_start = nextAvailableDynamicClassNumber;
    }
  }

  /**
   * clearClassList --- used by Dynamic, but necessary in api and application
   */
  public static void clearClassList()
  {
    classlist = null;
  }

  static void dumpIMT(String[] interface_hash_list,int[] ints, int count)
  {
    System.out.println("Interface method table");
    System.out.println("======================");
    for (int i=0; i<interface_hash_list.length; i++)
    {
      if (interface_hash_list[i] != null)
        System.out.println(i+": "+interface_hash_list[i]);
    }
    System.out.println("table count: "+count);
    for (int i=0; i<ints.length; i++)
    {
      System.out.println(i+": "+ints[i]);
    }
  }

  /**
   * Searches for the file (className.class) in various possibly places
   * (SEARCHPATH, CLASSPATH, etc) when looking for the *.class file.
   *
   */
  public static InputStream findFile(String className, String fname)
     throws java.io.IOException
  {
    // non-jar condition:
    File ff = new File(fname);

    // An existing plain file wins. After that SEARCHPATH is tried, if PATHFIND is set, then the
    // class path property, if CLASSPATHFIND is set. The result is null if nothing matches.
    if (ff.exists())
    {
      System.out.println("Loading class "+className+" from file "+ff.getAbsolutePath());

      return new FileInputStream(ff);
    }
    else
    {
      // jar file condition:
      if (PATHFIND && (SEARCHPATH!=null))
        {
          InputStream found = searchPath(SEARCHPATH,fname);

          if (found!=null)
            return found;
        }

      if (CLASSPATHFIND)
        {
          InputStream found = searchPath(System.getProperty(CLASSPATH),fname);

          if (found!=null)
            return found;
        }
      return null;
    }
  }

  /**
   * Gets the next available class number based on the loading_mode
   *
   * @return an integer assigned for a class that is being reconstructed
   */
  public static int getNextAvailableClassNumber()
  {
    // Returns the current number and then advances it.
    if ( loading_mode == LOADING_API )

      return nextAvailableAPIClassNumber++;

    else if ( loading_mode == LOADING_APPLICATION )

      return nextAvailableApplicationClassNumber++;

    else

      return nextAvailableDynamicClassNumber++;

  }

  /**
   * getNumberOfClasses - references makeClassList() - returns size of that list
   */
  public int getNumberOfClasses()
  {
    return makeClassList(class_start).length;
  }

  /**
   * getTheTrash
   */
  public TrashHeap getTheTrash()
  {
    return th;
  }

  /**
   * If the trash heap extends out into the file, the heaps array will contain them
   *
   * @return a vector of trash heaps (one that resides on the TINI and the others)
   */
  public Vector getTrashHeaps( )
  {
    return heaps;
  }

  /**
   * loadClass
   * @param cf
   */
  public void loadClass(Class_File cf)
     throws java.lang.ClassNotFoundException
  {
    int i;
    Resolver r = Resolver.getResolver(cf.class_name);

    // A DatabaseResolver means the class already exists in the firmware and must not be loaded
    // again.
    if (r instanceof DatabaseResolver)
      {
        System.out.println("***************************************************************");
        System.out.println("* ERROR! Trying to load "+cf.class_name);
        System.out.println("* Do not try to load classes from the API into your application");
        System.out.println("***************************************************************");
        throw new RuntimeException("Tried to load class "+cf.class_name+" which exists in the firmware");
      }

    try
    {

      String className = null;

      ///////////////////////////////////////////////////////////////////
      //
      // Part one: get className and load the superclass
      //
      ///////////////////////////////////////////////////////////////////

      // first, load the superclass
      className = cf.getSuperClassName();

      // The superclass is loaded first, recursively, so it is resolved before this class is
      // registered.
      if (className != null && Resolver.getResolver(className) == null)
      {
        Class_File sc = (Class_File)preloads.get(className);

        if (sc == null)
        {
          if (CLASSPATHFIND || PATHFIND)
          {
            try
            {
              InputStream classfile_stream = findFile(className, className+".class");

              sc = new Class_File(classfile_stream);
              sc.initialize();
            }
            catch (Exception e)
            {
              System.out.println("Could not find/load the class "+className);
              sc = null;
            }
          }
          if (sc == null)
          {
            throw new ClassNotFoundException("Could not find the superclass "+
                                             className);
          }
        }

        // sc is the superclass

        cf.addDependentClass(className);

        loadClass(sc);
      }

      className = cf.getClassName();

      ///////////////////////////////////////////////////////////////////
      //
      // Part two: add this class and search for Strings,
      //           NameAndTypeERS, and ClassERS in the constant pool
      //
      ///////////////////////////////////////////////////////////////////

      // ADD THE CLASS
      if (Resolver.getResolver(className) == null)
        {
          // The resolver is registered before dependencies are scanned. A class that refers back
          // to this one then finds it and does not recurse forever.
          Resolver.addResolver(className, new SourceFileResolver(cf));

          Hashtable depends = new Hashtable();

          for (i=0; i<cf.constant_pool_count-1; i++)
            {
              byte entry_type = cf.classfile[cf.constant_pool_indexes[i]];

              if (entry_type==ConstantPoolEntry.CONSTANT_Class)
              {
                int index = ConstantPoolEntry.getFirstIndex(cf.classfile,
                                                            cf.constant_pool_indexes[i]);

                String name = cf.readUTF8(index);

                // An array name like "[Lfoo/Bar;" is reduced to "foo/Bar". A primitive array such
                // as "[I" has no 'L', so offset becomes 0 and the name is dropped.
                if (name.charAt(0)=='[')
                {
                  // array ref format: [Lblah -- reduce it to just blah
                  int offset = name.indexOf('L');

                  offset++;

                  if (offset==0)
                    name = null;
                  else
                  {
                    name = name.substring(offset, name.indexOf(';'));
                  }
                }

                if (name!=null)
                  depends.put(name, name);

              }
              else if (entry_type==ConstantPoolEntry.CONSTANT_NameAndType)
              {
                int index = ConstantPoolEntry.getNextIndex(cf.classfile,
                                                           cf.constant_pool_indexes[i]);
                String t = cf.readUTF8(index);

                checkDescriptorForClasses(t, depends);
              }
              else if ((entry_type==ConstantPoolEntry.CONSTANT_Double) ||
                    (entry_type==ConstantPoolEntry.CONSTANT_Long))
            {
              // Long and double constants take two pool slots, so the second slot is skipped.
              i++;
              // advance the index by one -- a long or double constant in
              // the pool takes up two entries in the pool
            }
          }

          for (i=0; i<cf.methods.length; i++)
            checkDescriptorForClasses(cf.methods[i].name, depends);

          for (i=0; i<cf.fields.length; i++)
            checkDescriptorForClasses(cf.fields[i].name, depends);

          Enumeration e = depends.keys();

          while (e.hasMoreElements())
          {
            String name = (String)e.nextElement();

            // Dependency names are turned into slash form before lookup.
            name = name.replace('.','/');

            // if the class is not found, load
            // the class

            if (Resolver.getResolver(name) == null)
            {
              Class_File dependency = (Class_File)preloads.get(name);

              if (dependency == null)
              {
                 if (CLASSPATHFIND || PATHFIND)
                 {
                   try
                   {
                     InputStream classfile_stream = findFile(name, name+".class");

                     dependency = new Class_File(classfile_stream);
                     dependency.initialize();
                   }
                   catch (Exception e2)
                   {
                     System.out.println("Could not find the class "+name);
                     dependency = null;
                   }
                 }

                 if (dependency == null)
                     throw new ClassNotFoundException("Could not find the class "+name);
              }

              cf.addDependentClass(name);

              loadClass(dependency);
            }
          }
        }
    }
    catch (ClassNotFoundException cnf)
    {
      // Rethrown unchanged. Any other failure is wrapped so callers see only
      // ClassNotFoundException.
      throw cnf;
    }
    catch (Throwable t)
    {
      System.out.println("Throwable: "+t.toString());
      t.printStackTrace();

      throw new ClassNotFoundException(t.toString());
    }
  }

  /**
   * Method loadingAPI
   */
  public static boolean loadingAPI()
  {
    return (loading_mode==LOADING_API);
  }

  /**
   * makeClassList using class_start --- from set member variable
   */
  public static String[] makeClassList()
  {
    return makeClassList(class_start);
  }

  /**
   * Used by writeClasses --- very important that the number of classes that
   * will be written out match with the number returned by getNumberOfClasses()
   */
  public static String[] makeClassList(int skip)
  {
    // this should only be called after ALL loadClass(Class_File) have been invoked
    // (i.e., after beginLoading())

    if (classlist != null)
      return classlist;

    Hashtable items = Class_File.getAllClasses();
    Enumeration e = items.keys();

    classlist = new String[items.size()];

    while (e.hasMoreElements())
    {
      String className = (String)e.nextElement();

      int classNumber = Resolver.getResolver(className).getClassNumber();

      // Class numbers must be contiguous from skip. A number outside the range fails, and an
      // unused slot stays null. The list is cached until clearClassList, so getNumberOfClasses and
      // writeClasses see the same list.
      classlist[classNumber - skip] = className;
    }

    return classlist;
  }

  /**
   * Reads a class file from the stream and keeps it until beginLoading() is called.
   *
   * @param in the class file stream
   * @exception ClassNotFoundException if the class file could not be read
   */
  public void preLoad(InputStream in)
      throws ClassNotFoundException
  {
    try
    {
      Class_File class_file = new Class_File(in);

      class_file.initialize();

      // Keyed by class name, so a second file for the same class replaces the first.
      preloads.put(class_file.class_name, class_file);
    }
    catch(Throwable t)
    {
      System.out.println("Could not create Class_File from input stream: "+
                         t.toString());

      t.printStackTrace();
      throw new ClassNotFoundException("Could not create Class_File from input stream: "+
                                       t.toString());
    }
  }

  /**
   * Method searchPath
   */
  private static InputStream searchPath(String path, String target)
     throws java.io.IOException
  {
    // Path elements may be separated by ';', ':' or ','.
    StringTokenizer st = new StringTokenizer(path,";:,",false);

    while (st.hasMoreTokens())
    {
      String spath = st.nextToken();

      File dir = new File(spath);

      if (dir.isDirectory())
      {
        File child = new File(dir,target);

        if (child.exists())
        {
          System.out.println("Loading "+target+" from file "+child.getAbsolutePath());

          return new java.io.FileInputStream( child );
        }
      }
      else // Perhaps it is a ZIP file?
      {
        // Any element that is not a directory is tried as a ZIP archive. Any failure, including a
        // missing entry, moves on to the next element.
        try
        {
          ZipFile zfile =
            new ZipFile(dir);

          InputStream in_stream =

          zfile.getInputStream( zfile.getEntry(target) );

          System.out.println("Loading "+target+" from ZIP archive "+dir.getAbsolutePath());

          return in_stream;
        }
        catch (Exception e)
        {
        }
      }
    }

    return null;
  }

  /**
   * Sorts the interface method table in descending order of the index's
   * low byte, the byte that is stored, keeping the method numbers in step
   */
  static void sortIMT( int[] ar, int[] ar2, int count)
  {
    int max,max_index,temp,temp2;

    for (int curr=0; curr<count-1; curr++)
    {
      max = ar[curr] & 0xff;
      max_index = curr;
      for (int i=curr+1; i<count; i++)
        if ((ar[i] & 0xff)>max)
          {
            max = ar[i] & 0xff;
            max_index = i;
          }

      temp = ar[curr];
      ar[curr] = ar[max_index];
      ar[max_index] = temp;

      temp2 = ar2[curr];
      ar2[curr]=ar2[max_index];
      ar2[max_index]=temp2;
    }
  }

  /**
   * If the streaming out to the API or application space fails, an exception
   * will be thrown.
   *
   * @param out
   * @param extendedIMT write the expanded interface method table format
   * @return the size of each class written
   */
  public int[] writeClasses( OutputStream out, boolean extendedIMT)
  {
    // inited to null for the catch statement
    String cns = null;

    int static_classes = 0;

    try
    {
      int num_methods;

      boolean is_db_stream = 
          out instanceof
          DBOutputStream;

      String classes[] = makeClassList(class_start);

      Hashtable all_classes = Class_File.getAllClasses();

      int[] class_sizes = new int[classes.length];

      for (int j=0; j<classes.length; j++)
      {
        cns = classes[j];

        int pre_trash_size = th.getSize();

        // do fresh creates for the interface method table structures
        if (interface_hash_list.length<Resolver.nextAvailableInterfaceHash)
          interface_hash_list = new String[ Resolver.nextAvailableInterfaceHash ];

        for (int i=0; i<interface_hash_list.length; i++)
          interface_hash_list[i] = null;

        int IIMTCOUNT = 0;

        String class_name = classes[j];
        Class_File cf = (Class_File)all_classes.get( class_name );

        Resolver r = Resolver.getResolver( class_name );

        String super_class_name = r.getSuperClassName();
        Resolver spr = null;

        if (super_class_name != null)
          spr = Resolver.getResolver( super_class_name );

        if (is_db_stream)
          ((DBOutputStream)out).print(
              ";\r\n" +
              "; Class " + class_name + "\r\n" +
              "; Superclass " + super_class_name + "\r\n" +
              "; " + "\r\n");

        String[] interface_name_list = r.getInterfaceList();
        int interface_count = interface_name_list.length;
        int[] interface_class_list = new int[interface_count];

        for (int i=0; i<interface_count; i++)
          interface_class_list[i] = Resolver.getResolver(
                interface_name_list[i] ).getClassNumber();

        String[] s_list = r.getSuperInterfaces();
        int super_interface_count = s_list.length;
        int[] super_interface_class_list = new int[super_interface_count];

        for (int i=0; i<super_interface_count; i++)
          super_interface_class_list[i] = Resolver.getResolver(
                s_list[i] ).getClassNumber();

        // first, create one list of interfaces
        String[] interface_list = new String[
                                    super_interface_count + interface_count];

        if (interface_count>0)
          System.arraycopy(interface_name_list, 0,
                interface_list, 0,
                interface_count);

        if (super_interface_count>0)
          System.arraycopy(s_list, 0,
            interface_list, interface_count,
                super_interface_count);

        /*
         * reduce the size of the constant pool for TINI
         * and create a mapping between the TINI and
         * PC constant pool indices
         */
        int reduced_constant_pool_indices[] =
           cf.cleanseConstantPoolForTINI();

        // yes, this hashtable is emptied for every class loaded
        Hashtable all_INHERITED_INTERFACE_NAMES = new Hashtable();

        Resolver super_r = r;

        if (interface_list.length>0)
          {

            for (int i=0; i<interface_list.length; i++)
              {
                String curr_interface = interface_list[i];
                Resolver rlvr = Resolver.getResolver(curr_interface);

                while (rlvr != null)
                  {
                    // add the interface name
                    Enumeration e2 = rlvr.getMethodsAndNumbers().keys();

                    while (e2.hasMoreElements())
                      {
                        String m_name = (String)e2.nextElement();

                        int hash = Resolver.getInterfaceMethodHash(
                            curr_interface,m_name);

                        if (hash==-1)
                          {
                            throw new RuntimeException("Problem: the method "+m_name+" does not have an interface hash entry");
                          }
                        else
                          {
                            all_INHERITED_INTERFACE_NAMES.put(
                                curr_interface+"!"+m_name, new Integer(hash));

                            if (interface_hash_list[
                                hash] == null)
                              IIMTCOUNT++;


                            interface_hash_list[hash] = m_name;
                          }

                      }

                    // Walks up the interface chain through getSuperClassName. It stops before any
                    // resolver whose own superclass is null, so the top of the chain adds no
                    // methods.
                    curr_interface = rlvr.getSuperClassName();
                    rlvr = Resolver.getResolver(curr_interface);

                    if (rlvr.getSuperClassName() == null)
                      rlvr = null;
                  }

              }

          }

        int iimt_INHERITED_INTERFACE_INDICES[] = new
                           int[all_INHERITED_INTERFACE_NAMES.size()];

        int iimt_INHERITED_INTERFACE_METHODS[] = new
           int[iimt_INHERITED_INTERFACE_INDICES.length];

        int iimtcount = 0;

        if (r.isInterfaceClass(class_name) == false)
          {
            iimtcount = 0;

            for (int i=0; i<interface_hash_list.length; i++)
            {
              if (interface_hash_list[i] != null)
              {
                String m_name = interface_hash_list[i];
                int index = i;

                int method_number =
                  r.getMethodNumber(m_name);

                // A <clinit> can appear among interface methods without a method number. It is
                // skipped instead of being treated as unimplemented.
                if ( method_number == -1 )
                {
                  // clinits will NOT have a method number
                  if (!m_name.equals("<clinit>:()V"))
                    throw new RuntimeException("Problem: The class "+
                                               class_name+" does not appear to implement "+
                                               m_name);
                }
                else
                  {
                    iimt_INHERITED_INTERFACE_INDICES[iimtcount] =
                      index;

                    iimt_INHERITED_INTERFACE_METHODS[iimtcount] = method_number;
                    iimtcount++;
                  }
              }
            }

            // The expanded format indexes up to 65535 hashes. The standard format only warns above
            // 255, because it fails later only if two indices really collide on the low byte.
            if ( extendedIMT )
            {
              if (interface_hash_list.length > Limitations.MAX_INTERFACEMETHODS_16BIT)
                throw new RuntimeException("Max global unique class interface methods exceeded.  "+
                    "Limitation is "+Limitations.MAX_INTERFACEMETHODS_16BIT+" and interface_hash_list has "+interface_hash_list.length);
            }
            else if (interface_hash_list.length > Limitations.MAX_INTERFACEMETHODS)
            {
              System.out.println("WARNING: Max global unique class interface methods exceeded.  "+
                  "Limitation is "+Limitations.MAX_INTERFACEMETHODS+" and interface_hash_list has "+interface_hash_list.length+".");
              System.out.println("Continuing class file processing until actual IMT collision is detected.");
            }
          }
        else
        {
          // interfaces carry no inherited interface method table
          iimt_INHERITED_INTERFACE_INDICES = new int[0];
          iimt_INHERITED_INTERFACE_METHODS = new int[0];
        }

        num_methods = 0;

        int method_count = r.getMethodCount();

        // an interface gets an empty method dispatch table

        if (r.isInterfaceClass(class_name) == true)
          method_count = 0;

        int[] method_table_dispatch = new int[method_count];

        // extra needed for size of field table

        int MAX_CLASSMETHODCOUNT = th.calculateMethodTableSize(cf);
        int MAX_FIELD_TABLE_SIZE = th.calculateFieldTableSize(cf);

        if (REFLECT == false)
        {
          // if the REFLECT bits is off (default is on) then turn on those classes
          // you want in a reflection hashtable and off for the others

          if (classesToReflect.get(class_name) == null)
            {
              MAX_CLASSMETHODCOUNT = 0;
              MAX_FIELD_TABLE_SIZE = 0;
            }



        }

        // The 22 fixed bytes are the fields written before the variable tables: length (2), class
        // number (2), superclass number (2), static count (1), instance count (1), clinit offset
        // (2), access flags (2), interface array index (2), dispatch length (2), IMT count (1),
        // string table length (2), field table size (1) and method table size (2). The expanded
        // IMT format swaps the one-byte count for a zero byte, four marker bytes and a two-byte
        // count, so it gives 22 - 1 + 7 = 28.
        int INFO_BLOCK_LENGTH =
          22 +
          cf.string_table.length +
          (method_count * 2) + // METHOD TABLE DISPATCH

          /* the length of the interface method table will ALWAYS
           * be a multiple of 3 -- a byte index and then a short
           */
          (3 * iimtcount) +

          (MAX_FIELD_TABLE_SIZE * 7) +
          (MAX_CLASSMETHODCOUNT * 7);

        // Expanded IMT format
        if ( extendedIMT )
          INFO_BLOCK_LENGTH = 28 +
          cf.string_table.length +
          (method_count * 2) + // METHOD TABLE DISPATCH

          /* the length of the expanded interface method table will ALWAYS
           * be a multiple of 4 -- a two byte index and then a short
           */
          (4 * iimtcount) +

          (MAX_FIELD_TABLE_SIZE * 7) +
          (MAX_CLASSMETHODCOUNT * 7);

        int INTERFACE_ARRAY_INDEX = cf.tini_pool.length;

        // Method code follows the info block, the TINI pool, the interface count byte with two
        // bytes per interface, and the super-interface count byte with two bytes per entry. With a
        // 100-byte pool, 2 interfaces, a 60-byte info block and no super-interfaces, the first
        // method starts at 100 + 1 + 4 + 60 + 1 + 0 = 166.
        int code_start =
                        INTERFACE_ARRAY_INDEX + 1 +
                        ( ( interface_count * 2 ) +
                          INFO_BLOCK_LENGTH + 1 +
                          ( super_interface_count * 2 ) );

        int offset = 0;
        int CLINIT_OFFSET = 0;

        // Slots for method numbers without code in this class keep 65280. Real offsets are kept
        // below 65280 by the checks before each method and after the class, so a valid offset
        // never equals this default.
        for (int i=0; i<method_count; i++)
        {
          // invalid offset is 0
          // method table defaults to pointing to 255.255
          method_table_dispatch[i] = 65280;
        }

        offset = code_start;

        for (int i=0; i<cf.methods.length; i++)
        {
          // Checked before adding the method's size, so this limits where a method starts. The
          // overall end is checked after the class is written.
          if (offset > Limitations.MAX_METHODDISPATCHOFFSET)
          throw new RuntimeException("Max method_offset exceeded in "+
              class_name+"."+
              cf.methods[i].name+"(). Limitation is "+Limitations.MAX_METHODDISPATCHOFFSET+
              " and "+class_name+" has "+offset);

          int mn = r.getMethodNumber(cf.methods[i].name);

          if (mn == -1)
          {
            // only native methods may lack a method number
            if ((cf.methods[i].access_flags & InfoStructure.NATIVE) != InfoStructure.NATIVE)
            {
              throw new RuntimeException("Problem, could not find entry for this non-native method: "+
                                         cf.methods[i].name);
            }
          }
          else
          {

            // Interfaces have no dispatch table (method_count was forced to 0), so writing here
            // would go out of bounds.
            if (r.isInterfaceClass(class_name) == false)
              method_table_dispatch[ mn ] = offset;

            if (cf.methods[i].code != null)
            {
              // An offset of 0 means the class has no static initializer. code_start is at least
              // 22, so a real offset is never 0.
              if ((CLINIT_OFFSET == 0) &&
                                  (cf.methods[i].name.equals("<clinit>:()V")))
                CLINIT_OFFSET = offset;

              // Constant pool references are rewritten, and optionally compacted, before the entry
              // size is taken. The size then matches the code that is written later.
              cf.methods[i].code.
                                 translateConstantPoolReferences(reduced_constant_pool_indices);

              if( TINIConvertor.optimizeBytes )
              {
                cf.methods[i].code.
                  eliminateConstantPoolWaste();
              }

              int code_size =
                cf.methods[i].code.getTINIEntrySize();

              offset = offset + code_size;
            }
          }

        }

        try
        {
          // DataOutputStream adds no buffering, so direct out.write calls and dos calls reach the
          // stream in the order they are made.
          DataOutputStream dos = new DataOutputStream(out);

          // output to the stream!
          if (INFO_BLOCK_LENGTH > 65535)
          throw new RuntimeException("Max INFO_BLOCK_LENGTH exceeded in "+
          class_name+"."+
          " Limitation is "+65535+
          " and "+class_name+" has "+INFO_BLOCK_LENGTH);

          // The stored length leaves out its own two bytes. A block of 60 bytes is written as 58.
          dos.writeShort((INFO_BLOCK_LENGTH-2));

          dos.writeShort( r.getClassNumber() );
          if (spr!=null)
            dos.writeShort(spr.getClassNumber());
          else
            dos.writeShort(0); // super class number (for finalize)


          if ((r.getStaticCount()) > Limitations.MAX_STATICFIELDS)
          throw new RuntimeException("Max static fields exceeded in "+
            class_name+".  Limitation is "+Limitations.MAX_STATICFIELDS+
            " and "+class_name+" has "+r.getStaticCount());


          if ((r.getInstanceCount()) > Limitations.MAX_INSTANCEFIELDS)
          throw new RuntimeException("Max instance fields exceeded in "+
              class_name+".  Limitation is "+Limitations.MAX_INSTANCEFIELDS+
              " and "+class_name+" has "+r.getInstanceCount());



          int sze = r.getStaticCount();

          // count the classes that have static fields
          if (sze > 0)
            static_classes++;

          // Static and instance counts are single bytes, hence the 255 limits checked above.
          out.write(sze);

          sze = r.getInstanceCount();

          out.write(sze);

          if ((CLINIT_OFFSET) > 65535)
            throw new RuntimeException("Max CLINIT_OFFSET exceeded in "+
                class_name+"."+
                " Limitation is "+65535+
                " and "+class_name+" has "+CLINIT_OFFSET);

          dos.writeShort( CLINIT_OFFSET );

          dos.writeShort( (cf.access_flags ) );

          if (INTERFACE_ARRAY_INDEX > 65535)
            throw new RuntimeException("Max INTERFACE_ARRAY exceeded in "+
                class_name+"."+
                " Limitation is "+65535+
                " and "+class_name+" has "+INTERFACE_ARRAY_INDEX);

          dos.writeShort( INTERFACE_ARRAY_INDEX );

          int mtds = method_table_dispatch.length;

          // At most 32767 entries keep the byte length at 65534 or less, which fits the two bytes
          // written next. These are written low byte first, and out.write keeps only the low 8
          // bits of each value.
          if (mtds > 32767)
            throw new RuntimeException("Max method_table_dispatch exceeded in "+
                class_name+"."+
                " Limitation is "+32767+
                " and "+class_name+" has "+mtds);

          // two bytes for each entry
          out.write( method_table_dispatch.length * 2 );

          // high byte
          out.write( (method_table_dispatch.length*2)>>8 );

          for (int i=0; i<method_table_dispatch.length; i++)
            dos.writeShort( method_table_dispatch[i] );

          int max_int_mtd_count;

          if ( extendedIMT )
            max_int_mtd_count = Limitations.MAX_INTERFACEMETHODS_16BIT;
          else
            max_int_mtd_count = Limitations.MAX_INTERFACEMETHODS;

          if (iimtcount > max_int_mtd_count)
            {
              dumpIMT( interface_hash_list, iimt_INHERITED_INTERFACE_INDICES, iimtcount );

              throw new RuntimeException("Max class interface methods exceeded in "+
                  class_name+"."+
                  " Limitation is "+max_int_mtd_count+
                  " and "+class_name+" has "+iimtcount);
            }

          // In the expanded format a zero takes the place of the one-byte IMT count. The four
          // marker bytes and the real two-byte count follow it.
          if ( extendedIMT ) {
            out.write( 0 );
            out.write( EXPANDEDIMT_MAGIC0 ); // some kind of identifier...
            out.write( EXPANDEDIMT_MAGIC1 ); // another identifier...
            out.write( EXPANDEDIMT_MAGIC2 ); // another identifier...
            out.write( EXPANDEDIMT_MAGIC3 ); // the last identifier...
            // The count is written low byte first, unlike the writeShort fields. This is the same
            // order as the dispatch table length.
            out.write( iimtcount ); // low byte of iimtcount
            out.write( iimtcount>>8 ); // high byte of iimtcount

            for (int k=0; k<iimtcount; k++)
            {

              // The expanded index goes out low byte first. The method number after it goes out
              // high byte first through writeShort. Index 0x0123 with method 5 gives the bytes
              // 0x23 0x01 0x00 0x05.
              dos.write( iimt_INHERITED_INTERFACE_INDICES[k]   ); // index -- low byte
              dos.write( iimt_INHERITED_INTERFACE_INDICES[k]>>8); // index -- high byte
              dos.writeShort( iimt_INHERITED_INTERFACE_METHODS[k] ); // methods & keys

            }
          } else {
            // The standard format sorts the indices in descending order of their low byte,
            // keeping method numbers paired with them, and then fails if adjacent entries share a
            // low byte. Such entries could not be told apart once truncated to one byte.
            sortIMT(iimt_INHERITED_INTERFACE_INDICES,
              iimt_INHERITED_INTERFACE_METHODS,
              iimtcount);

            if (checkForLSBDuplicates( iimt_INHERITED_INTERFACE_INDICES,
                                       iimtcount  ) != 0)
            {
              throw new RuntimeException("Duplicate interface method dispatch entries. "+
              "Max global unique class interface methods exceeded.  "+
              "Limitation is "+255+
              " and interface_hash_list has "+interface_hash_list.length);
            }

            out.write( iimtcount );


            for (int k=0; k<iimtcount; k++)
            {

              // Only the low 8 bits of the hash index are stored. An index of 300 is written as
              // 44, which is why collisions on the low byte must be rejected first.
              dos.write( iimt_INHERITED_INTERFACE_INDICES[k]   ); // index -- low byte
              dos.writeShort( iimt_INHERITED_INTERFACE_METHODS[k]  ); // methods

            }
          }

          if (cf.string_table.length > 65535)
          throw new RuntimeException("Max string_table.length exceeded in "+
              class_name+"."+
              " Limitation is "+65535+
              " and "+class_name+" has "+cf.string_table.length);

          dos.writeShort( cf.string_table.length );

          dos.write( cf.string_table );

          if ( MAX_FIELD_TABLE_SIZE > 255)
          throw new RuntimeException("Max field_table_size exceeded in "+
              class_name+"."+
              " Limitation is "+255+
              " and "+class_name+" has "+MAX_FIELD_TABLE_SIZE);

          dos.write( MAX_FIELD_TABLE_SIZE );

          // Uses the same condition under which both table sizes were zeroed above. When a class
          // is not reflected, a size of 0 is written and no table follows.
          if (REFLECT || (classesToReflect.get(class_name) != null))
            {
              th.createFieldEntryTable( cf, r, reduced_constant_pool_indices, dos );
              TRASH_HEAP_EXISTS = true;
            }

          if (MAX_CLASSMETHODCOUNT>Limitations.MAX_CLASSMETHODCOUNT)
          throw new RuntimeException("Max MAX_CLASSMETHODCOUNT exceeded in "+
              class_name+"."+
              " Limitation is "+Limitations.MAX_CLASSMETHODCOUNT+
              " and "+class_name+" has "+MAX_CLASSMETHODCOUNT);

          dos.writeShort( MAX_CLASSMETHODCOUNT );

          if (REFLECT || (classesToReflect.get(class_name) != null))
            {
              th.createMethodEntryTable( cf, r, dos );
            }

          dos.write( cf.tini_pool );

          if (interface_count > 255)
          throw new RuntimeException("Max interfacecount exceeded in "+
              class_name+"."+
              " Limitation is "+255+
              " and "+class_name+" has "+interface_count);

          dos.write( interface_count );

          for (int k=0; k<interface_count; k++)
          {

            dos.writeShort( interface_class_list[k]   );

          }

          if (super_interface_count > 255)
          throw new RuntimeException("Max other_interfacecount exceeded in "+
              class_name+"."+
              " Limitation is "+255+
              " and "+class_name+" has "+super_interface_count);

          dos.write( super_interface_count );

          for (int k=0; k<super_interface_count; k++)
                dos.writeShort( super_interface_class_list[k] );

          for (int i=0; i<cf.methods.length; i++)
            {
              if (cf.methods[i].code != null)
                {
                    num_methods++;

                    if (is_db_stream)
                      ((DBOutputStream)out).print("; "+class_name+"."+
                          cf.methods[i].name+"\r\n");

                    int mn = r.getMethodNumber(cf.methods[i].name);

                    if (mn != -1)
                      {
                        int nargs = ConstantPoolEntry.countNargs(cf.methods[i].name);

                        // The argument count uses the low bits and bit 64 marks a synchronized method,
                        // so the largest value, 32 | 64 = 96, still fits in one byte.
                        if (nargs > Limitations.MAX_NARGS )
                          throw new RuntimeException("Max method arguments exceeded in "+
                                class_name+"."+
                                cf.methods[i].name+"."+
                                " Limitation is "+Limitations.MAX_NARGS+
                                " and "+class_name+" has "+nargs);

                        // need the method flags for this
                        int java_method_flags = r.getJavaMethodFlags(mn);

                        // mark synchronized methods
                        if ((java_method_flags & InfoStructure.SYNCHRONIZED) ==
                            InfoStructure.SYNCHRONIZED)

                          nargs |= 64;

                        out.write( nargs );


                        // max_stack and max_locals are each written as a single byte, within the
                        // limits checked here.
                        if (cf.methods[i].code.max_stack > Limitations.MAX_STACKCELLS )
                          throw new RuntimeException("Max method stack requirements exceeded in "+
                                class_name+"."+
                                cf.methods[i].name+"."+
                                " Limitation is "+Limitations.MAX_STACKCELLS+
                                " and "+class_name+" has "+cf.methods[i].code.max_stack);

                        out.write( cf.methods[i].code.max_stack );

                        if (cf.methods[i].code.max_locals > Limitations.MAX_LOCALS )
                          throw new RuntimeException("Max local requirements exceeded in "+
                                class_name+"."+
                                cf.methods[i].name+"."+
                                " Limitation is "+Limitations.MAX_LOCALS+
                                " and "+class_name+" has "+cf.methods[i].code.max_locals);

                        out.write( cf.methods[i].code.max_locals );

                        dos.writeShort( cf.methods[i].code.code_length );
                        dos.write(cf.methods[i].code.code,
                                               0,
                                               cf.methods[i].code.code_length);

                        int cet;
                        cet = cf.methods[i].code.exception_table_length;

                        if (cet > Limitations.MAX_EXCEPTIONHANDLERS )
                        {
                          throw new RuntimeException("Max local requirements exceeded in "+
                                class_name+"."+
                                cf.methods[i].name+"."+
                                " Limitation is "+Limitations.MAX_EXCEPTIONHANDLERS+
                                " and "+class_name+" has "+cet);
                        }

                        out.write( cf.methods[i].code.exception_table_length );

                        // A class-file exception entry is 8 bytes. The first 6 (start, end and
                        // handler pc) are copied as they are, and the 2-byte catch type is
                        // replaced by the TINI class number. It is 0 when no exception name is
                        // given.
                        for (int m=0; m<cf.methods[i].code.exception_table_length; m++)
                        {
                          dos.write( cf.methods[i].code.exception_table,
                                              m*8, 6);

                          String exceptionName = cf.methods[i].code.exception_names[m];

                          cet = 0;

                          if (exceptionName != null)
                              cet = Resolver.getResolver(exceptionName).getClassNumber();

                          dos.writeShort( cet );
                        }
                      }

                }
            }
        }
        catch(IOException e)
        {
          throw new RuntimeException("Could not write the class file out: "+
                                     e.toString());
        }

        // The difference is what this class alone added to the trash heap.
        int post_trash_size = th.getSize();

        int total_heap_size = post_trash_size - pre_trash_size;

        // In dynamic mode each class gets its own trash heap. Otherwise the same heap object is
        // added once per class.
        heaps.addElement(th);

        if (loading_mode == LOADING_DYNAMIC)
          th = new TrashHeap( loading_mode, false );

        String out_cn = Integer.toHexString( r.getClassNumber() );

        System.out.println("Class "+class_name+", size "+offset+", CNUM "+out_cn+
                           ", TH Contrib: "+total_heap_size);

        Statistics.addClassEntry( class_name, offset, r.getStaticCount(), r.getInstanceCount(), num_methods );


        // determine whether there is an offset that exceeds the
        // limits of TINI class files
        class_sizes[j] = offset;

        // offset ends as the total size of the class record, since it was advanced past every
        // method's code.
        if (class_sizes[j] >= 65280)
          throw new RuntimeException("This class file is too large (> 64K) for TINI: "+
              class_name);

      }

      // Checked once after all classes, because the count covers the whole set being written.
      if (static_classes > 255)
      {
        throw new RuntimeException("Only "+255+
                           " classes can have static fields.  This application has "+
                           static_classes+
                           " classes with static fields.");
      }

      return class_sizes;

    }
    catch(Throwable t)
    {
      // Every failure, including the limit checks, ends up here and is reported with the class
      // being written.
      if (cns != null)
        System.out.println("Problem while parsing class "+cns);
      else
        System.out.println("Could not begin parsing classes!");


      t.printStackTrace();

      throw new RuntimeException("TINIClassLoader.writeClasses failed!");
    }
  }
}
