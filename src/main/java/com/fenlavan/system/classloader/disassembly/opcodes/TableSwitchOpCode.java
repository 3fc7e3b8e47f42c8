package com.fenlavan.system.classloader.disassembly.opcodes;

import com.fenlavan.system.classloader.disassembly.Class_File;

import java.io.ByteArrayOutputStream;

/**
 * As in LookupSwitchOpCode, pad bytes are left out of argument_bytes and recomputed from the
 * current index for length and write.
 */
public class TableSwitchOpCode extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public TableSwitchOpCode(byte codes[], int index){
		int temp;
		original_index = index;
		bytecode = codes[index];
		this.index = index++;

		//Slide to the next 4-byte boundry
		while ((index & 0x03) != 0)
			index++;
		
		//find the number of branches
		temp = index + 8;
		// Reads high at +8 and subtracts low at +4, giving high-low+1 offsets.
		temp = Class_File.readU4(codes, temp);
		temp -= Class_File.readU4(codes, index+4);
		temp++;
		// Adds the default, low and high words, so low 0 and high 4 give 4*(3+5) = 32 bytes.
		temp = 4*(3+temp);

		//get all of the branches and default branch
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
