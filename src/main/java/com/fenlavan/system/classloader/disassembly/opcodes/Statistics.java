/*
 * Gathers process-wide counters over decoded instructions and per-class size figures in static
 * arrays and vectors, then renders them as an HTML report. Callers feed it through analyzeMethod
 * and addClassEntry, call printStatistics to write the report, and call reset to zero the
 * instruction counters between runs. All state is static and unsynchronized, so every caller
 * shares one set of totals.
 */
package com.fenlavan.system.classloader.disassembly.opcodes;

import com.fenlavan.system.classloader.disassembly.CodeAttribute;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Vector;

public class Statistics  {
	/**
	 * Indexed by the unsigned opcode value, so 256 slots cover every possible byte; the follow
	 * table is indexed [current opcode][next opcode].
	 */
	public static int[] opcode_counts = new int[256];
	public static int[][] opcode_follow_counts = new int[256][256];
	static int[] zero_byte_waste = new int[256];

	//local variable index use
	static int[] iload_index = new int[256];
	static int[] lload_index = new int[256];
	static int[] fload_index = new int[256];
	static int[] dload_index = new int[256];
	static int[] aload_index = new int[256];

	static int[] istore_index = new int[256];
	static int[] lstore_index = new int[256];
	static int[] fstore_index = new int[256];
	static int[] dstore_index = new int[256];
	static int[] astore_index = new int[256];

	public static int compound = 0;
	static int branch_waste = 0;

	/**
	 * Five parallel vectors: position i in each belongs to the same class, kept aligned because
	 * addClassEntry appends to all of them together.
	 */
	static Vector classNames = new Vector();
	static Vector classSizes = new Vector();
	static Vector staticCounts = new Vector();
	static Vector instanceCounts = new Vector();
	static Vector methodCounts = new Vector();

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/


	public static void addClassEntry(String className, int classSize, int staticCount, int instanceCount, int methodCount)
	{
		classNames.addElement(className);
		classSizes.addElement(new Integer(classSize));
		staticCounts.addElement(new Integer(staticCount));
		instanceCounts.addElement(new Integer(instanceCount));
		methodCounts.addElement(new Integer(methodCount));
	}


	/**
	 * Walks one method's instruction slots in order, updating the shared counters; null slots are
	 * skipped both as the current instruction and when looking for its successor.
	 */
	public static void analyzeMethod(OpCode codes[]) {
		for (int i = 0; i < codes.length; i++) {
			// ops can be null if they are offsets used as args to preceding ops
			if (null == codes[i])
				continue;

			OpCode current_op = codes[i];
			// Masking turns the signed byte into 0-255, so a byte of -74 becomes 182 and can index
			// the 256-entry arrays.
			int bytecode = current_op.bytecode & 0xFF;

			// count the local variable indexes used by loads and stores
			switch(bytecode) {
			case CodeAttribute.BC_ILOAD:
				int iload_temp = current_op.argument_bytes[0] & 0xFF;
				iload_index[iload_temp] = iload_index[iload_temp]+1;
				break;

			case 22:
				int lload_temp = current_op.argument_bytes[0] & 0xFF;
				lload_index[lload_temp] = lload_index[lload_temp]+1;
				break;

			case 23:
				int fload_temp = current_op.argument_bytes[0] & 0xFF;
				fload_index[fload_temp] = fload_index[fload_temp]+1;
				break;

			case 24:
				int dload_temp = current_op.argument_bytes[0] & 0xFF;
				dload_index[dload_temp] = dload_index[dload_temp]+1;
				break;

			case CodeAttribute.BC_ALOAD:
				int aload_temp = current_op.argument_bytes[0] & 0xFF;
				aload_index[aload_temp] = aload_index[aload_temp]+1;
				break;

			case CodeAttribute.BC_ISTORE:
				int istore_temp = current_op.argument_bytes[0] & 0xFF;
				istore_index[istore_temp] = istore_index[istore_temp]+1;
				break;

			case 55:
				int lstore_temp = current_op.argument_bytes[0] & 0xFF;
				lstore_index[lstore_temp] = lstore_index[lstore_temp]+1;
				break;

			case 56:
				int fstore_temp = current_op.argument_bytes[0] & 0xFF;
				fstore_index[fstore_temp] = fstore_index[fstore_temp]+1;
				break;

			case 57:
				int dstore_temp = current_op.argument_bytes[0] & 0xFF;
				dstore_index[dstore_temp] = dstore_index[dstore_temp]+1;
				break;

			case CodeAttribute.BC_ASTORE:
				int astore_temp = current_op.argument_bytes[0] & 0xFF;
				astore_index[astore_temp] = astore_index[astore_temp]+1;
				break;
			}

			opcode_counts[bytecode] = opcode_counts[bytecode]+1;

			//look for the next non-null as the l-key in follows
			int index=i+1;
			while (index < codes.length) {
				if (null == codes[index]) {
					index++;
					continue;
				}

				int follow_o = codes[index].bytecode & 0xFF;
				opcode_follow_counts[bytecode][follow_o]++;
				index = codes.length;
			}

			// Counts instructions whose first operand byte is zero; instructions without operands
			// are not considered.
			if (current_op.argument_bytes.length > 0) {
				if (current_op.argument_bytes[0] == 0)
					zero_byte_waste[bytecode]++;
			}
		}
	}

	/**
	 * Prints one HTML row per entry of sort_order, which holds indexes into the parallel class
	 * vectors rather than the values themselves.
	 */
	static void printClassList(PrintWriter o, int[] sort_order)
	{
		o.println("<table border=1>"+
			 "<tr><td> Class Name </td><td> Class Size </td>"+
			 "<td> Static Count </td><td> Instance Count </td><td> Method Count </td></tr>");

		for (int i=0; i<sort_order.length; i++)
		{
			String class_name = (String) classNames.elementAt(sort_order[i]);
			int classSize     = ((Integer) classSizes.elementAt(sort_order[i])).intValue();
			int staticCount   = ((Integer) staticCounts.elementAt(sort_order[i])).intValue();
			int instanceCount = ((Integer) instanceCounts.elementAt(sort_order[i])).intValue();
			int methodCount   = ((Integer) methodCounts.elementAt(sort_order[i])).intValue();

			o.println("<tr><td>"+class_name+"</td><td>"+classSize+"</td>"+
					"<td>"+staticCount+"</td><td>"+instanceCount+"</td>"+
					"<td>"+methodCount+"</td></tr>");
		}

		o.println("</table>");
	}

	/**
	 * Writes a summary line to standard output, then the HTML report: links to named anchors, the
	 * opcode grids, the class table four times in different orders, the load/store grids, and a
	 * follow grid only for opcodes with some follower counted more than 100 times. Any exception
	 * is caught and reported with one message; the writer is flushed but not closed, so os stays
	 * open for the caller.
	 */
	public static void printStatistics(OutputStream os)	{
		System.out.println("Compound Statements I made (at a 1-byte savings each): "+compound);

		try	{
			PrintWriter o = new PrintWriter(os);
		o.println("<a href=\"#classsize\">Sort By: Class Sizes</a><br>");
		o.println("<a href=\"#static\">Sort By: Static Variable Count</a><br>");
		o.println("<a href=\"#instance\">Sort By: Instance Variable Count</a><br>");
		o.println("<a href=\"#method\">Sort By: Method Count</a><br>");

		o.println("<a href=\"#load\">LOAD/STORE usage</a><br>");
		o.println("<a href=\"#bc\">Byte Code Craziness</a><br>");

			o.println("<h1>Zero Byte Wastage</h1>");
			printTable(o, zero_byte_waste);

			o.println("<h1>Raw OpCode Counts</h1>");
			printTable(o, opcode_counts);

		o.println("<a name=\"classsize\"></a>");
		o.println("<h1>Class Sizes</h1>");
		printClassList(o, sortBy(classSizes));

		o.println("<a name=\"static\"></a>");
		o.println("<h1>Static Variable Counts</h1>");
		printClassList(o, sortBy(staticCounts));

		o.println("<a name=\"instance\"></a>");
		o.println("<h1>Instance Variable Counts</h1>");
		printClassList(o, sortBy(instanceCounts));

		o.println("<a name=\"method\"></a>");
		o.println("<h1>Method Counts</h1>");
		printClassList(o, sortBy(methodCounts));

			o.println("<a name=\"load\"></a>");
			o.println("<h1>ILOAD Usage</h1>");
			printTable(o, iload_index);
			o.println("<h1>LLOAD Usage</h1>");
			printTable(o, lload_index);
			o.println("<h1>FLOAD Usage</h1>");
			printTable(o, fload_index);
			o.println("<h1>DLOAD Usage</h1>");
			printTable(o, dload_index);
			o.println("<h1>ALOAD Usage</h1>");
			printTable(o, aload_index);
			o.println("<h1>Istore Usage</h1>");
			printTable(o, istore_index);
			o.println("<h1>Lstore Usage</h1>");
			printTable(o, lstore_index);
			o.println("<h1>Fstore Usage</h1>");
			printTable(o, fstore_index);
			o.println("<h1>Dstore Usage</h1>");
			printTable(o, dstore_index);
			o.println("<h1>Astore Usage</h1>");
			printTable(o, astore_index);

			o.println("<a name=\"bc\"></a>");
			for(int i = 0; i < 256; i++) {
				if(tableHasLargeValue(opcode_follow_counts[i])) {
					o.println("<h1>ByteCode 0x"+Integer.toHexString(i)+" Followed by...</h1>");
					printTable(o, opcode_follow_counts[i]);
				}
			}

			o.flush();
		}
		catch (Exception e) {System.out.println("Could not print statistics");}
	}

	/**
	 * Lays the 256 values out as a 16 by 16 grid where row i, column j shows data[i*16+j], so slot
	 * 0xA7 sits in row ax, column x7. Values above 100 are bolded, the same threshold
	 * tableHasLargeValue uses; data must have at least 256 entries.
	 */
	static void printTable(PrintWriter o, int[] data) throws Exception {
		o.println("<table border=1><tr><td> Address </td><td> x0 </td>"
		 + "<td> x1 </td><td> x2 </td><td> x3 </td><td> x4 </td>"
		 + "<td> x5 </td><td> x6 </td><td> x7 </td><td> x8 </td>"
		 + "<td> x9 </td><td> xA </td><td> xB </td><td> xC </td>"
		 + "<td> xD </td><td> xE </td><td> xF </td></tr>");

		for(int i = 0; i < 16; i++) {
			o.print("<tr><td>"+Integer.toHexString(i)+"x</td>");
				for(int j = 0; j < 16; j++) {
					o.print("<td>");
					int dp = data[(i*16)+j];
					if (dp > 100)
						o.print("<b>");
					o.print(dp);
					if (dp > 100)
						o.print("</b>");
					o.print("</td>");
				}
			o.println("</tr>");
		}

		o.print("</table>");
	}


	/**
	 * Clears compound and every opcode and load/store array by allocating new ones; the class
	 * vectors and branch_waste keep their contents.
	 */
	public static void reset() {
		compound=0;
		opcode_counts = new int[256];
		opcode_follow_counts = new int[256][256];
		zero_byte_waste = new int[256];
		iload_index = new int[256];
		lload_index = new int[256];
		fload_index = new int[256];
		dload_index = new int[256];
		aload_index = new int[256];
		istore_index = new int[256];
		lstore_index = new int[256];
		fstore_index = new int[256];
		dstore_index = new int[256];
		astore_index = new int[256];
	}

	/**
	 * Returns class indexes in descending order of keys by repeatedly scanning for the largest
	 * unused value, which takes quadratic time. Ties go to the lower index because the comparison
	 * is strict: for keys [5, 9, 5] the result is [1, 0, 2]. The length comes from classNames, so
	 * keys must be one of the parallel vectors.
	 */
	private static int[] sortBy(Vector keys)
	{
		int[] sorted = new int[classNames.size()];
		boolean[] used = new boolean[sorted.length];

		for (int i=0; i<sorted.length; i++)
		{
			int max_index = -1;
			int max_value = -1;

			for (int j=0; j<sorted.length; j++)
			{
				if (!used[j])
				{
					int value = ((Integer) keys.elementAt(j)).intValue();

					if (value > max_value) {
						max_value = value;
						max_index = j;
					}
				}
			}

			if (max_value == -1 || max_index == -1)
				System.out.println("Problem with the sort!");

			sorted[i] = max_index;
			used[max_index] = true;
		}
		
		return sorted;
	}

	/**
	 * Returns true as soon as any entry exceeds 100; an empty array gives false.
	 */
	public static boolean tableHasLargeValue(int[] data)
	{
		for (int i=0; i<data.length; i++)
			if (data[i] > 100)
				return true;
		return false;
	}
}
