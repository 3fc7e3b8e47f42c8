package com.fenlavan.system.classloader.disassembly.opcodes;

import com.fenlavan.system.classloader.disassembly.Class_File;

import java.io.ByteArrayOutputStream;

/**
 * Pad bytes after the opcode are not stored. getLength and writeBytes recompute them from the
 * current index, because moving the instruction changes the padding.
 */
public class LookupSwitchOpCode extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public LookupSwitchOpCode(byte codes[], int index){
		int temp;
		original_index = index;
		bytecode = codes[index];
		this.index = index++;

		//Slide to the next 4-byte boundry
		while ((index & 0x03) != 0)
			index++;
		
		//find the number of branches
		temp = 8 + 8 * Class_File.readU4(codes, index + 4);
		 
		// Default and npairs take 8 bytes, plus 8 per match/offset pair, so npairs 3 gives 32.
		argument_bytes = new byte[temp];
		System.arraycopy(codes, index, argument_bytes, 0, temp);
	}


	public int getLength(){
		int temp = index;

		// Ineed to account for the 0's that will be inserted for padding
		//first slide over to the beginning of the table boundry
		temp++;
		int addToLength = 1;
		while ((temp & 0x03) != 0){
			temp++;
			addToLength++;
		}

		return addToLength + argument_bytes.length;
	}


	public int slideByOne(){
	  // Moving down one byte can change the padding: index 4 needs 3 pad bytes, index 3 needs
	  // none.
	  index -= 1;

	  return 0;
	}


	public int writeBytes(ByteArrayOutputStream out){
		out.write(bytecode);
		int index = this.index;
		int addToLength = 1;

		//skip past the opcode byte
		index++;

		//adjust the index
		while( (index & 0x03) != 0){
			index++;
			out.write(0);
			addToLength++;
		}

		out.write(argument_bytes, 0, argument_bytes.length);

		//one for actual instruction, and 1 for each 0 that was inserted
		return (addToLength + argument_bytes.length);
	}
}
