package com.fenlavan.system.classloader.disassembly;

/**
 * <b><u>com.fenlavan.system.classloader.disassembly.InfoStructure</u></b><br>
 *
 * This holds a field or method of a Java classfile in a parsed form:
 * its access flags, its name and descriptor, its code attribute and
 * its constant value index.
 */
public class InfoStructure
{


/**
 * <b><u>InfoStructure::access_flags</u></b><br>
 *
 * These are the access flags for this field or method
 */
public int  access_flags;


/**
 * <b><u>InfoStructure::NATIVE</u></b><br>
 *
 * This is the bitmask for whether this method is native
 */
public final static int  NATIVE = 0x100;


/**
 * <b><u>InfoStructure::STATIC</u></b><br>
 *
 * This is the bitmask for whether this method is Static
 */
public final static int  STATIC = 0x8;


/**
 * <b><u>InfoStructure::PRIVATE</u></b><br>
 *
 * This is the bitmask for whether this method is private
 */
public final static int  PRIVATE = 0x2;


/**
 * <b><u>InfoStructure::SYNCHRONIZED</u></b><br>
 *
 * This is the bitmask for whether this method is synchronized
 */
public final static int  SYNCHRONIZED = 0x20;


/**
 * <b><u>InfoStructure::name</u></b><br>
 *
 * This is the name and descriptor of the field or method,
 * joined by a colon
 */
public String  name;


/**
 * <b><u>InfoStructure::code</u></b><br>
 *
 * This is the code for this info structure
 */
public CodeAttribute  code;


/**
 * <b><u>InfoStructure::constant</u></b><br>
 *
 * This is the index into the constant pool for the value of the constant
 * if it is a constant, else, this will remain -1
 */
public int  constant = -1;

/**
 * Initializes THIS info structure
 * THIS may be a field or a method
 *
 * @param method_info [u1] the byte array representing the method
 * @param offset the offset into the array at which the method_info's info begins
 * @param clazz the class file this field or method belongs to
 * @return the number of bytes read
 */
public int  initialize(byte[] method_info, int offset, Class_File clazz)
{
  // The start offset is kept so the method can return how many bytes it consumed.
  int OFFSET = offset;

  // read in the access flags
  access_flags = Class_File.readU2(method_info, offset);
  offset += 2;

  // read the pointer to the field or method name in the constant table
  int name_index = Class_File.readU2(method_info, offset);
  offset += 2;

  // read the pointer to the field or method descriptor in the constant table
  int descriptor_index = Class_File.readU2(method_info, offset);
  offset += 2;

  // name has the form "name:descriptor", for example "main:([Ljava/lang/String;)V". This matches
  // getNameAndTypeStrings.
  name =  clazz.readUTF8(name_index) + ":"
                + clazz.readUTF8(descriptor_index);

  // read the attributes count
  int attributes_count = Class_File.readU2(method_info, offset);
  offset += 2;

  // loop through the attributes
  for (int i = 0; i < attributes_count; i++)   {
    // read a pointer to the attribute name in the constant table
    int attr_name_index = Class_File.readU2(method_info, offset);

    // The first u2 of every attribute is the 1-based pool index of its UTF8 name.
    String attr_name = clazz.readUTF8(attr_name_index);

    // if a code attribute
    if (attr_name.equals("Code"))   {
      // CodeAttribute receives the offset of the attribute start, the name index, not the start of
      // its body.
      code = new CodeAttribute(method_info, offset,
                                          clazz, name);
      code.markUsefulClassEntries(clazz);

    }
    // if a constant value attribute
    else
      if (attr_name.equals("ConstantValue"))        {
      // constantvalue_index points to the entry in the constant pool that
      //holds the value that is set for this attribute
      constant = Class_File.readU2(method_info, offset + 6);
      // The ConstantValue index follows a 2-byte name index and a 4-byte length, hence offset + 6.
      // Clearing the flag keeps the value entry in the tinified pool.
      clazz.pool_entry_useless[constant - 1] = false;
    }
    // now, skip the rest of the attribute
    offset += Class_File.skipAttribute(method_info, offset);
  }
  // return the number of bytes represented by this infostructure
  return   (offset - OFFSET);
}
}
