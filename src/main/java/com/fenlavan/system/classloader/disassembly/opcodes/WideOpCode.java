package com.fenlavan.system.classloader.disassembly.opcodes;

import java.io.ByteArrayOutputStream;

public class WideOpCode extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public WideOpCode(byte codes[], int index){
		original_index = index;
		bytecode = codes[index];
		this.index = index;

		//size is the number of argument byte codes
		// this will be 3 for a normal instruction
		// and 5 for iinc (increment instruction)
		int size;
		// 0x84 is iinc. Wide iinc carries that opcode, a two-byte index and a two-byte constant (5
		// bytes). Other wide forms carry the opcode and a two-byte index (3 bytes), so wide iload
		// totals 4 bytes.
		if ((codes[index + 1] & 0xff) == 0x84){
			size = 5;
		}
		else{
			size = 3;
		}

		argument_bytes = new byte[size];

		//initialize the read in arguments
		System.arraycopy(codes, index+1, argument_bytes, 0, size);
	}


	public int getLength(){
		return 1 + argument_bytes.length;
	}


	public int slideByOne(){
		index -= 1;

		return 0;
	}


	public int writeBytes(ByteArrayOutputStream out){
		out.write(bytecode);
		out.write(argument_bytes, 0, argument_bytes.length);

		return(1 + argument_bytes.length);
	}
}
