/*
 * Represents an instruction made of one opcode byte and one operand byte, copied from the code
 * array at construction and written back unchanged.
 */
package com.fenlavan.system.classloader.disassembly.opcodes;

import java.io.ByteArrayOutputStream;

public class OpCode1 extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public OpCode1(byte codes[], int index){
		original_index = index;
		bytecode = codes[index];
		this.index = index;

		// Requires index+1 to lie within codes, or array indexing throws.
		argument_bytes = new byte[1];
		argument_bytes[0] = codes[index+1];
	}


	public int getLength(){
		return 1 + argument_bytes.length;
	}


	/**
	 * Moves the recorded position one byte earlier while original_index keeps the starting offset,
	 * and always returns 0.
	 */
	public int slideByOne(){
	  index -= 1;

	  return 0;
	}
	
	public int writeBytes(ByteArrayOutputStream out){
		out.write(bytecode);
		out.write(argument_bytes, 0, argument_bytes.length);

		return 1 + argument_bytes.length;
	}
}
