package com.fenlavan.system.classloader.reflection;

import java.io.ByteArrayOutputStream;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This class provides methods for translating information about 
 * classes and their fields and methods to and from numbers.<p>
 *
 */
public abstract class Resolver
{
	/** List of resolvers **/
	private static Hashtable resolvers = new Hashtable();

	static Hashtable nativeMethods = new Hashtable();

	static Hashtable interfaceMethods = new Hashtable();

	static Hashtable interfaceClasses = new Hashtable();

	/**
	 * The next hash for addNewInterfaceMethod; addInterfaceMethod keeps it above every hash it
	 * loads.
	 */
	public static int nextAvailableInterfaceHash = 0;
	static int nextAvailableNativeMnum = 0;
	/**
	 * User native numbers form their own sequence from 0, separate from the API native numbers.
	 */
	static int nextAvailableUserNativeMnum = 0;

	static Vector userNativeMethods = new Vector();

	/**
	 * Maps a full native signature to its user native number.
	 */
	private static Hashtable userNativeMethodNames = new Hashtable();

	private static boolean useOnlyUniqueInterfaceMethodNames = false;


	/** 
	 * Adds an interface class to the list of interface classes
	 *
	 * @param class_name the name of the interface class
	 */
	public static void addInterfaceClass(String class_name)
	{
		// isInterfaceClass tests only that an entry exists.
		interfaceClasses.put(class_name, new Integer(0));
	}

	/** 
	 * Adds an interface method to the list of available interface methods.<p>
	 * This method is used only during the initialization of the class loader
	 * and is provided only to load the handle table from a file.
	 *
	 * @param method_name the name of the method
	 * @param hash_value the hash value for the method
	 */
	public static void addInterfaceMethod(String method_name, int hash_value)
	{
		if (useOnlyUniqueInterfaceMethodNames)
		{
			// Same rule as for native numbers: after hashes 3 and 7 are loaded, the next new hash
			// is 8.
			if (hash_value >= nextAvailableInterfaceHash)
			{
				nextAvailableInterfaceHash = hash_value+1;
			}

			interfaceMethods.put(method_name, new Integer(hash_value));
		}
		else
		{
			if (hash_value >= nextAvailableInterfaceHash)
			{
				nextAvailableInterfaceHash = hash_value+1;
			}

			interfaceMethods.put(method_name, new Integer(hash_value));
		}
	}

	/** 
	 * Adds the method name to the header of available native methods.<p>
	 * This method is used only during initialization of the class loader.
	 * 
	 * @param method_name the name of the native method to add
	 * @param mnum the unique number to use to identify this method
	 */
	public static void addNativeMethod(String method_name, int mnum)
	{
		// Keeping the counter above the largest loaded number stops later numbers from colliding:
		// loading 3 and then 7 leaves the next number at 8.
		if (mnum >= nextAvailableNativeMnum)
		{
			nextAvailableNativeMnum = mnum+1;
		}

		nativeMethods.put(method_name, new Integer(mnum));
	}

	/** 
	 * Adds an interface method to the list of available interface methods.<p>
	 * This method is used dynamically to add new loaded classes to the handle table.
	 *
	 * @param class_name the name of the interface class
	 * @param method_name the name of the method
	 *
	 * @return the hash value for the method
	 */
	public static int addNewInterfaceMethod(String class_name, String method_name)
	{
		// Keys are the bare method name in unique-name mode and "class:method" otherwise. The flag
		// is never set in this class, so the "class:method" form is the one used.
		if (useOnlyUniqueInterfaceMethodNames)
		{
			if (!interfaceMethods.containsKey(method_name))
			{
				interfaceMethods.put(method_name,
					new Integer(nextAvailableInterfaceHash));

				return nextAvailableInterfaceHash++;
			}
		}
		else
		{
			if (!interfaceMethods.containsKey(class_name + ":" + method_name))
			{
				interfaceMethods.put(class_name + ":" + method_name,
					new Integer(nextAvailableInterfaceHash));

				return nextAvailableInterfaceHash++;
			}
		}

		// When the key already exists, nothing is stored and its hash comes back.
		return ((Integer) interfaceMethods.get(useOnlyUniqueInterfaceMethodNames ? method_name
			: class_name + ":" + method_name)).intValue();
	}

	/** 
	 * Adds the method name to the header of available native methods.<p>
	 * This method is used to add new loaded classes to the handle table.
	 * 
	 * @param method_name the name of the native method to add
	 *
	 * @return the unique number assigned to the native method
	 */
	public static int addNewNativeMethod(String method_name)
	{
		nativeMethods.put(method_name,
			new Integer(nextAvailableNativeMnum));

		return nextAvailableNativeMnum++;
	}

	/** 
	 * Adds the method name to the header of available native methods.<p>
	 * This method is used for user defined native methods in application
	 * classes as opposed to API classes.
	 * 
	 * @param method_name the name of the native method to add
	 *
	 * @return the unique number assigned to the native method
	 */
	public static int addNewUserNativeMethod(String method_name)
	{
		nativeMethods.put(method_name,
			new Integer(nextAvailableUserNativeMnum));

		// The call name is "Native_" plus the text before the first ':', so "read:()I" gives
		// "Native_read". A name without ':' makes substring throw StringIndexOutOfBoundsException.
		String call_name = "Native_" 
			+ method_name.substring(0, method_name.indexOf(':'));

		System.out.println("Adding " + call_name);

		// Entries are appended in numbering order, so index i holds the call name for user native
		// number i, and the table is written in that order.
		userNativeMethods.addElement(call_name);
		userNativeMethodNames.put(method_name,
			new Integer(nextAvailableUserNativeMnum));

		// Returns the number just stored, then advances the counter.
		return nextAvailableUserNativeMnum++;
	}

	/**
	 * Adds a resolver to handle classes with the specified name.<p>
	 *
	 * @param class_name the name of the class
	 * @param resolver the resolver this particular class uses
	 */
	public static void addResolver(String class_name, Resolver resolver)
	{
		// A second resolver under the same name replaces the first.
		resolvers.put(class_name, resolver);
	}

	/**
	 * Returns the entire list of interface method handles
	 *
	 * @return the list of interface method handles
	 */
	public static Hashtable getAllInterfaceMethods()
	{
		// Returns the live table, so changes made through it affect later lookups and numbering.
		return interfaceMethods;
	}

	/**
	 * Returns the list of available native methods
	 * 
	 * @return Hashtable of native methods with corresponding native method number
	 */
	public static Hashtable getAllNativeMethods()
	{
		return nativeMethods;
	}

	/** 
	 * Returns the unique number for this class.<p>
	 *
	 * @return the unique number to be used for this class
	 */
	public abstract int getClassNumber();

	/**
	 * Returns the number of [non-static] instance fields contained by 
	 * classes this resolver parses.<p>
	 *
	 * @return the number of instance fields
	 */
	public abstract int getInstanceCount();

	/**
	 * Returns the number that is used to reference the given 
	 * instance field.<p>
	 *
	 * @param field_name the signature of the desired field
	 */
	public abstract int getInstanceFieldNumber(String field_name);

	/**
	 * Returns a Hashtable of the instance fields handled.<p>
	 *
	 * @return A Hashtable of the instance fields handled.
	 */
	public abstract Hashtable getInstanceFieldsAndNumbers();

	/**
	 * Returns the table of known interface classes.
	 *
	 * @return the table of known interface classes
	 */
	public static Hashtable getInterfaceClasses()
	{
		return interfaceClasses;
	}

	/**
	 * Returns a list of the interfaces this class implements.<p>
	 *
	 * @return the list of interfaces this class implements
	 */
	public abstract String[] getInterfaceList();

	/**
	 * Returns the interface method hash value for the given method
	 *
	 * @return the interface method hash value for the given method
	 */
	public static int getInterfaceMethodHash(String c_name, String m_name)
	{
		Integer hash;

		// The key must be built the same way as in addNewInterfaceMethod, or lookups miss. Returns
		// -1 when no entry exists.
		if (useOnlyUniqueInterfaceMethodNames)
		{
			hash = (Integer)interfaceMethods.get(m_name);
		}
		else
		{
			hash = (Integer)interfaceMethods.get(c_name + ":" + m_name);
		}

		if (hash == null)
		{
			return -1;
		}

		return hash.intValue();
	}

	/**
	 * Returns the Java flags for the indicated method (ie static, private, 
	 * public).  The method numbers are taken from the method numbers that 
	 * this resolver hands out.<p>
	 *
	 * @param method_number is the number of the method to retrieve the flags 
	 * for
	 * @return the Java flags for the indicated method
	 */
	public abstract int getJavaMethodFlags(int method_number);

	/**
	 * Returns the number of ALL methods in parsed classes or 
	 * the sum total of private_method_count and method_count.<p>
	 *
	 * @return the number of ALL methods in parsed classes
	 */
	public abstract int getMethodCount();

	/**
	 * Returns the unique-to-the-class number that represents the
	 * method specified by the name type_signature.<p>
	 *
	 * @param method_name signature of the method
	 *
	 * @return the unique-to-the-class number of the method for this class
	 */
	public abstract int getMethodNumber(String method_name);

	/**
	 * Returns the Hashtable keyed by method name containing method numbers.
	 *
	 * @return the Hashtable keyed by method name containing method numbers.
	 */
	public abstract Hashtable getMethodsAndNumbers();

	/**
	 * Returns the number associated with a particular native method.
	 */
	public static int getNativeMethodNumber(String method_key)
	{
		Integer mnum = (Integer)nativeMethods.get(method_key);

		// -1 marks an unknown signature; the class file resolver tests for it before assigning a
		// new number.
		if (mnum == null)
		{
			return -1;
		}

		return mnum.intValue();
	}

	/** 
	 * Returns the number of public [inherited] methods the class contains.<p>
	 *
	 * @return the number of public inherited methods
	 */
	public abstract int getPublicMethodCount();

	/**
	 * Returns the Resolver that is associated with the Class class_name.<p>
	 *
	 * @param class_name the name of the class to get a Resolver for
	 * @return the resolver for this class, or null if none was added
	 */
	public static Resolver getResolver(String class_name)
	{
		return (Resolver)resolvers.get(class_name);
	}

	/**
	 * Returns the number of static fields contained by 
	 * classes this resolver parses.<p>
	 *
	 * @return the number of static fields
	 */
	public abstract int getStaticCount();

	/**
	 * Returns the number that is used to reference the given 
	 * static field.<p>
	 *
	 * @param field_name the signature of the desired field
	 */
	public abstract int getStaticFieldNumber(String field_name);

	/**
	 * Returns a Hashtable of the static fields handled, or null
	 * if none or not supported by this resolver.
	 *
	 * @return a Hashtable of the static fields handled, or null
	 */
	public abstract Hashtable getStaticFieldsAndNumbers();

	/**
	 * Returns the name of the superclass of the class this handles.<p>
	 *
	 * @return the name of the superclass of the class this handles
	 */
	public abstract String getSuperClassName();

	/**
	 * Returns the names of the super interfaces that are inherited 
	 * by the class.
	 *
	 * @return the names of the super interfaces that are inherited by the class
	 */
	public String[] getSuperInterfaces()
	{
		String[] interfaces = getInterfaceList();

		Vector superinterface_vector = new Vector();
		// Seeding the map with the direct interfaces keeps them out of the result. The map also
		// keeps each indirect name once, in order of discovery.
		Hashtable names_map = new Hashtable();

		for (int i=0; i < interfaces.length; i++)
		{
			names_map.put(interfaces[i], interfaces[i]);
		}

		for (int i=0; i < interfaces.length; i++)
		{
			// Every direct interface and every superclass must already have a resolver registered,
			// since the result of each lookup is dereferenced.
			Resolver tmp = getResolver(interfaces[i]);

			if (tmp == null)
			{
				System.out.println(
					"Could not find a resolver for "
					+ interfaces[i] + "!!!!");
			}

			String[] super_interfaces = tmp.getInterfaceList();

			// add these
			for (int j=0; j < super_interfaces.length; j++)
			{
				if (names_map.get(super_interfaces[j]) == null)
				{
					superinterface_vector.addElement(super_interfaces[j]);
					names_map.put(super_interfaces[j], super_interfaces[j]);
				}
			}

			// add any others
			super_interfaces = tmp.getSuperInterfaces();

			// The recursive call adds interfaces inherited at any depth above the direct ones.
			for (int j=0; j < super_interfaces.length; j++)
			{
				if (names_map.get(super_interfaces[j]) == null)
				{
					superinterface_vector.addElement(super_interfaces[j]);
					names_map.put(super_interfaces[j], super_interfaces[j]);
				}
			}
		}

		// now ascend the chain up through the super classes

		Resolver r = this;

		// Walks every ancestor until one reports no superclass. Each ancestor's own
		// getSuperInterfaces climbs its chain too, and names_map filters the repeats.
		while (r != null)
		{
			String superclass_name = r.getSuperClassName();

			if (superclass_name == null)
			{
				// reached the top
				r = null;
			}
			else
			{
				r = getResolver(superclass_name);

				// add interfaces for this class
				String[] r_interfaces = r.getInterfaceList();

				for (int i=0; i < r_interfaces.length; i++)
				{
					if (names_map.get(r_interfaces[i]) == null)
					{
						superinterface_vector.addElement(r_interfaces[i]);
						names_map.put(r_interfaces[i], r_interfaces[i]);
					}
				}

				// add super interfaces for this class
				String[] super_interfaces = r.getSuperInterfaces();

				for (int i=0; i < super_interfaces.length; i++)
				{
					if (names_map.get(super_interfaces[i]) == null)
					{
						superinterface_vector.addElement(super_interfaces[i]);
						names_map.put(super_interfaces[i], super_interfaces[i]);
					}
				}
			}
		}

		String[] superinterfaces = new String[superinterface_vector.size()];
		superinterface_vector.copyInto(superinterfaces);

		return(superinterfaces);
	}

	/** 
	 * Returns the number associated with a particular user native method,
	 * or -1 if it is unknown.
	 */
	public static int getUserNativeMethodNumber(String method_key)
	{
		Integer mnum = (Integer)userNativeMethodNames.get(method_key);

		if (mnum == null)
		{
			return -1;
		}

		return mnum.intValue();
	}

	/** 
	 * Builds the user native method table: a count byte, one 16-bit
	 * relative offset per method, then each method name preceded by
	 * its 16-bit length.
	 *
	 * @return the user native method table
	 */
	public static byte[] getUserNativeMethodTable()
	{
		System.out.println("Getting UNMT...there are " 
			+ userNativeMethods.size() + " user native methods");

		ByteArrayOutputStream unmt = new ByteArrayOutputStream();

		int offset = 0;
		int array_start_offset = userNativeMethods.size()*2;

		int stroffset = 0;

		// Only the low eight bits of the count are written, so the count byte is exact for at most
		// 255 names.
		unmt.write((userNativeMethods.size()));

		for (int i=0; i < userNativeMethods.size (); i++)
		{
			// Each offset is relative to the byte just after its own two-byte slot. The names
			// start 2*n bytes after the first slot, less the slots already passed. With "Native_a"
			// and "Native_bc" the slots hold 2 and 10. The first name starts two bytes after slot
			// 0 ends, and the second starts ten bytes after slot 1 ends, past the first name's two
			// length bytes and eight characters.
			stroffset = offset + array_start_offset 
				- (2 * (i+1));
			// Low byte first, then high byte; the name lengths below use the same order.
			unmt.write(stroffset);
			unmt.write(stroffset >> 8);
			// Offsets advance by each name's char length plus its two length bytes, matching what
			// the second loop writes.
			offset += ((String)userNativeMethods.elementAt(i)).length() + 2;
		}

		for (int i = 0; i < userNativeMethods.size (); i++)
		{
			byte[] method_bytes = ((String)
				userNativeMethods.elementAt(i)).getBytes();
			unmt.write(method_bytes.length);
			unmt.write(method_bytes.length >> 8);
			unmt.write(method_bytes, 0, method_bytes.length);
		}

		return unmt.toByteArray();
	}

 /** 
	* Returns true if the class named class_name is an interface class,
	* false otherwise.
	*
	* @param class_name the name of the class to check
	*
	* @return true if the named class is an interface class, false otherwise
	*/
 public static boolean isInterfaceClass(String class_name)
 {
	 if (interfaceClasses.get(class_name) != null)
	 {
		 return true;
	 }

	 return false;
 }

 /**
	* Resets the resolver tables and counters.
	*
	*/
 public static void reset()
 { 
	 // Tables are replaced rather than cleared, so tables handed out earlier keep their old
	 // contents.
	 resolvers = new Hashtable();

	 nativeMethods = new Hashtable();

	 interfaceMethods = new Hashtable();

	 interfaceClasses = new Hashtable();

	 // Counters restart at 0, so numbers handed out after a reset can repeat numbers issued before
	 // it.
	 nextAvailableInterfaceHash = 0;

	 nextAvailableNativeMnum = 0;

	 nextAvailableUserNativeMnum = 0;

	 userNativeMethods = new Vector();

	 userNativeMethodNames = new Hashtable();
 }
}
