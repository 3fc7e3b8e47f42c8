package com.fenlavan.system.classloader.disassembly;

import com.fenlavan.system.classloader.TINIClassLoader;
import com.fenlavan.system.classloader.output.Limitations;
import com.fenlavan.system.classloader.reflection.Resolver;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The <code>Class_File</code> class is the representation of a Java class
 * file in memory.
 *  In here, we dissect the class file, recording the offsets of the
 * constant pool entries, storing a parsed form of the fields and methods,
 * marking useless pool entries, building the string table and
 * registering the class in the hashtable of all classes.<br>
 *
 * <u><b>format</b></u><br>
 * all of the constant pool information<br>
 * pointers to the start of each constant pool element.<br>
 * this class's name<br>
 * hashtable of all classes keyed to their names<br>
 * list of classes that are dependencies<br>
 */
public class Class_File
{


/**
 * AccessFlags [u2]: Public -> 0x0001<br>
 * The class is declared public and may be accessed from outside its
 * package
 */
public final static int PUBLIC = 0x0001;



/**
 * AccessFlags [u2]: Final -> 0x0010<br>
 * The class is declared final and no subclasses are allowed
 */
public final static int FINAL = 0x0010;



/**
 * AccessFlags [u2]: Super -> 0x0020<br>
 * The class is treated as a superclass regardless of the actual
 * ACC__SUPER flag
 */
public final static int SUPER = 0x0020;


/**
 * AccessFlags [u2]: Interface -> 0x0200<br>
 * The class is declared as an interface
 */
public final static int INTERFACE = 0x0200;



/**
 * AccessFlags [u2]: Abstract -> 0x0400<br>
 * The class is declared as abstract and may not be instantiated
 */
public final static int ABSTRACT = 0x0400;


/**
 * <b><u>Class::magic</u></b><br>
 *ClassFile [u4]: magic -> must be 0xCAFEBABE<br>
 * The magic item supplies the magic number identifying the class file
 * format;it has the value 0xCAFEBABE
 */
public int  magic;


/**
 *<b><u>Class::major</u></b><br>
 *ClassFile [u2]: major -> major version number<br>
 * If a valid class to be loaded by a Java virtual machine, a class
 * file must have the major version number
 */
public int  major;


/**
 *<b><u>Class::minor</u></b><br>
 * ClassFile [u2]: minor -> minor version number<br>
 *If a valid class to be loaded by a Java virtual machine, a class
 * file must have the minor version number
 */
public int  minor;


/**
 *<b><u>Class::constant_pool_count</u></b><br>
 * ClassFile [u2]: constant_pool_count -> count of constant pool table
 */
public int  constant_pool_count;


/**
 *<b><u>Class::constant_pool_indexes</u></b><br>
 * This is an array of indexes that points into the constant pool for
 * each of its elements
 */
public int [] constant_pool_indexes;


/**
 *<b><u>Class::pool_entry_useless</u></b><br>
 * This boolean array contains a flag for each element of the
 * constant pool telling whether it's useless once this Class_File is
 * TINIfied
 */
public boolean [] pool_entry_useless;


/**
 *<b><u>Class::access_flags</u></b><br>
 * This value is a mask of the following modifiers:
 * Public, final abstract, interface
 */
public int  access_flags;


/**
 *<b><u>Class::this_class</u></b><br>
 * ClassFile [u2]: this_class -> pointer into constant pool for class
 * info stuff<br>
 * The value of the this_class item must be a valid index into the constant
 * pool table.  The constant pool entry at that index must be a
 * CONSTANT_Class_info structure representing this class or interface
 */
public int  this_class;


/**
 *<b><u>Class::super_class</u></b><br>
 * ClassFile [u2]: super_class -> pointer into constant pool for class
 * info stuff<br>
 * The value of the super_class item must either be zero or a valid
 * index into the constant pool table.  If its value is not zero, then
 * the constant pool entry at that index must be a CONSTANT_Class_info
 * structure representing the superclass of the class defined by this
 * class file
 */
public int  super_class;


/**
 *<b><u>Class::interfaces</u></b><br>
 * classFile [u2]: interfaces -> pointer into constant pool array<br>
 * Each item in the interfaces array must be a valid index into the constant
 * pool table.<br>
 * the constant pool entry at that index must be a CONSTANT_Class_info
 * structure representing an interface that is a superinterface of the
 * class defined by this class file
 */
public int [] interfaces;

/**
 * <b><u>Class::fields</u></b><br>
 * Each value in the fields table must be an InfoStructure that
 * must represent a full valid description of a field in the class defined
 *
 * by this class file
 */
public InfoStructure [] fields;


/**
 * <b><u>Class::methods</u></b><br>
 * Each value in the methods table must be an InfoStructure that
 * must represent a full valid description of a method in the class defined
 *
 * by this class file

 */
public InfoStructure [] methods;


/**
 * <b><u>Class::tini_constant_pool_count</u></b><br>
 *
 * The constant pool count once the useless entries are removed
 */
public int  tini_constant_pool_count;


/**
 *<u><b>Class::tini_pool</b></u><br>
 *
 * This array is the tinified, cleansed, constant pool for this class
 * file
 *
 */
public byte [] tini_pool;


/**
 *<b><u>Class::string_table</u></b><br>
 *
 * This array holds the class's name followed by the contents of each
 * String constant pool entry, each preceded by its two byte length
 *
 */
public byte [] string_table;


/**
 * <b><u>Class::classfile</u></b><br>
 *
 * The class file byte array
 *
 */
public byte [] classfile ;


/**
 * <b><u>Class::class_name</u></b><br>
 *
 * This class's name as a string
 */
public String class_name = null;

/**
 * <b><u>Class::super_class_name</u></b><br>
 *
 * This class's superclass's name as a string
 */
public String super_class_name = null;




/**
 * <b><u>Class::class_hashtable</u></b><br>
 * This involves all the classes for which we have information.
 * It is keyed to the class name
 */
public static Hashtable class_hashtable = new Hashtable();


/**
 * <b><u>Class::baos</u></b><br>
 * a ByteArrayOutputStream for reading in the class files
 */
static ByteArrayOutputStream baos = new ByteArrayOutputStream();


/**
 * <b><u>Class::reader</u></b><br>
 * a byte array for reading in our class files
 */
static byte [] reader = new byte [1024];


/**
 * <b><u>Class::CONVERTING</u></b><br>
 *
 * This tells whether the String entries of the constant pool are
 * rewritten to point into the string table
 */
boolean CONVERTING = true;


/**
 * <b><u>Class::dependentClasses</u></b><br>
 * a vector of the UTF8 names of the dependent classes in this class's
 * pool
 */
Vector dependentClasses = new Vector();


/**
 * <b><u>Class::source</u></b><br>
 * the InputStream that gives us the class data
 */
private InputStream source = null;


/**
 * <b><u>Class::num_strings</u></b><br>
 * the total number of strings written into string tables
 */
public static int num_strings = 0;


/**
 * This Class_File constructor makes a Class_File that reads its
 * class data from the given input stream.
 * @param source the InputStream that gives the class data
 */
public Class_File (InputStream source)
{
  this.source = source;
}


/**
 * the constructor for Class_File objects.
 *
 * It builds a Class_File that reads its class data from the given
 * input stream.
 *
 * @param source the InputStream that gives the class data
 * @param converting whether the String entries of the constant pool are
 * rewritten to point into the string table
 */
public Class_File (InputStream source, boolean converting)
{

  this.CONVERTING = converting;
  this.source = source;
}


/**
 * Add classes to the dependent class list
 * This puts the classes onto the dependent class list
 * which says which classes "this" depends on in its
 * constant pool
 * @param classname the UTF8 name of the dependent class
 */
public void addDependentClass(String classname)
{
  dependentClasses.addElement(classname);
}


/**
 * <b><u>Class::cleanseConstantPoolForTINI</u></b><br>
 * Cleanse the constant pool so that it is ready to be tinified
 * and put on the TINI
 * @return an array of indexes for remapping on the TINI where the key value
 * is the old offset and the new value is the new offset
 */
public int [] cleanseConstantPoolForTINI()
{
  // One 5-byte slot per kept pool entry. tini_constant_pool_count starts at constant_pool_count
  // and drops by one per useless entry, and index 0 is never stored, hence the -1. Example: count
  // 20 with 8 useless gives 11 slots, 55 bytes.
  tini_pool = new byte[ConstantPoolEntry.TINI_POOL_ENTRY_SIZE * (tini_constant_pool_count - 1)];
  // Indexed by the original 1-based pool index. Dropped entries and index 0 keep -1.
  int[]  key = new int[constant_pool_count];
  int tini_index = 0;
  for(int i=0; i<key.length; i++)
    key[i] = -1;

  // for every entry in this class file
  for(int i = 0; i < constant_pool_count - 1; i++) // pool is base 1
  {
    if(pool_entry_useless[ i ] )
      continue;  // skip useless entries

    // Slot n starts at byte n*5, so entries stay fixed width.
    ConstantPoolEntry.tinify(tini_pool, tini_index*ConstantPoolEntry.TINI_POOL_ENTRY_SIZE, this, i);

    tini_index++;
    // New indexes are 1-based too, because tini_index is bumped first. Example: if the first kept
    // entry is pool index 4 (i = 3), it maps to key[4] = 1.
    key[i+1] = tini_index;
    // Longs and Doubles take two slots
    if(classfile[constant_pool_indexes[i]] == ConstantPoolEntry.CONSTANT_Double ||
       classfile[constant_pool_indexes[i]] == ConstantPoolEntry.CONSTANT_Long)   {
                // A Long or Double owns two pool indexes, so its second index is skipped and a
                // second slot is reserved in the new pool. Useless entries never reach this check,
                // and they are never of these kinds.
                i++;
        tini_index++;
    }
  }
  return key;
}


/**
 * <b><u>Class::clearAllClasses</u></b><br>
 *
 * Clear out the class file information for all classes
 */
public static void clearAllClasses()
{
  // This swaps in a new table rather than clearing the old one, so a table fetched earlier through
  // getAllClasses keeps its entries.
  class_hashtable = new Hashtable();
}


/**
 * <b><u>Class::extendsThrowable	</u></b><br>
 * find out if THIS is a subclass of / is java/lang/Throwable
 * @return true if is, false if isn't
 */
public boolean extendsThrowable()
{
  // Names are compared in slash form, as they appear in the class file.
  if (getClassName().equals("java/lang/Throwable"))
          return true;
  if (getClassName().equals("java/lang/Object"))
          return false;

  // Walks up the superclass chain through class_hashtable. Every superclass up to java/lang/Object
  // or java/lang/Throwable must already be registered, or find_me is null and the call throws.
  Class_File find_me = (Class_File)class_hashtable.get(getSuperClassName());
  return (find_me.extendsThrowable());
}


/**
 * <b><u>Class::getAllClasses</u></b><br>
 * This returns the hash table of all the classes in use on the system
 * @return the hashtable of all loaded classes
 */
public static Hashtable getAllClasses()
{
  return class_hashtable;
}


/**
 * <b><u>Class::getClassName</u></b><br>
 * This returns the name of this class
 * @return this class's name
 */
public String getClassName()
{
  return class_name;
}




/**
 * <b><u>Class::getClassNameFromClassEntry</u></b><br>
 *
 * This gets the UTF8 name of a class given its entry in the class file
 * @param index the location in the class entry table given to look up
 * @return the UTF8 string name of the class
 */
public String getClassNameFromClassEntry(int index)
{
  // index is a 1-based pool index. constant_pool_indexes is 0-based, hence index-1. The Class
  // entry's first index names the UTF8 entry holding the name.
  return readUTF8(ConstantPoolEntry.getFirstIndex(classfile, constant_pool_indexes[index-1]));
}


/**
 *
 *<b><u>Class::getDependentClasses</u></b><br>
 * for all classes, get their dependent classes as part of the class hierarchy lookup
 * @return this returns the class hierarchy required by the TINI
 */
public static int [][] getDependentClasses()
{
  // Every name in the list must have been registered by initialize, otherwise this throws.
  String [] class_list = TINIClassLoader.makeClassList();
  int [][] returnvalue = new int [class_list.length][];

  // A scratch buffer reused for every class and grown only when one class has more dependencies
  // than it holds. numcnt never exceeds deps.size(), so it cannot overflow.
  int [] dependentList = new int[100];
  // for all classes to be loaded
  for(int i = 0; i < class_list.length; i++)  {
    int numcnt = 0;
    Class_File myCF = (Class_File)class_hashtable.get(class_list[i]);
    if(myCF == null)
      throw new RuntimeException("Can't find class file for "+class_list[i]);
    Vector deps = myCF.dependentClasses;

    if (deps.size() > dependentList.length)
      dependentList = new int[deps.size()];

    for(int q=0; q < deps.size(); q++)  {
      Resolver r = Resolver.getResolver((String)deps.elementAt(q));
      // Only class numbers at or above 0xC000 are kept; the rest are dropped from the result.
      if (r.getClassNumber()>=0xC000)
              dependentList[numcnt++] = r.getClassNumber();
    }
    // The result is copied out at its exact size, so reusing dependentList for the next class
    // cannot disturb it.
    returnvalue[i] = new int[numcnt];
    System.arraycopy(dependentList, 0, returnvalue[i], 0, numcnt);
  }
  return returnvalue;
}


/**
 * <b><u>Class::getNameAndTypeStrings</u></b><br>
 *
 * given the pointer into the constant pool to the NameAndType index,
 * get the 2 strings and string them together for a lookup in the hashtable
 * @param index the location in the constant pool id
 * @return the string name:type hidden in the constant pool
 */
public String getNameAndTypeStrings(int index)
{
  // For a NameAndType entry, the first index is the name and the next is the descriptor. The
  // result has the same "name:descriptor" form as InfoStructure.name.
  int first_index =
    ConstantPoolEntry.getFirstIndex(classfile, constant_pool_indexes[index-1]);
  int next_index =
    ConstantPoolEntry.getNextIndex(classfile, constant_pool_indexes[index-1]);
  return (readUTF8(first_index) + ":" + readUTF8(next_index));

}


/**
 *<b><u>Class::getSuperClassName</u></b><br>
 * this gets the superclass's name as a string
 * @return the name of this class's superclass
 */
public String getSuperClassName()
{
  // A super_class of 0 means there is no superclass, so null is returned.
  if (super_class == 0)
    return (null);
  return getClassNameFromClassEntry(super_class);
}


/**
 *  This reads the class file from the source stream and parses it,
 *  marking the useless constant pool entries, building the string table
 *  and, if converting, rewriting the String entries to point into it.
 *  The class is then registered in the hashtable of all classes.
 */
public void initialize() throws Throwable
{
        int offset = 0;  // current offset in byte array

        // read the class file in
        baos.reset();
        // read may return fewer bytes than asked, so the loop keeps reading until end of stream.
        // baos and reader are static and shared by every instance, so two initialize calls must
        // not run at once.
        try
        {
            int readchars = source.read(reader, 0, reader.length);
            while(readchars != -1)
            {
                baos.write(reader, 0, readchars);
                readchars = source.read(reader, 0, reader.length);
            }
        }
        finally
        {
            // The stream is closed here, even when a read fails, so a second initialize on the
            // same object would read from a closed stream.
            source.close();
        }
        // toByteArray returns a new array, so the next baos.reset cannot change classfile.
        classfile = baos.toByteArray();

        // read in the magic identifier
        magic = readU4(classfile, offset);
        offset += 4;
        // 0xCAFEBABE is a negative int literal, and readU4 returns the same signed value, so the
        // comparison matches.
        if(magic != 0xCAFEBABE)
          throw new RuntimeException("This is not a valid Java Class File: "
                                     + "Bad Magic Number");
        // read in the low and high versions
        minor = readU2(classfile, offset);
        offset += 2;
        major = readU2(classfile, offset);
        offset += 2;

        // read in the constant pool count
        constant_pool_count = readU2(classfile, offset);
        offset += 2;

        /**
         * here, we read through the constant pool, finding out the
         * offsets of all of the indices into the constant pool
         */
        tini_constant_pool_count = constant_pool_count;

        // Both arrays hold count-1 entries: slot i describes pool index i+1, since pool index 0 is
        // never stored.
        this.constant_pool_indexes = new int[constant_pool_count-1];
        this.pool_entry_useless = new boolean[constant_pool_count-1];
        int nstrings = 0;
        // we are assuming that the first entry is "dead"

        // for every entry in the constantpool in the class file
        for(int i = 0; i < this.constant_pool_indexes.length; i++)  {
          // set the pool index to that of the current byte offset
          this.constant_pool_indexes[i] = offset;

          // is it a class, name/type or UTF8 entry?
          if(classfile[offset] == ConstantPoolEntry.CONSTANT_Class ||
             classfile[offset] == ConstantPoolEntry.CONSTANT_NameAndType ||
             classfile[offset] == ConstantPoolEntry.CONSTANT_Utf8)   {
            //mark it as a useless entry because we don't want it in the
            //tinified constant pool
            this.pool_entry_useless[i] = true;
            // This keeps tini_constant_pool_count equal to the number of slots
            // cleanseConstantPoolForTINI will fill, plus one.
            tini_constant_pool_count--;
          }
          // is it a string?
          else if(classfile[offset] == ConstantPoolEntry.CONSTANT_String)   {
            // increase the string count
            nstrings++;
          }

          // Longs and Doubles take two slots
          if(classfile[offset] == ConstantPoolEntry.CONSTANT_Double ||
             classfile[offset] == ConstantPoolEntry.CONSTANT_Long)  {
              // This skips the second index of a Long or Double. Its constant_pool_indexes slot
              // stays 0 and its useless flag stays false, so later loops must skip it in the same
              // way.
              i++;
          }
          // get the next entry's length
          offset += ConstantPoolEntry.getLength(classfile, offset);
        }

        // now, next u2 is access flags
        access_flags = readU2(classfile, offset);
        offset += 2;

        // next u2 following access_flags is this_class
        this_class = readU2(classfile, offset);
        offset += 2;


        // next u2 following this_class is super_class
        super_class = readU2(classfile, offset);
        offset += 2;


        // next u2 following super_class is interfaces_count
        int interfaces_count = readU2(classfile, offset);
        offset += 2;


        // Each value is a 1-based pool index of a Class entry.
        this.interfaces = new int[interfaces_count];
        // for every interface in this class's class file
        for(int i = 0; i < this.interfaces.length; i++)  {
          // set the interface offset into the constant pool
          this.interfaces[i] = readU2(classfile, offset);
          offset += 2;
        }


        // next u2 following interfaces is this fields_count
        int fields_count = readU2(classfile, offset);
        offset += 2;

        // set up the array of fields for this class
        this.fields = new InfoStructure[fields_count];

        // for all of the fields in this class
        for(int i = 0; i < this.fields.length; i++)    {
          // create each new InfoStructure field
          this.fields[i] = new InfoStructure();
          // initialize returns the bytes consumed, attributes included. It runs after the pool
          // scan because a ConstantValue attribute clears a useless flag set above.
          offset += this.fields[i].initialize(classfile, offset, this);
        }

        // next u2 following fields is method_count
        int methods_count = readU2(classfile, offset);
        offset += 2;

        // set up the array of methods for this class
        this.methods = new InfoStructure[methods_count];

        // for all of the methods in this class
        for(int i = 0; i < this.methods.length; i++)  {
          // create each new InfoStructure method
          this.methods[i] = new InfoStructure();
          // and force initialization
          offset += this.methods[i].initialize(classfile, offset, this);
        }

        // now, each of the fields is initialized,
        // list the class names, super name and put it in one big string

        class_name = getClassNameFromClassEntry(this_class);
        // super_class_name stays null when there is no superclass.
        if(super_class != 0)
                super_class_name = getClassNameFromClassEntry(super_class);

        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Names longer than 255 characters are rejected, even though the length prefix below has
        // two bytes.
        if(class_name.length() > Limitations.MAX_CLASSNAMELENGTH)
          throw new RuntimeException("Max class name length exceeded in "+
                                     class_name + ". Limitation is "+
                                     Limitations.MAX_CLASSNAMELENGTH +
                                     " and "+class_name+" has "+class_name.length());

        // write out the class name length to the string table
        bos.write((class_name.length() >> 8));
        // The length is written as two bytes, big-endian; write(int) keeps only the low 8 bits.
        // Example: length 10 gives 0x00 0x0A.
        bos.write(class_name.length());
        // write out the class name to the string table
        bos.write(class_name.replace('/', '.').getBytes());

        // This is the UTF8 index behind this class's own Class entry. A String constant with that
        // same contents is pointed at offset 0, where the class name begins.
        int this_class_string_index =
          ConstantPoolEntry.getFirstIndex(classfile, constant_pool_indexes[this_class - 1]);

        // Now, for all of the constant pool entries
        for(int i = 0; i < constant_pool_count - 1; i++)  {

          // Is this entry a string?
          if(classfile[constant_pool_indexes[i]] == ConstantPoolEntry.CONSTANT_String) {

            // get the location of the string contents
            int string_index = ConstantPoolEntry.getFirstIndex(classfile, constant_pool_indexes[i]);


            // are we are converting it to conglomerated format?
            if(CONVERTING)  {
              // if the string index is the class of this class
              if(string_index == this_class_string_index)
                // put 0 into the string table entry, since it's the current class
                ConstantPoolEntry.putIndexInIndexEntry(classfile, constant_pool_indexes[i], 0);
              else {
                // write the entry's string table offset atop its index in the constant pool
                ConstantPoolEntry.putIndexInIndexEntry(classfile, constant_pool_indexes[i], bos.size());
              }
            }

            // When converting, the String entry's index in classfile has already been overwritten
            // with a string-table offset. string_index was read beforehand, so the original UTF8
            // is still fetched. num_strings is static and counts across all classes;
            // clearAllClasses does not reset it.
            byte[] utf8_bytes = readUTF8Bytes(string_index);

            // count another string
            num_strings++;

            // now write it out to the string table
            // write the string length *first* to allow us to skip plenty
            bos.write((utf8_bytes.length >> 8));
            // Low byte of the length, which completes the 2-byte prefix that lets a reader skip to
            // the next string.
            bos.write(utf8_bytes.length);
            bos.write(utf8_bytes);
          } else if(classfile[constant_pool_indexes[i]] == ConstantPoolEntry.CONSTANT_Double ||
             classfile[constant_pool_indexes[i]] == ConstantPoolEntry.CONSTANT_Long)
        i++;
        }



        // The class is registered only after parsing succeeds, so a class that throws is never in
        // the table. A later class with the same name replaces it.
        string_table = bos.toByteArray();
        class_hashtable.put(class_name, this);

}


/**
 * Takes a big endian U2 value and returns it as a Java integer
 * @param classfile the byte array holding the big endian value
 * @param offset the starting offset in said byte array
 * @return an int containing the u2 expanded into a Java int
 */
public static int readU2(byte[] classfile, int offset)
{
  // & 0xFF stops sign extension of negative bytes. Example: 0xFF 0xFE gives 65534, not a negative
  // value.
  return ((classfile[offset] & 0xFF) << 8) | (classfile[++offset] & 0xFF);
}


/**
 * Takes a big endian U4 value and returns it as a Java integer
 * @param classfile the byte array holding the big endian value
 * @param offset the starting offset in said byte array
 * @return an int containing the u4 expanded into a Java int
 */
public static int readU4(byte[] classfile, int offset)
{
  // The top byte is shifted into the sign bit, so values at or above 0x80000000 come back
  // negative.
  return ((classfile[offset] & 0xFF) << 24) | ((classfile[++offset] & 0xFF) << 16)
    | ((classfile[++offset] & 0xFF) << 8) | (classfile[++offset] & 0xFF);
}


/**
 * takes an index into the constant pool which points to a utf8
 * entry and returns a standard Java string
 * @param index the index into the constant pool
 * @return the string for the UTF8 entry
 */
public String readUTF8(int index)
{
  try {
    return new String(readUTF8Bytes(index), "UTF8");
  }
  catch(UnsupportedEncodingException u) { throw new RuntimeException("UTF8 Error"); }
}


/**
 * Returns the bytes of the UTF8 entry at the given constant pool index
 */
private byte[] readUTF8Bytes(int index)
{
  // index is a 1-based pool index that must name a UTF8 entry.
  return ConstantPoolEntry.getUTF8Bytes(classfile, constant_pool_indexes[index - 1]);
}


/**
 * Writes the low 16 bits of value into classfile at offset, big endian
 */
public static void setU2(byte[] classfile, int offset, int value)
{
  // Only the low 16 bits are stored; higher bits of value are dropped.
  classfile[offset++] = (byte)(value >> 8);
  classfile[offset++] = (byte)value;
}


/**
 * Takes a Java integer and throws it into a big endian u4 representation in the
 * byte array classfile, starting at offset.
 * @param classfile the byte array into which the value must be placed
 * @param offset the offset at which the value must be placed
 * @param value the Java int which must be placed into the u4 classfile array
 */
public static void setU4(byte[] classfile, int offset, int value)
{
  classfile[offset++] = (byte)(value >> 24);
  classfile[offset++] = (byte)(value >> 16);
  classfile[offset++] = (byte)(value >> 8);
  classfile[offset++] = (byte)value;
}


/**
 * This method, when passed the offset of an attribute, will return the offset from
 * that attribute's start that the correct "next thing" is.
 * @param classfile the byte array which has the attribute in u2-u4 representation
 * @param offset the offset in classfile where the class file's attribute begins
 * @return the offset of an attribute relative to its start
 * @see InfoStructure
 */
public static int skipAttribute(byte[] classfile, int offset)
{
  // The attribute header is a u2 name index plus a u4 length, 6 bytes, followed by length bytes of
  // body. Example: length 10 gives 16.
  return 6 + readU4(classfile, offset + 2);
}}
