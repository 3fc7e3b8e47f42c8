/*
 * Builds a byte heap of length-prefixed entries, holding member names and packed type descriptors,
 * and writes sorted field and method tables whose entries point into it by offset. addName and
 * addDescriptor append through addEntry, which returns the entry's offset and, when keepSmall is
 * set, reuses an earlier entry with identical bytes. createFieldEntryTable and
 * createMethodEntryTable sort a copy of a class's members by name and, in keepSmall mode, drop
 * those rejected by keepField or keepMethod. Because they add names while writing, getSize and
 * getTrashHeapArray must be read after the tables are written. reset, next and getCurrent walk the
 * entries in insertion order.
 */
package com.fenlavan.system.classloader.disassembly.trashheap;

import com.fenlavan.system.classloader.TINIClassLoader;
import com.fenlavan.system.classloader.disassembly.Class_File;
import com.fenlavan.system.classloader.disassembly.InfoStructure;
import com.fenlavan.system.classloader.reflection.Resolver;

import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.util.Hashtable;

public class TrashHeap
{

	/**
	 * Bytes per field entry written by createFieldEntryTable: 2 for the name offset, 2 for
	 * item_type, then one byte each for field_type, item_num and the access flags.
	 */
	public static final int FRT_ENTRY_SIZE = 7;
	/**
	 * Bytes per method entry: 2 each for the name offset, descriptor offset and method number,
	 * then 1 for the packed access byte.
	 */
	public static final int MRT_ENTRY_SIZE = 7;

	public static final int OBJ_TYPE_MCG = 0x3400;//13312
	public static final int ARR_TYPE_MCG = 0xC900; //51456
	public static final int REF_ARR_TYPE_MCG = 0xD500;//54528
	public static final int PRIM_TYPE_MCG = 0x8B00;//35584

	public static final boolean debug = false;
	/**
	 * Matched as prefixes of the stored "name:descriptor" string; keepField tests these before its
	 * constant check, so a constant serialVersionUID is still kept.
	 */
	public static final String[] keepFields =
	{ "serialVersionUID", "serialPersistentFields" };
	/**
	 * Private methods starting with these names survive keepMethod's stripping of private methods.
	 */
	public static final String[] keepMethods =
	{ "readObject", "writeObject" };

	/**
	 * Entries form a singly linked list in insertion order; tail lets appends skip walking the
	 * list.
	 */
	TrashHeapNode head;
	TrashHeapNode tail;
	/**
	 * Total bytes the heap occupies, one length byte plus the data per entry, so it is also the
	 * offset the next entry gets.
	 */
	int sizeOfHeap;
	boolean keepSmall;
	/**
	 * Maps a node, compared by content, to its offset; created only when keepSmall and used only
	 * for dedup.
	 */
	Hashtable name2loc;
	TrashHeapNode current;

	class TrashHeapNode
	{
		public byte[] data;
		public TrashHeapNode next;

		/**
		 * Content equality lets the Hashtable find an earlier entry with the same bytes even
		 * though it is a different node.
		 */
		public boolean equals(Object o)
		{
			if (o instanceof TrashHeapNode)
			{
				TrashHeapNode t = (TrashHeapNode) o;
				if (t.data.length != data.length) return false;
				for (int i = 0; i < data.length; i++)
					if (data[i] != t.data[i]) return false;

				return true;
			} else
				return false;
		}

		/**
		 * Sums the signed bytes, so arrays equal under equals give equal hashes, as Hashtable
		 * requires.
		 */
		public int hashCode()
		{
			int sum = 0;
			for (int i = 0; i < data.length; i++)
				sum += data[i];

			return sum;
		}
	}

	public TrashHeap(int loading_mode, boolean keepSmallName)
	{
		// keepSmallName both enables dedup in addEntry and makes the table writers drop members
		// that keepField and keepMethod reject.
		keepSmall = keepSmallName;
		head = null;
		tail = null;
		sizeOfHeap = 0;

		if (keepSmall)
			name2loc = new Hashtable();
		else
			name2loc = null;
	}

	/**
	 * Packs a descriptor into bytes. Each class type becomes three bytes: the array depth in bits
	 * 4-6, then the class number, low byte first. Each primitive becomes one byte with bit 7 set,
	 * the depth in bits 4-6 and its primType code minus 3 below. For "(I[Ljava/lang/String;)V"
	 * that gives 0x87, then 0x10 and two class-number bytes, then 0x80 for V: five bytes.
	 */
	public int addDescriptor(String descriptor)
	{
		int loc = 0;
		byte[] b = new byte[256];
		char[] desc = descriptor.toCharArray();
		int depth = 0;

		for (int i = 0; i < desc.length; i++)
		{
			char c = desc[i];
			if (c == '[')
			{
				// Depth is masked to three bits when written, so only depths 0 to 7 encode
				// distinctly.
				depth++;
			} else if (c == 'L')
			{
				i++;
				//get to beginning of name
				int start = i;
				// i stops on the ';', which the outer loop's i++ then steps past.
				while (desc[i] != ';')
				{
					i++;
				}
				int classNum =
					Resolver.getResolver(new String(desc, start,
						i - start)).getClassNumber();

				b[loc] = (byte) ((depth & 0x07) << 4);
				loc++;
				b[loc] = (byte) (classNum & 0x00FF);
				loc++;
				b[loc] = (byte) ((classNum & 0xFF00) >> 8);
				loc++;
				depth = 0;
			} else
			{
				int x;
				if ((x = primType(c)) != -1)
				{
					b[loc] = (byte) (0x80 | ((depth & 0x07) << 4) | (x - 3));
					loc++;
					depth = 0;
				}

				// Characters such as '(' and ')' fall through here and also clear any pending
				// depth.
				depth = 0;
			}
		}

		//create exact sized byte array
		byte[] ret = new byte[loc];
		System.arraycopy(b, 0, ret, 0, loc);

		return addEntry(ret);
	}

	/**
	 * Returns the offset the entry will have in getTrashHeapArray's output, which is the heap size
	 * before appending. On an empty heap, adding "foo" returns 0 and grows the size to 4. Adding
	 * "bar" then returns 4, and with keepSmall a second "foo" returns 0 again without growing the
	 * heap.
	 */
	private int addEntry(byte[] b)
	{
		TrashHeapNode node = new TrashHeapNode();
		node.data = b;
		node.next = null;
		int retloc = sizeOfHeap;

		//first check to see if we have already entered an equivalent entry, if so, no reason to re-enter.
		if (keepSmall)
		{
			Integer i = (Integer) name2loc.get(node);
			if (i != null)
				return i.intValue();
		}

		//if we havent found the entry in the hashtable, create one now.
		if (head == null)
		{
			head = node;
			tail = node;
		} else
		{
			tail.next = node;
			tail = node;
		}

		// The extra byte is the length prefix that getTrashHeapArray writes before the data.
		sizeOfHeap += b.length + 1;
		if (keepSmall)
			name2loc.put(node, new Integer(retloc));

		return retloc;

	}

	public int addName(String name)
	{
		// Names share the heap and dedup map with descriptors, so identical bytes from either
		// source share one entry.
		return addEntry(name.getBytes());
	}

	/**
	 * Must apply the same filter as createFieldEntryTable, which checks its written count against
	 * this value.
	 */
	public int calculateFieldTableSize(Class_File file)
	{
		if (keepSmall)
		{
			InfoStructure[] fields = file.fields;
			int total = 0;
			for (int i = 0; i < fields.length; i++)
				if (keepField(fields[i]))
					total++;
			return total;
		} else
		{
			return file.fields.length;
		}
	}

	/**
	 * Counts methods with the same filter as createMethodEntryTable, giving that method's expected
	 * entry count.
	 */
	public int calculateMethodTableSize(Class_File file)
	{
		if (keepSmall)
		{
			InfoStructure[] methods = file.methods;
			int total = 0;
			for (int i = 0; i < methods.length; i++)
				if (keepMethod(methods[i]))
					total++;
			return total;
		} else
		{
			return file.methods.length;
		}
	}

	/**
	 * Writes one FRT_ENTRY_SIZE entry per kept field, in name order. indexmap holds, for each
	 * original constant pool index, its new index plus one, with 0 meaning unmapped; each field
	 * name is "javaName:descriptor".
	 */
	public void createFieldEntryTable(
		Class_File f,
		Resolver r,
		int[] indexmap,
		DataOutputStream out)
		throws IOException
	{
		//sort the field table
		int fcount = 0;
		int fsize = 0;
		InfoStructure[] fields = new InfoStructure[f.fields.length];
		// Sorting a copy leaves the order of f.fields unchanged.
		System.arraycopy(f.fields, 0, fields, 0, f.fields.length);
		fields = sort(fields, true);

		for (int i = 0; i < fields.length; i++)
		{
			if ((!keepSmall) || keepField(fields[i]))
			{
				String fname = fields[i].name;

				int mcg = 0;
				int colonloc = fname.indexOf(':');
				String javaName = fname.substring(0, colonloc);
				String descriptor =
					fname.substring(colonloc + 1, fname.length());

				//write field name
				out.writeShort(addName(javaName));
				//array depth, which is also the index of the base type
				int initialArray = descriptor.lastIndexOf('[') + 1;

				int item_type;

				// For "[[I" initialArray is 2 and base is 'I'; for a non-array descriptor
				// lastIndexOf gives -1, so it is 0.
				char base = descriptor.charAt(initialArray);
				if (base == 'L')
				{
					//object or array
					item_type =
						Resolver
							.getResolver(
								descriptor.substring(
									initialArray + 1,
									descriptor.lastIndexOf(';')))
							.getClassNumber();
					// mcg only records which branch ran; the test below compares it with
					// PRIM_TYPE_MCG.
					mcg = OBJ_TYPE_MCG;
				} else
				{
					item_type = primType(base);
					mcg = PRIM_TYPE_MCG;

				}

				int af = fields[i].access_flags;

				int field_type;
				if ((mcg & 0xFF00) == PRIM_TYPE_MCG)
				{
					// For 'I' (0x0A) at depth 2: 0x0A - 4 = 6, ORed with 0x20 and 0x80, gives
					// 0xA6.
					int x3 = item_type - 4;
					x3 = (short) (x3 & 0xf);
					x3 = x3 | ((initialArray & 0x7) << 4);
					
					x3 = x3 | 0x80;
					field_type = x3;
				} else
				{
					// Object types carry only the depth here; the class number travels in
					// item_type.
					field_type = ((initialArray & 0x7) << 4);
				}

				//Now get Item Number
				int fix, item_num;
				if (fields[i].constant != -1)
				{
					// A mapping of 0 gives -1 and throws, after earlier entries have already gone
					// to out.
					fix = indexmap[fields[i].constant] - 1;
					if (fix != -1)
					{
						item_type = fix;
						item_num = 0xFF;
					} else
					{
						throw new IllegalArgumentException(
							"Danger! Constant pool index "
								+ fix
								+ " maps to illegal constant pool value!");
					}
					if (descriptor.indexOf("java/lang/String")
						!= -1)
					{
						// Constant fields whose descriptor contains "java/lang/String" get field
						// type 8.
						field_type = 8;
					}

				} else
				{
					// Non-constant fields take a slot number from the resolver, looked up by the
					// full "name:descriptor" string.
					if ((fields[i].access_flags & Modifier.STATIC)
						!= 0)
					{

						item_num =
							r.getStaticFieldNumber(fields[i].name);
					} else
					{
						item_num =
							r.getInstanceFieldNumber(fields[i].name);
					}

				}

				// write() emits only the low 8 bits, so item_num and the access flags are cut to
				// one byte.
				out.writeShort(item_type);
				out.write(field_type);
				out.write(item_num);
				out.write(af);

				fcount++;

			}

		}

		// The check runs after writing, so on a mismatch the table is already on out.
		if (fcount != calculateFieldTableSize(f))
		{
			throw new IllegalArgumentException("Fieldcount is " + fcount + " instead of " + calculateFieldTableSize(f));
		}

	}

	/**
	 * Writes one MRT_ENTRY_SIZE entry per kept method, sorted with method-mode strcmp; addName and
	 * addDescriptor grow the heap as entries are written.
	 */
	public void createMethodEntryTable(
		Class_File f,
		Resolver r,
		DataOutputStream out)
		throws IOException
	{
		//sort the method table
		InfoStructure[] methods = new InfoStructure[f.methods.length];
		System.arraycopy(f.methods, 0, methods, 0, f.methods.length);
		methods = sort(methods, false);
		int mcount = 0;

		for (int i = 0; i < methods.length; i++)
		{
			if ((!keepSmall) || keepMethod(methods[i]))
			{

				String mname = methods[i].name;

				try
				{
					int colonloc = mname.indexOf(':');
					String javaName = mname.substring(0, colonloc);
					String descriptor =
						mname.substring(colonloc + 1, mname.length());
					//write method name
					out.writeShort(addName(javaName));
					out.writeShort(addDescriptor(descriptor));
					int mnum = 0;
					// Interface methods get a hash of the class and member name. Otherwise native
					// methods get their native number with 0x8000 set, and others the resolver's
					// method number.
					if ((f.access_flags & Modifier.INTERFACE) == Modifier.INTERFACE)
					{
						mnum =
							Resolver.getInterfaceMethodHash(
								f.class_name,
								methods[i].name);
					} else
					{
						if ((methods[i].access_flags & Modifier.NATIVE) != 0)
							mnum =
								Resolver.getNativeMethodNumber(mname)
									| 0x8000;
						else
							mnum = r.getMethodNumber(mname);
					}
					//add method hash
					out.writeShort(mnum);

					//add the access flags
					int access = methods[i].access_flags;
					// Keeps the public, private, protected and static bits and moves abstract to
					// 0x40 and native to 0x80; public static native (0x109) becomes 0x89.
					int newaccess = access & 0x0F;
					if ((access & Modifier.ABSTRACT) != 0)
						newaccess |= 0x40;
					if ((access & Modifier.NATIVE) != 0)
						newaccess |= 0x80;
					out.write(newaccess);

					mcount++;
				} catch (Exception e)
				{
					// Any failure is printed with the method and class name, then rethrown as a
					// RuntimeException with no message.
					System.out.println(
						"Problem creating trash heap entry for method "
							+ mname
							+ " in class "
							+ f.class_name);
					e.printStackTrace();
					throw new RuntimeException();
				}
			}
		}
		if (mcount != calculateMethodTableSize(f))
			throw new IllegalArgumentException(
				"Methodsize = "
					+ mcount
					+ "instead of "
					+ calculateMethodTableSize(f));

	}

	/**
	 * Returns null before reset and once next has passed the last node.
	 */
	public byte[] getCurrent()
	{
		return current != null ? current.data : null;
	}

	/**
	 * Equals the length of the array getTrashHeapArray returns.
	 */
	public int getSize()
	{
		return sizeOfHeap;
	}

	/** Enumerates the trash heap and creates a byte array from its entries.
	 * In this manner, it appears as if the heap was merely one data structure.
	 */
	protected byte[] getTrashHeapArray()
	{
		// Each entry is its reserved length byte, holding the low 8 bits, then its data, as in
		// trashheap.inc, so the offsets from addEntry point at the length bytes.
		byte[] d = new byte[sizeOfHeap];
		int loc = 0;
		TrashHeapNode node = head;
		while (node != null)
		{
			d[loc++] = (byte) node.data.length;
			System.arraycopy(node.data, 0, d, loc, node.data.length);
			loc += node.data.length;
			node = node.next;
		}

		return d;
	}

	/**
	 * Keeps serialization fields first and drops every constant field. Only while
	 * TINIClassLoader.loadingAPI() is true, it also drops private fields that are static or
	 * transient; all others are kept.
	 */
	private boolean keepField(InfoStructure f)
	{
		//see if this field is in the keep list
		for (int i = 0; i < keepFields.length; i++)
		{
			if (f.name.startsWith(keepFields[i]))
				return true;
		}

		if (f.constant != -1)
			return false;

		//field is not constant, if api, strip private static or transient fields
		if (TINIClassLoader.loadingAPI())
		{
			int flags = f.access_flags;
			if ((flags & Modifier.PRIVATE) != 0
				&& (flags & (Modifier.STATIC | Modifier.TRANSIENT)) != 0)
				return false;
		}

		return true;
	}

	/**
	 * Non-private methods are always kept; private ones only when their name starts with an entry
	 * of keepMethods.
	 */
	private boolean keepMethod(InfoStructure m)
	{
		if ((m.access_flags & Modifier.PRIVATE) != 0)
		{
			//see if this method is in the keep list
			for (int i = 0; i < keepMethods.length; i++)
			{
				if (m.name.startsWith(keepMethods[i]))
					return true;
			}

			return false;
		}

		return true;

	}

	protected static String makeMethodString(String n)
	{
		char[] c = new char[n.length()];
		int loc = 0;
		for (int i = 0; i < c.length; i++)
		{
			char cc = n.charAt(i);
			if (cc != '(' || cc != ')' || cc != ':')
			{
				c[loc++] = cc;
			}
		}
		return new String(c, 0, loc);

	}

	/**
	 * Throws NullPointerException if current is null, that is before reset or after the end.
	 */
	public void next()
	{
		current = current.next;
	}

	/**
	 * Maps descriptor letters to codes 0x03 (V) to 0x0B (J), or -1 otherwise; addDescriptor stores
	 * the code minus 3 and createFieldEntryTable the code minus 4.
	 */
	private int primType(char c)
	{
		switch (c)
		{
			case 'B' :
				return 0x08;
			case 'S' :
				return 0x09;
			case 'I' :
				return 0x0A;
			case 'C' :
				return 0x05;
			case 'Z' :
				return 0x04;
			case 'F' :
				return 0x06;
			case 'J' :
				return 0x0B;
			case 'D' :
				return 0x07;
			case 'V' :
				return 0x03;
			default :
				return -1;
		}
	}

	public void reset()
	{
		current = head;

	}

	/**
	 * Partitions around s[lo0]: each smaller name is rotated to just before the pivot, which moves
	 * one place right, so the pivot ends in its final slot. For names c,a,b one pass gives a,b,c
	 * with the pivot at index 2.
	 */
	private void sort(InfoStructure[] s, int lo0, int hi0, boolean field)
	{
		int pivot = lo0;
		InfoStructure temp;

		if (lo0 >= hi0)
			return;

		String x = s[pivot].name;
		for (int i = lo0 + 1; i <= hi0; i++)
		{
			if (strcmp(x, s[i].name, field) > 0)
			{
				//swap pivot and the element after it
				temp = s[pivot + 1];
				s[pivot + 1] = s[pivot];
				s[pivot] = temp;

				//if i - pivot != 1, then a longer exchange is necessary
				if ((i - pivot) != 1)
				{
					//put value at i into pivot, and put pivot where i used to be.
					s[pivot] = s[i];
					s[i] = temp;
				}
				pivot++;
			}
		}

		sort(s, lo0, pivot - 1, field);
		sort(s, pivot + 1, hi0, field);
		return;

	}

	private InfoStructure[] sort(InfoStructure[] m, boolean field)
	{
		// hi0 is inclusive; an empty array gives -1 and returns at once.
		sort(m, 0, m.length - 1, field);
		return m;
	}

	/**
	 * Orders member names: fields are compared only up to their ':', while methods skip '(', ')'
	 * and ':'. The first differing pair returns its character difference. With no difference,
	 * fields of unequal length compare by colon position, so "ab:I" sorts before "abc:I" (2 - 3 =
	 * -1), and methods compare by length. Equal lengths give 0, so "x:I" ties "x:J".
	 */
	public static int strcmp(String a, String b, boolean field)
	{
		// The loop runs while the shorter string's index is below loc.
		int loc = a.length() < b.length() ? a.length() : b.length();
		boolean aflag = a.length() < b.length() ? true : false;
		int ai = 0, bi = 0, count = 0;
		if (!field)
		{
			a = makeMethodString(a);
			b = makeMethodString(b);
		}

		while ((aflag && ai < loc) || (!aflag && bi < loc))
		{
			char c = a.charAt(ai);
			char b1 = b.charAt(bi);
			//skip parentheses and colons, except the colon ending a field name
			while ((c == '(' || c == ')' || c == ':')
				&& !(field && c == ':'))
			{
				c = a.charAt(++ai);
			}

			while ((b1 == '(' || b1 == ')' || b1 == ':')
				&& !(field && b1 == ':'))
			{
				b1 = b.charAt(++bi);
			}

			// In field mode, reaching either ':' ends the scan because the Java name is over.
			if (field && (c == ':' || b1 == ':'))
				break;

			if (c != b1)
			{
				//return delta instead of normalized delta.
				return c - b1;
			}

			ai++;
			bi++;
			count++;
		}

		//case for weirdness with methods
		if (a.length() != b.length())
		{
			if (field)
				return a.indexOf(':') - b.indexOf(':');
			else
				return a.length() - b.length();
		} else
		{
			return 0;
		}
	}

}
