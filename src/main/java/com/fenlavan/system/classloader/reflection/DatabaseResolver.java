/*
 * Reads a class database text file into Resolver entries. loadDatabase parses a version header,
 * the native method and interface method numbers, and the interface class names. It then builds
 * one DatabaseResolver per class block and registers each by class name until a block is not
 * followed by a "Class" line. Each instance holds its class's hex-parsed field and method numbers,
 * interface names and per-method flags. Method lookups and public method counts fall back to
 * superclass resolvers.
 */
package com.fenlavan.system.classloader.reflection;

import com.fenlavan.system.classloader.TINIClassLoader;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

public class DatabaseResolver extends Resolver
{
    /**
     * Set by loadDatabase; stays -1 until a database has been loaded.
     */
    static int apiversion = -1;

    public int classnumber;
    public String classname;
    public String superclassname;

    public Hashtable instanceFields = new Hashtable();
    int instanceFieldCount = 0;
    public Hashtable staticFields = new Hashtable();
    int staticFieldCount = 0;
    public Hashtable nativeMethods = new Hashtable();
    public Hashtable methods = new Hashtable();
    public Vector interfaces = new Vector();

    /**
     * Indexed by method number and grown by putFlag, so unset slots read as 0.
     */
    public int[] flags = new int[100];		// flags per method number;
						// 0x20 if the method is
						// synchronized

    public boolean lastOne = false;

    /**
      * Build a database resolver with the rest of the input. Everything
      * for this class should be read except the Class:nnnn header.
      */
    public DatabaseResolver(BufferedReader stream) throws Exception
    {
	String line = stream.readLine();
	line = line.trim();

	StringTokenizer strtok = new StringTokenizer(line,":");
	classname = strtok.nextToken();
	superclassname = strtok.nextToken();
	if (superclassname.equals("null"))
	    superclassname = null; // has no superclass
	classnumber = Integer.parseInt(strtok.nextToken(),16);

	// The top two bits choose the pool: 00 API, 10 application, 11 dynamic. For example, 8005 has
	// 0x8000 set and is claimed as an application number, while numbers with bits 01 are claimed
	// by none of the three calls.
	if ((classnumber & 0xC000) == 0)
	  TINIClassLoader.claimAPIClassNumber (classnumber);
	else
	if ((classnumber & 0xC000) == 0x8000)
	  TINIClassLoader.claimApplicationClassNumber (classnumber);
	else
	if ((classnumber & 0xC000) == 0xC000)
	  TINIClassLoader.claimDynamicClassNumber(classnumber);


	// Discards one line; the next line is the first instance field or the "StaticFields" marker.
	line = stream.readLine();
	String name;
	line = stream.readLine();
	line = line.trim();
	while( !line.equals("StaticFields") ) {
	    // Entries are name:hex, and splitting at the last colon keeps any ":D" or ":J" suffix in
	    // the name. For example, "total:J:0003" stores "total:J" -> 3 and adds 2 to the count.
	    int colon = line.lastIndexOf(':');
	    int val = Integer.parseInt(line.substring(colon+1),16);
	    Integer valobj = new Integer(val);
	    name = line.substring(0,colon);
	    instanceFields.put(name, valobj);
	    instanceFieldCount++;

	    if (name.endsWith(":D") || name.endsWith(":J"))
	      //double and long fields take up two spaces
	      instanceFieldCount++;

	    line = stream.readLine();
	    line = line.trim();
	}
	line = stream.readLine();
	line = line.trim();
	while( !line.equals("NativeMethodsC") ) {
	    int colon = line.lastIndexOf(':');
	    int val = Integer.parseInt(line.substring(colon+1),16);
	    Integer valobj = new Integer(val);
	    name = line.substring(0,colon);
	    staticFields.put(name,valobj);
	    staticFieldCount++;

	    if (name.endsWith(":D") || name.endsWith(":J"))
	      //double and long fields take up two spaces
	      staticFieldCount++;

	    line = stream.readLine();
	    line = line.trim();
	}
	line = stream.readLine();
	line = line.trim();
	while( !line.equals("Methods") ) {
	    int colon = line.lastIndexOf(':');
	    int val = Integer.parseInt(line.substring(colon+1),16);
	    Integer valobj = new Integer(val);
	    name = line.substring(0,colon);
	    nativeMethods.put(name,valobj);
	    line = stream.readLine();
	    line = line.trim();
	}
	line = stream.readLine();
	line = line.trim();
	while( !line.equals("Interfaces") ) {
	    int flag = 0x0;
	
	    // Method lines carry one more colon-separated flag field after the number; it is tested
	    // and then cut off before the same last-colon split gives the name and number.
	    if( line.endsWith("1") )    // Check if it is synchronized
		flag|=0x20;

	    line = line.substring(0, line.lastIndexOf (':'));

	    int colon = line.lastIndexOf(':');
	    int val = Integer.parseInt(line.substring(colon+1),16);
	    Integer valobj = new Integer(val);
	    name = line.substring(0,colon);
	    methods.put(name,valobj);
	    line = stream.readLine();
	    line = line.trim();

	    // Flags are stored by the parsed method number, not by entry order.
	    putFlag (val, flag);
	}

	line = stream.readLine();
	// Interface entries are indented lines whose name is the trimmed text before any colon; the
	// first unindented line ends the block.
	while( line.charAt (0) == ' ' ) {

	    int i = line.indexOf (':');
	    if (i == -1)
		i = line.length ();

	    interfaces.addElement (line.substring(0,i).trim());

	    line = stream.readLine ();
	}


	// A following "Class" marker means another block remains, so loadDatabase builds another
	// resolver; any other line ends loading.
	if( line.equals("Class") )
	    lastOne = false;
	else
	    lastOne = true;
    }

    public static int getAPIVersion()
    {
        return apiversion;
    }

    public String getClassName()
    {
	return classname;
    }

    public int getClassNumber()
    {
	return classnumber;
    }

    public int getInstanceCount()
    {
	return instanceFieldCount;
    }

    public int getInstanceFieldNumber(String name)
    {
	Integer fieldnum = (Integer)instanceFields.get(name);
	if( fieldnum == null)
	    {
		return -1;
	    }
	
	return fieldnum.intValue();
    }

    public Hashtable getInstanceFieldsAndNumbers()
    {
	return instanceFields;
    }

    public String[] getInterfaceList ()
    {
	String[] list = new String [interfaces.size ()];
	for(int i = 0; i < list.length; i++)
	    {
		list[i] = (String)interfaces.elementAt (i);
	    }

	return list;
    }

    public int getJavaMethodFlags(int method_number)
    {
   
	// Numbers that were never stored give 0, both beyond the array and in unset slots.
	if (method_number >= flags.length) // If the method
	    return 0;		// requested is out of range,
				// then return 0;

	return flags[method_number];
    }

    public int getMethodCount()
    {
	throw new InternalError("You can't call 'getMethodCount' on a database class!!!  Geesh.");
    }

    /**
     * Searches this class's table first, then walks up the superclass resolvers registered in
     * Resolver; the result is -1 only when no class in the chain has the name.
     */
    public int getMethodNumber(String name)
    {
	Integer fieldnum = (Integer)methods.get(name);
	if( fieldnum == null)
	    {
		if (superclassname != null) {
		    return Resolver.getResolver(superclassname).getMethodNumber(name);
		} else {
		    return -1;
		}
	    }
	
	return fieldnum.intValue();
    }

    public Hashtable getMethodsAndNumbers()
    {
	return methods;
    }

    /**
     * Adds this class's method table size to each ancestor's count, so a method listed in several
     * classes of the chain counts once per class.
     */
    public int getPublicMethodCount()
    {
	int count = methods.size();
	if (superclassname != null) {
	    count += Resolver.getResolver(superclassname).getPublicMethodCount();
	}
	return count;
    }

    public int getStaticCount()
    {
	return staticFieldCount;
    }

    public int getStaticFieldNumber(String name)
    {
	Integer fieldnum = (Integer)staticFields.get(name);
	if( fieldnum == null)
	    {
		return -1;
	    }
	
	return fieldnum.intValue();
    }

    public Hashtable getStaticFieldsAndNumbers()
    {
	return staticFields;
    }


    public String getSuperClassName()
    {
	return superclassname;
    }

    public int hashCode()
    {
	return classname.hashCode();
    }

    public static void loadDatabase(String filename) throws Exception
    {
	BufferedReader file = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
	try {
	//read header
	String line = file.readLine();
	// The version is the header's last four characters read as hex; for example, a header ending
	// "0105" gives 261.
	apiversion = Integer.parseInt (line.substring (line.length() - 4), 16);


	//read nativemethods
	while( !(line = file.readLine()).equals("NativeMethods"))	;

	// Reading starts with the line after the "NativeMethods" marker; earlier lines are skipped.
	line = file.readLine();
	line = line.trim();

	while( !line.equals("InterfaceMethods") ) {
	    int colon = line.lastIndexOf(':');
	    int val = Integer.parseInt(line.substring(colon+1),16);
	    
	    // Native methods, interface methods and interface classes go into Resolver's shared
	    // tables, not into any one class.
	    Resolver.addNativeMethod(line.substring(0,colon), val);
	    
	    line = file.readLine();
	    line = line.trim();
	}

	line = file.readLine();
	line = line.trim();

	while( !line.equals("InterfaceClasses") ) {
	    int colon = line.lastIndexOf(':');
	    int val = Integer.parseInt(line.substring(colon+1),16);
	    
	    Resolver.addInterfaceMethod(line.substring(0,colon), val);

	    line = file.readLine();
	    line = line.trim();
	}


	while( !(line = file.readLine()).equals("Class") ) {
	    // Each interface class line loses its first character and keeps the text up to the colon.
	    Resolver.addInterfaceClass(line.substring(1,line.indexOf(':')));
	}

	//read classes
	DatabaseResolver dr = new DatabaseResolver(file);
	// Each constructor stops just after reading the next "Class" marker, so the next constructor
	// starts directly at a class header line.
	while( dr != null ) {
	    Resolver.addResolver(dr.classname,dr);
	    if( !dr.lastOne )
		dr = new DatabaseResolver(file);
	    else
		dr = null;
	}
	} finally {
	    // Closes the file even when parsing throws.
	    file.close();
	}

    }

    public static void printDatabase()
    {
	System.out.println("cannot currently print the database");
    }

    /**
     * Grows the array to twice the method number, copying existing flags; for example, number 150
     * with length 100 gives length 300.
     */
    public void putFlag (int number, int flag)
    {
	if (number >= flags.length)  // a new size is required
	    {

		int[] array = new int[number*2]; // create memory for the new array

		System.arraycopy(flags, 0, array, 0, flags.length); //repopulate new array
		flags = array;
	    }

	flags[number] = flag; // Now that the array is large enough ... add it..
    }
}
