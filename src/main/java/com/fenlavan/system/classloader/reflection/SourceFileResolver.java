package com.fenlavan.system.classloader.reflection;

import com.fenlavan.system.classloader.TINIClassLoader;
import com.fenlavan.system.classloader.disassembly.Class_File;
import com.fenlavan.system.classloader.disassembly.InfoStructure;

import java.util.Hashtable;

/**
 * The class defined by this file is used to resolve field and 
 * method information for a particular class file from information 
 * contained in that class file.<p>
 *
 */
public class SourceFileResolver extends Resolver
{
	String classname;
	int classnumber;

	Hashtable methods;
	Hashtable statics;
	Hashtable instances;

	Class_File classfile;

	int number_of_methods;

	/**
	 * Indexed by method number: inherited public methods first, then this class's new non-private
	 * methods, then its private ones.
	 */
	int[] flags;

	int private_method_count;
	int method_count;

	int next_available_instance_num;
	int next_available_static_num;

	String superclassname;
	String[] interface_list;

	/**
	 * Creates a new SourceFileResolver from a given Class_File.<p>
	 * 
	 * @param classfile the Class_File that has been loaded from disk
	 */
	public SourceFileResolver(Class_File classfile) 
		throws IllegalArgumentException
	{
		methods = new Hashtable();
		statics = new Hashtable();
		instances = new Hashtable();

		this.classfile = null;
		number_of_methods = 0;

		private_method_count = 0;
		method_count = 0;

		next_available_instance_num = 0;
		next_available_static_num = 0;

		interface_list = null;

		classname = classfile.getClassName();

		if ((classfile.access_flags & 
				Class_File.INTERFACE) == Class_File.INTERFACE)
		{
			// this is an interface class
			addInterfaceClass(classname);
		}

		superclassname = classfile.getSuperClassName();

		int public_method_count = 0;
		Resolver parent_resolver = null;

		if (superclassname != null)
		{
			// A superclass resolver must already be registered. Its public methods occupy the
			// first slots, and their flags are copied here.
			parent_resolver = getResolver(superclassname);

			public_method_count = parent_resolver.getPublicMethodCount();

			// Room for every inherited public slot plus one per declared method, enough for all
			// new non-private and private numbers.
			flags = new int[public_method_count+classfile.methods.length];

			for (int i=0; i < public_method_count; i++)
			{
				flags[i] = parent_resolver.getJavaMethodFlags(i);
			}
		}
		else
		{
			// no superclass
			flags = new int[classfile.methods.length];

			// Without a superclass every slot starts at -1; natives take no slot, so slots left
			// unfilled stay -1.
			for (int i=0; i < flags.length; i++) flags[i] = -1;
		}

		boolean is_interface = false;

		if ((classfile.access_flags & 
				Class_File.INTERFACE) == Class_File.INTERFACE)
		{
			is_interface = true;
		}

		int[] private_method_flags = new int[flags.length];

		String call0 = null;

		for (int i = 0; i < classfile.methods.length; i++)
		{
			InfoStructure in = classfile.methods[i];
			String signature = in.name;

			// if this is a native method (ACC_NATIVE), give it a number
			boolean is_native = false;

			if ((in.access_flags & 
					InfoStructure.NATIVE) != 0)
			{
				is_native = true;
			}

			if (is_native)
			{
				int mnum = -1;

				// API classes use the shared native table and application classes the user native
				// table. A signature already known keeps its number.
				if (TINIClassLoader.loadingAPI())
				{
					mnum = getNativeMethodNumber(signature);
				}
				else
				{
					mnum = getUserNativeMethodNumber(signature);
				}

				// Natives get no entry in methods and no slot in flags.
				if (mnum == -1)
				{
					if (TINIClassLoader.loadingAPI())
					{
						addNewNativeMethod(signature);
					}
					else
					{
						addNewUserNativeMethod(signature);
					}
				}
			}
			// else if java method
			else
			{
				int method_number = -1;

				// look up the method number in a superclass
				// if it exists
				if (parent_resolver != null)
				{
					// The parent lookup climbs the whole superclass chain, so an override of any
					// ancestor's method reuses that ancestor's slot.
					method_number = 
						parent_resolver.getMethodNumber(signature);

					if (method_number != -1)
					{
						// in this case, the method entry 
						// in the superclass does not apply 
						// because the method was declared private (ACC_PRIVATE)
						// The flags are those of the ancestor that declares it.
						Resolver owner = parent_resolver;
						while (owner.getMethodsAndNumbers().get(signature) == null)
							owner = getResolver(owner.getSuperClassName());

						if ((owner.getJavaMethodFlags(method_number) 
								& InfoStructure.PRIVATE) != 0)
						{
							method_number = -1;
						}
						else
						{
							// else reset the access flags for this method.  
							// It may be public, or it may be protected whereas 
							// it went from protected to private in a lower down 
							// class
							flags[method_number] = in.access_flags;
						}
					}
				}

				if (method_number == -1)
				{
					// not in a super class or it was declared private 
					// in the super class
					if ((in.access_flags & 
							InfoStructure.PRIVATE) == 0)
					{
						// method is not private
						method_number = method_count + public_method_count;
						method_count++;
						flags[method_number] = in.access_flags;
					}
					else
					{
						// private methods have their own flags
						method_number = (private_method_count | 0x10000);
						private_method_flags[private_method_count] 
							= in.access_flags;
						private_method_count++;
					}
				}

				// add the interface method if this class
				// is an interface
				if (is_interface)
				{
					// Each method of an interface also gets an interface hash keyed by class and
					// signature.
					addNewInterfaceMethod(classname, signature);
				}

				Integer mnum_obj = new Integer(method_number);

				// Records which signature took number 0, for the java/lang/Object check below.
				if (method_number == 0)
				{
					call0 = signature;
				}

				// innocent until proven guilty -- we always
				// overwrite the method number
				methods.put(signature, mnum_obj);
			}
		}

		// getInterfaceList reads the class file, so it must not be called before this assignment.
		this.classfile = classfile;

		// copy out the methods
		System.arraycopy(private_method_flags, 0, 
			flags, method_count+public_method_count, private_method_count);

		// we do fields here
		for (int i = 0; i < classfile.fields.length; i++)
		{
			InfoStructure in = classfile.fields[i];
			String name = in.name;

			// The type descriptor follows the ':', so its first character gives the field type.
			char read_type = name.charAt(name.indexOf(':') + 1);

			boolean is_static = false;

			if ((in.access_flags & 
					InfoStructure.STATIC) != 0)
			{
				is_static = true;
			}

			Integer field_number = null;

			int field_num = -1;

			// if this is static, allocate a new static num
			if (is_static)
			{
				// Statics and instances are numbered separately. 'D' and 'J' take two slots: int,
				// long, int get 0, 1 and 3, and the count becomes 4.
				field_number = new Integer(next_available_static_num++);
				statics.put(name, field_number);

				if ((read_type == 'D')
						|| (read_type == 'J'))
				{
					next_available_static_num++;
				}
			}
			else
			{
				field_number = new Integer(next_available_instance_num++);

				instances.put(name, field_number);

				if ((read_type == 'D')
						|| (read_type == 'J'))
				{
					// doubles and longs take two slots
					next_available_instance_num++;
				}
			}
		}

		// The class number is taken only after methods and fields have been numbered.
		classnumber = TINIClassLoader.getNextAvailableClassNumber();

		// java/lang/Object's no-argument constructor must hold method number 0, and a missing
		// constructor throws. If another method took 0, the two swap numbers.
		if (classname.equals("java/lang/Object"))
		{
			Integer test = (Integer)methods.get("<init>:()V");
			if (test == null)
			{
				throw new RuntimeException("Object's constructor must exist!!!");
			}
			if (test.intValue() != 0)
			{
				// Object only has 1 method -- the default
				// ctor.

				if (call0 == null)
				{
					// that constructor was not assigned a method num at all??
					System.out.println("Odd...method 0 was not assigned");
					methods.put("<init>:()V", new Integer(0));
				}
				else
				{
					methods.put(call0, test);
					methods.put("<init>:()V", new Integer(0));
				}

				System.out.println("*** Jikes oddity detected and fixed ***");
			}
		}
		}

		/**
		 * Returns the unique number for this class.
		 *
		 * @return the unique number for this class.
		 */
		public int getClassNumber()
		{
			return classnumber;
		}

		/**
		 * Returns the number of [non-static] instance fields contained by 
		 * classes this resolver parses.
		 *
		 * @return the number of [non-static] instance fields contained by 
		 * classes this resolver parses.
		 */
		public int getInstanceCount()
		{
			return next_available_instance_num;
		}

		/**
		 * Returns the number that is used to reference the given 
		 * instance field
		 */
		public int getInstanceFieldNumber(String fieldname)
		{
			Integer field = (Integer)instances.get(fieldname);

			if (field == null)
			{
				return -1;
			}

			return field.intValue();
		}

		/**
		 * Returns a Hashtable of the instance fields handled.
		 *
		 * @return a Hashtable of the instance fields handled.
		 */
		public Hashtable getInstanceFieldsAndNumbers()
		{
			return instances;
		}

		/**
		 * Returns a String[] of all interfaces the class handled
		 * by this resolver implements.<p>
		 *
		 * @return a String[] of all interfaces the class handled
		 * by this resolver implements.
		 */
		public String[] getInterfaceList()
		{
			// Built on the first call from the class file, then cached.
			if (interface_list == null)
			{
				int[] user_interfaces = classfile.interfaces;

				String[] iList = new String[user_interfaces.length];

				for (int i = 0; i < iList.length; i++)
				{
					iList[i] = classfile.getClassNameFromClassEntry(user_interfaces[i]);
				}

				interface_list = iList;
			}

			return interface_list;
		}

		/**
		 * Returns the Java flags for the indicated method (ie static, private, 
		 * public).  The method numbers are taken from the method numbers that 
		 * this resolver hands out.
		 *
		 * @param method_number is the number of the method to retrieve the flags 
		 * for
		 * @return the Java flags for the indicated method
		 */
		public int getJavaMethodFlags(int method_number)
		{
			// Numbers above 0xFFFF are stored private numbers; numbers already translated by
			// getMethodNumber index flags directly.
			if (method_number > 0xFFFF)
			{
				// this is a private method -- always "shift"
				method_number = getPublicMethodCount() + (method_number & 0xFFFF);
			}

			return flags[method_number];
		}

		/**
		 * Returns the number of ALL methods in parsed classes or 
		 * the sum total of private_method_count and method_count.
		 * 
		 * @return the number of ALL methods in parsed classes
		 */
		public int getMethodCount()
		{
			int parent_method_count = 0;
			int ret = private_method_count + method_count;

			// Recursive through the parent chain, so every ancestor must have a registered
			// resolver.
			if (superclassname != null)
			{
				Resolver parentresolver = getResolver(superclassname);
				parent_method_count = parentresolver.getPublicMethodCount();

				ret += parent_method_count;
			}

			return ret;
		}

		/**
		 * Returns the unique-to-the-class number that represents the
		 * method specified by the name type_signature.
		 *
		 * @param type_signature the signature of the method
		 *
		 * @return the unique-to-the-class number of the method for this class
		 */
		public int getMethodNumber(String type_signature)
		{
			Integer method_number = (Integer)this.methods.get(type_signature);

			if (method_number == null)
			{
				// Unknown signatures go up the superclass chain, and -1 comes only from the top
				// class. Numbers returned by a parent are already translated.
				if (superclassname != null)
				{
					Resolver parentresolver = getResolver(superclassname);
					return parentresolver.getMethodNumber(type_signature);
				}
				else
				{
					return -1;
				}
			}
			else
			{
				if (method_number.intValue() > 0xFFFF)
				{
					// need to offset
					int method_num_core = method_number.intValue() & 0xFFFF;

					return getPublicMethodCount() + method_num_core;
				}

				return method_number.intValue();
			}
		}

		/**
		 * Returns the Hashtable keyed by method name containing method numbers.
		 *
		 * @return the Hashtable keyed by method name containing method numbers.
		 */
		public Hashtable getMethodsAndNumbers()
		{
			return methods;
		}

		/**
		 * Returns the number of public [inherited] methods the class contains.
		 *
		 * @return the number of public [inherited] methods the class contains.
		 */
		public int getPublicMethodCount()
		{
			int parent_method_count = 0;
			int ret = method_count;

			// Matches the public_method_count used in the constructor, plus this class's own
			// non-private methods.
			if (superclassname != null)
			{
				Resolver parentresolver = getResolver(superclassname);
				parent_method_count = parentresolver.getPublicMethodCount();

				ret += parent_method_count;
			}

			return ret;
		}

		/**
		 * Returns the number of static fields contained by 
		 * classes this resolver parses.
		 *
		 * @return the number of static fields contained by
		 * classes this resolver parses.
		 */
		public int getStaticCount()
		{
			return next_available_static_num;
		}

		/**
		 * Returns the number that is used to reference the given 
		 * static field.
		 *
		 * @param fieldname the signature of the desired field
		 *
		 * @return the number used to reference the field
		 */
		public int getStaticFieldNumber(String fieldname)
		{
			Integer field = (Integer)statics.get(fieldname);

			if (field == null)
			{
				return -1;
			}

			return field.intValue();
		}

		/**
		 * Returns a Hashtable of the static fields handled.
		 *
		 * @return a Hashtable of the static fields handled
		 */
		public Hashtable getStaticFieldsAndNumbers()
		{
			return statics;
		}

		/**
		 * Returns the name of the superclass of the class this handles.
		 *
		 * @return the name of the superclass of the class this handles.
		 */
		public String getSuperClassName()
		{
			return superclassname;
		}
	}
