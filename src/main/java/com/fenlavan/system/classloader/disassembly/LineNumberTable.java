package com.fenlavan.system.classloader.disassembly;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Collects pc-to-line mappings grouped by file name. write() prints them ordered by file name and
 * then by pc.
 */
public class LineNumberTable 
{		
	/********************************************************************************/
	/***************************   Data Members   **********************************/
	private Hashtable fileHash = new Hashtable();


/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	
	public LineNumberTable() 
	{
	}

	/********************************************************************************
	 * Adds a node to the line number table for one of the files in this dir
	 *
	 * @param file - the name of the file that this node pertains to.
	 * @param pc - the the start pc address of the line of code
	 * @param lineNum - the the line number in the file that this mapping is for
	 *
	 *********************************************************************************/
	public void addLineMap(String file, int pc, int lineNum)
	{	
		// A file seen for the first time gets a new Vector here. Putting an existing Vector back
		// changes nothing, and duplicate pcs are kept as separate nodes.
		Vector fileLineNumbers = (Vector) fileHash.get(file);
		TableNode curNode = new TableNode();
		
		if (null == fileLineNumbers)
			fileLineNumbers = new Vector();
			
		curNode.pc = pc;
		curNode.lineNum = lineNum;
		
		fileLineNumbers.addElement(curNode);
		fileHash.put(file, fileLineNumbers);
	}

	/********************************************************************************
	 * Slides the table up on the mappings after the pc that just changed
	 *
	 * @param file - the name of the file who's line numbers are getting moved
	 * @param pc - the pc address that has had its corresponding line number changed
	 * @param amountChanged - the amount to change the offset by
	 *
	 *********************************************************************************/
	public void reOffset(String file, int pc, int amountChanged)
	{
		Vector fileLineNumbers = (Vector) fileHash.get(file);
		
		if (null == fileLineNumbers)
			return;
			
		for (int i = 0; i< fileLineNumbers.size(); i++)
		{
			TableNode curNode = (TableNode) fileLineNumbers.elementAt(i);
			
			// Only mappings strictly after pc move, so the mapping at pc itself keeps its address.
			// A negative amountChanged slides them down.
			if (curNode.pc > pc)
				curNode.pc += amountChanged;
		}
	}

	/********************************************************************************
	 * Internal method to sort the line number table by pc address
	 *
	 * @param data[] - the array of objects to sort
	 * @param lowIndex - the start index to sort
	 * @param highIndex - the end index to sort (inclusive)
	 *
	 *********************************************************************************/
	private void sort(HasCompareTo data[], int lowIndex, int highIndex)
	{
		int left = lowIndex;
		int right = highIndex;
		int pivotIndex = lowIndex;

		/**if the indexes have passed each other there is nothing to sort*/
		if (lowIndex >= highIndex)
			return;

		// Quicksort on the first element: each later element smaller than the pivot is rotated to
		// just left of it. The pivot ends at pivotIndex, with equal or larger values after it. For
		// example, [2,5,1] becomes [1,2,5] with pivotIndex 1.
		HasCompareTo pivot = data[pivotIndex];
		for (int i = lowIndex +1; i<=highIndex; i++)
		{
			if (pivot.compareTo(data[i]) > 0)	
			{
				//swap the left-most value with the pivot
				HasCompareTo temp = data[pivotIndex+1];
				data[pivotIndex+1] = data[pivotIndex];
				data[pivotIndex] = temp;

				//if there is anything between the values we swap them as well
				if ((i - pivotIndex) != 1)
				{
					data[pivotIndex] = data[i];	
					data[i] = temp;
				}

				pivotIndex++;
			}
		}//end for
 
		sort(data, left, pivotIndex-1);
		sort(data, pivotIndex+1, right);
	}

	/*call to turn a decimal number into a two digit hex string*/
	static byte[] hex = "0123456789ABCDEF".getBytes();
	/**
	 * Only the low 8 bits are kept, so 0x1A5 gives "A5".
	 */
	static String toHex1(int decimal)
	{
		byte buff[] = new byte[2];

		buff[0] = hex[((decimal >> 4) & 0xF)];
		buff[1] = hex[(decimal & 0xF)];

		return new String(buff);
	}

	/*call to turn a decimal number into a four digit hex string*/
	static String toHex2(int decimal)
	{
		// Only the low 16 bits are kept, zero padded. For example, 300 gives "012C" and 0x12345
		// gives "2345".
		byte buff[] = new byte[4];

		buff[0] = hex[((decimal >> 12) & 0xF)];
		buff[1] = hex[((decimal >> 8) & 0xF)];
		buff[2] = hex[((decimal >> 4) & 0xF)];
		buff[3] = hex[(decimal & 0xF)];

		return new String(buff);
	}


	/********************************************************************************
	 * Writes out all of the info we have collected on this directory 
	 *
	 * @param out - the stream to write to
	 *
	 *********************************************************************************/
	public void write(OutputStream out)
	{
		PrintStream pout = new PrintStream(out);
		SortableString[] orderedFileList = new SortableString[fileHash.size()];
		int numParsed = 0;

		/*get a list of file names pertaining to this dir*/
		Enumeration e = fileHash.keys();
		// An empty table writes nothing at all.
		if (!e.hasMoreElements())
			return;

		// The first key is read before the loop so that every key, the last included, is wrapped
		// exactly once.
		String filename = (String) e.nextElement();
		while (e.hasMoreElements())
		{
			orderedFileList[numParsed++] = new SortableString(filename);
			filename = (String) e.nextElement();
		}
		orderedFileList[numParsed++] = new SortableString(filename);

		/*sort the list of files so that we have some real order*/
		sort(orderedFileList, 0, numParsed-1);
		for (int i = 0; i<numParsed; i++)
		{
			Vector fileLineNumbers = (Vector) fileHash.get(orderedFileList[i].string);
			HasCompareTo sorted[] = new HasCompareTo[fileLineNumbers.size()];

			/*copy and sort the line numbers for this one file*/
			System.arraycopy(fileLineNumbers.toArray(), 0, sorted, 0, fileLineNumbers.size());
			sort(sorted, 0, sorted.length-1);

			// Output is the file name, then one "PPPP:line" row per mapping. For example, pc 44 at
			// line 17 prints "002C:17".
			pout.println(orderedFileList[i]);
			for (int j=0; j<sorted.length; j++)
			{
				TableNode line = (TableNode) sorted[j];

				pout.print(toHex2(line.pc));
				pout.print(":");
				pout.println(line.lineNum);
			}
		}
	}

	/********************************************************************************
	 * Internal node format
	 * 
	 *********************************************************************************/
	class TableNode implements HasCompareTo
	{
		int pc;
		int lineNum;

		/**
		 * Orders nodes by pc alone. A node sorts before anything that is not a TableNode.
		 */
		public int compareTo(Object object)
		{
			if (object instanceof TableNode)
			{	
				TableNode temp = (TableNode) object;
				if (pc < temp.pc)
					return -1;
				else if (pc == temp.pc)
					return 0;
				return 1;
			}		

			return -1;
		}
	}

	/*interface used with sorting*/
	interface HasCompareTo{
		int compareTo(Object object);
	}

	/********************************************************************************
	 * A string that can go through the HasCompareTo sort
	 * 
	 *********************************************************************************/
	class SortableString implements HasCompareTo 
	{
		/**
		 * Wraps a file name so it can go through the HasCompareTo sort. compareTo casts, so only
		 * other StupidStrings may be compared.
		 */
		public String string;

		public SortableString(String string)
			{this.string = string;}

		public int compareTo(Object object)
		{
			return string.compareTo(((SortableString)object).string);
		}	

		public String toString()
		{
			return string;
		}
	}
}
