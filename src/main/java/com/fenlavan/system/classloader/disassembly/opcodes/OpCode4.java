/*
 * Holds an instruction of one opcode byte and four operand bytes, copied from the code array at
 * the given offset and emitted again unchanged.
 */
package com.fenlavan.system.classloader.disassembly.opcodes;

import java.io.ByteArrayOutputStream;

public class OpCode4 extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public OpCode4(byte codes[], int index){
		original_index = index;
		bytecode = codes[index];
		this.index = index;

		// Reads codes[index+1] through codes[index+4], so the array must reach that far.
		argument_bytes = new byte[4];
		argument_bytes[0] = codes[index+1];
		argument_bytes[1] = codes[index+2];
		argument_bytes[2] = codes[index+3];
		argument_bytes[3] = codes[index+4];
	}


	public int getLength(){
		return 1 + argument_bytes.length;
	}


	public int slideByOne(){
		index -= 1;

	  return 0;
	}


	/**
	 * Returns 5, the number of bytes written and the value getLength gives.
	 */
	public int writeBytes(ByteArrayOutputStream out){
		out.write(bytecode);
		out.write(argument_bytes, 0, argument_bytes.length);

		return 1 + argument_bytes.length;
	}
}
