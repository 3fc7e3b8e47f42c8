/*
 * Turns entries of a standard class-file constant pool into the five-byte entries of a TINI
 * constant pool. In the source pool each entry is a tag byte followed by big-endian fields. The
 * static helpers measure a source entry, read its u2 index fields and raw UTF-8 bytes, and count
 * the argument slots in a method descriptor. tinify finds an entry through the Class_File's
 * classfile bytes and constant_pool_indexes table. It resolves class, field, method and
 * interface-method references through Resolver and writes the packed result at the given offset.
 * An unknown tag makes getLength throw, while tinify only prints it.
 */
package com.fenlavan.system.classloader.disassembly;

import com.fenlavan.system.classloader.reflection.Resolver;

public class ConstantPoolEntry
{
  /**
   * The size in bytes of one entry in the TINI constant pool.
   */
  public static final int TINI_POOL_ENTRY_SIZE=5;

  /**
   * These tag values are the standard JVM class-file constant pool tags.
   */
  public static final byte CONSTANT_Class = 7;
  public static final byte CONSTANT_Fieldref = 9;
  public static final byte CONSTANT_Methodref = 10;
  public static final byte CONSTANT_InterfaceMethodref = 11;
  public static final byte CONSTANT_String = 8;
  public static final byte CONSTANT_Integer = 3;
  public static final byte CONSTANT_Float = 4;
  public static final byte CONSTANT_Long = 5;
  public static final byte CONSTANT_Double = 6;
  public static final byte CONSTANT_NameAndType = 12;
  public static final byte CONSTANT_Utf8 = 1;

  /**
   * Counts argument slots between '(' and ')': each reference or single-slot primitive adds one, a
   * long or double adds two, and an array adds one for its whole type. For example
   * "(I[JLjava/lang/String;D)V" gives 1+1+1+2 = 5.
   */
  public static int countNargs(String str)
  {
    int index=str.indexOf('(')+1;
    int index2=str.indexOf(')');
    char c;
    int nargs=0;
    while(index<index2)
    {
      c=str.charAt(index);
      switch(c)
      {
        // A '[' adds nothing itself; the element type after it supplies the single count.
        case '[':
          break;
        case 'L':
          nargs++;
          // Skips the class name up to ';' so letters inside it are not counted; the outer
          // increment then steps past the ';'.
          while(c!=';')
          {
            index++;
            c=str.charAt(index);
          }
          break;
        case 'J':
        case 'D':
          // A long or double right after '[' is an array element and so takes only one slot.
          if(str.charAt(index-1)=='[')
            nargs++;
          else
            nargs+=2;
          break;
        default:
          nargs++;
      }
      index++;
    }
    return nargs;
  }

  /**
   * Reads the u2 right after the tag, such as the name index of a Class entry or the class index
   * of a ref entry.
   */
  public static int getFirstIndex(byte classfile[],int index)
  {
    return Class_File.readU2(classfile,index+1);
  }

  /**
   * Returns the entry's total size in bytes, tag included; a Utf8 entry whose length field is 10
   * takes 13 bytes.
   */
  public static int getLength(byte classfile[],int index)
  {
    switch(classfile[index])
    {
      case CONSTANT_Class:
      case CONSTANT_String:
        return 3;
      case CONSTANT_Integer:
      case CONSTANT_Float:
      case CONSTANT_Fieldref:
      case CONSTANT_Methodref:
      case CONSTANT_InterfaceMethodref:
      case CONSTANT_NameAndType:
        return 5;
      case CONSTANT_Long:
      case CONSTANT_Double:
        return 9;
      case CONSTANT_Utf8:
        int l=Class_File.readU2(classfile,index+1);
        return l+3;
      default:
        // The mask keeps a negative tag byte from printing as a sign-extended hex value.
        throw new RuntimeException("This is not a valid constant pool type: 0x"+
          Integer.toHexString(classfile[index]&0xff));
    }
  }

  /**
   * Looks at the first character after the last ')', which is the return descriptor. Void gives 0,
   * long or double gives 0xc000 and anything else gives 0x8000, so "(I)J" yields 0xc000.
   */
  private static int getNativeMethodReturnType(String methodName)
  {
    int c=0;
    switch(methodName.charAt(methodName.lastIndexOf(')')+1))
       {
         case 'V':
           c=0;
           break;
         case 'J':
         case 'D':
           c|=0xc000;
           break;
         default:
           c|=0x8000;
       }
    return c;
  }

  /**
   * Reads the second u2 at index+3, which is the name-and-type index of a field or method ref.
   */
  public static int getNextIndex(byte classfile[],int index)
  {
    return Class_File.readU2(classfile,index+3);
  }

  /**
   * Copies the payload bytes after the two-byte length without decoding them.
   */
  public static byte[] getUTF8Bytes(byte classfile[],int index)
  {
    byte b[];
    int length=Class_File.readU2(classfile,index+1);
    b=new byte[length];
    System.arraycopy(classfile,index+3,b,0,length);
    return b;
  }

  /**
   * Overwrites the u2 after the tag at ind, high byte first, and keeps only the low 16 bits of
   * val.
   */
  public static void putIndexInIndexEntry(byte b[],int ind,int val)
  {
    b[ind+1]=(byte)(val>>8);
    b[ind+2]=(byte)val;
  }

  /**
   * offset is where the TINI entry starts and index is a constant pool number. The tag is copied
   * first, and then offset points at the four payload bytes.
   */
  public static void tinify(byte tini_pool[],int offset,Class_File cf,int index)
  {
    int val=0,c;

    String class_name;
    byte constant_pool[];

    constant_pool=cf.classfile;

    index=cf.constant_pool_indexes[index];
    byte b=constant_pool[index];
    tini_pool[offset++]=b;

    switch(b)
    {
      case CONSTANT_Integer:
      case CONSTANT_Float:
        // Integer and float values are copied unchanged as four big-endian bytes.
        System.arraycopy(constant_pool,index+1,tini_pool,offset,4);
                break;
      case CONSTANT_Long:
      case CONSTANT_Double:
        // A long or double fills two TINI entries: the high four bytes, then the tag repeated as
        // the second entry's tag, then the low four bytes, ten bytes in all.
        System.arraycopy(constant_pool,index+1,tini_pool,offset,4);
        tini_pool[offset+4]=b;
        System.arraycopy(constant_pool,index+5,tini_pool,offset+5,4);
                    break;
      case CONSTANT_Class:
        val=getFirstIndex(constant_pool,index);
        class_name=cf.readUTF8(val);
        Resolver r=Resolver.getResolver(class_name);
        val=0;
        int i=0;

        // Flag byte c: 0x80 marks a class and 0x40 an interface, while an array uses 0x20 for
        // primitive elements or 0x10 for object elements. The last byte holds i, the count of
        // leading '['.
        if(r==null) // we are pointing to an array class.
        {
          while(class_name.charAt(i)=='[')
            i++;

          // array of a primitive type.
          c=0x20;
          switch(class_name.charAt(i))
          {
            case 'L':
              // array of objects: strip the leading 'L' and the trailing ';'.
              class_name=class_name.substring(i+1,class_name.length()-1);
              c=0x10;

              // Check for interface.
              if(Resolver.isInterfaceClass(class_name))
                c |= 0x40;
              else
                c |= 0x80;

              val=Resolver.getResolver(class_name).getClassNumber();
              System.out.println(class_name+" "+Integer.toHexString(val)+" "+Integer.toHexString(c)+":"+Integer.toHexString(i));
              break;
            // The primitive element codes 4 to 11 match the atype values of the JVM newarray
            // instruction. "[[I" is written as 00 0A 20 02.
            case 'Z':
              val=4;
              break;
            case 'B':
              val=8;
              break;
            case 'C':
              val=5;
              break;
            case 'S':
              val=9;
              break;
            case 'I':
              val=10;
              break;
            case 'J':
              val=11;
              break;
            case 'F':
              val=6;
              break;
            case 'D':
              val=7;
              break;
            default:
              throw new RuntimeException("BOGUS CLASS NAME HERE: "+class_name+" in "+
                                        cf.class_name);
          }
        }
        else
        {
          // This is a class or an interface.
          val=r.getClassNumber();

          // Check for interface.
          if(Resolver.isInterfaceClass(class_name))
            c=0x40;
          else
            c=0x80;
        }

        // Class number high byte, then low byte, then the flag byte.
        tini_pool[offset++]=(byte)(val>>8);
        tini_pool[offset++]=(byte)val;
        tini_pool[offset++]=(byte)c;

        tini_pool[offset]=(byte)i; // # dimensions of array or 0
        break;
      case CONSTANT_String:
        // Keeps the original pool index of the string's Utf8 entry unresolved and pads it with two
        // zero bytes.
        val=getFirstIndex(constant_pool,index);
        tini_pool[offset++]=(byte)(val>>8);
        tini_pool[offset++]=(byte)val;
        tini_pool[offset++]=0;
        tini_pool[offset  ]=0;
                break;
      case CONSTANT_Fieldref:
        class_name=cf.getClassNameFromClassEntry(getFirstIndex(constant_pool,index));
                String name=cf.getNameAndTypeStrings(getNextIndex(constant_pool,
                                                    index));
                // Need to scan up the hierarchy to find the field.
                int fieldoffset=-1;
                c=0;
                // The name holds a ':' before the descriptor, so this is the field type's first
                // character. A long or double is flagged 0x40.
                char b2=name.charAt(name.indexOf(':')+1);
                if(b2=='D' || b2=='J')
                  c|=0x40;

                // Walks up the superclass chain until the field is found or there is no
                // superclass. val ends as the number of the class where the field was found.
                while(fieldoffset==-1 && class_name!=null)
                {
                    r=Resolver.getResolver(class_name);
                    if(r==null)
                      throw new RuntimeException("Serious problem!!! Class does not exist: "+class_name+" in "+
                                                cf.class_name);

                    val=r.getClassNumber();

                    // Search instance fields first.
                    fieldoffset=r.getInstanceFieldNumber(name);

                    // Now search static.
                    if(fieldoffset==-1)
                    {
                        fieldoffset=r.getStaticFieldNumber(name);
                        // 0x80 marks a static field.
                        if(fieldoffset!=-1)
                          c|=0x80;
                    }

                    if(fieldoffset==-1)
                      class_name=r.getSuperClassName();
                }

                if(fieldoffset==-1)
                    throw new RuntimeException("Serious Error! Field "+name+" does not exist in this class!!! "+" from "+cf.class_name);

        tini_pool[offset++]=(byte)(val>>8);
        tini_pool[offset++]=(byte)val;
        tini_pool[offset++]=(byte)c;
        // Only the low eight bits of the field number are stored.
        tini_pool[offset]=(byte)fieldoffset;
                break;
      case CONSTANT_Methodref:
        class_name=cf.getClassNameFromClassEntry(getFirstIndex(constant_pool,index));
                name=cf.getNameAndTypeStrings(getNextIndex(constant_pool,index));

        boolean nativeMethod=false;
        c=0;
        r=Resolver.getResolver(class_name);
        if(r==null)
          throw new RuntimeException("Serious problem!!! Class does not exist: "+class_name+" from "+
                                     cf.class_name);
        val=r.getClassNumber();

        int methodoffset=r.getMethodNumber(name);

        // A name with no Java method falls back to the native method table and is flagged 0x80.
        if(methodoffset==-1)
        {
          methodoffset=Resolver.getNativeMethodNumber(name);
          nativeMethod=true;
          c|=0x80;
        }

        if(methodoffset==-1)
          throw new RuntimeException("Serious Error! Method does not exist in this class!!!: "+name+" in "+class_name+" from "+
                                     cf.class_name);

        // synchronized Java method
        if(!nativeMethod && (r.getJavaMethodFlags(methodoffset) & InfoStructure.SYNCHRONIZED)==InfoStructure.SYNCHRONIZED)
          c|=0x40;
        // The low six bits of c carry the argument slot count, which limits it to 63. A
        // synchronized Java method with descriptor (IJ)V gives c = 0x40|3 = 0x43.
        int nargs=countNargs(name);
        if(nargs>63)
          throw new RuntimeException("Only 63 arguments allowed!!! The method " +class_name+"."+name+" has "+nargs);
        c|=nargs;
        // For a native method, val is replaced by 0x2000 when the class number has its 0x8000 bit
        // set, combined with the return-type bits.
        if(nativeMethod)
        {
          int k=0;
          if((val&0x8000)==0x8000)
          {
            k|=0x2000;
            System.out.println("Found a user native method!!! "+class_name+"."+name+" "+methodoffset);
          }
          else
          {
            k=0;
          }
          k|=getNativeMethodReturnType(name);
          val=k;
        }
        // The entry keeps no tag here. A method number of 0x0123 puts 0x01 in the tag position and
        // 0x23 in the last byte.
        tini_pool[offset-1]=(byte)(methodoffset>>8);// high byte of the method number replaces the tag.
        tini_pool[offset++]=(byte)(val>>8);
        tini_pool[offset++]=(byte)val;
        tini_pool[offset++]=(byte)c;
        tini_pool[offset  ]=(byte)methodoffset;
	       break;
      case CONSTANT_InterfaceMethodref:
        class_name=cf.getClassNameFromClassEntry(getFirstIndex(constant_pool,index));
                name=cf.getNameAndTypeStrings(getNextIndex(constant_pool,index));
		r=Resolver.getResolver(class_name);
		methodoffset=-1;
                // The hash is looked up for the named interface first, then its direct interfaces,
                // then all super-interfaces.
                int hash=Resolver.getInterfaceMethodHash(class_name, name);
                // search for the hash.

                if(hash==-1)
                {
                   // Search for direct interfaces next.
                   String parentinterfaces[]=r.getInterfaceList();
                   for(int ii=0;ii<parentinterfaces.length;ii++)
                   {
                      hash=Resolver.getInterfaceMethodHash(parentinterfaces[ii],name);
                      if(hash!=-1)
                      {
                         // Setting ii to the length stops the loop at the first interface that
                         // yields a hash.
                         ii=parentinterfaces.length;
                      }
                   }
                }


                if(hash==-1)
                {
                   // Search all super interfaces now.
                   String parentinterfaces[]=r.getSuperInterfaces();
                   for(int ii=0;ii<parentinterfaces.length;ii++)
                   {
                      hash=Resolver.getInterfaceMethodHash(parentinterfaces[ii],name);
                      if(hash!=-1)
                      {
                         ii=parentinterfaces.length;
                      }
                   }
                }
                if(hash==-1)
                   throw new RuntimeException("ERROR: Cannot find interface hash for "+class_name+"."+name);

                nargs=countNargs(name);
                if(nargs>63)
                  throw new RuntimeException("Only 63 arguments allowed!!! The method " +class_name+"."+name+" has "+nargs);
                // Steps back onto the tag so the hash's high byte replaces it. The layout is then
                // two zero bytes, the argument count and the hash's low byte.
                offset--;
                tini_pool[offset++]=(byte)(hash>>8);
                tini_pool[offset++]=0; // not used.
                tini_pool[offset++]=0;
                tini_pool[offset++]=(byte)nargs;
                tini_pool[offset  ]=(byte)hash;
       break;
      default:
    // Only the tag has been written for this entry; its four payload bytes are left as they were.
    System.out.println("BOGUS CONSTANT POOL TYPE: "+b);
    }
  }

}
