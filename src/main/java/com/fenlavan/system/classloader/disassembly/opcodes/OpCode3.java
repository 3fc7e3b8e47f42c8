/*
 * Holds an instruction of one opcode byte and three operand bytes, copied from the code array and
 * later written back unchanged.
 */
package com.fenlavan.system.classloader.disassembly.opcodes;

import java.io.ByteArrayOutputStream;

public class OpCode3 extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public OpCode3(byte codes[], int index){
		original_index = index;
		bytecode = codes[index];
		this.index = index;

		argument_bytes = new byte[3];
		argument_bytes[0] = codes[index+1];
		argument_bytes[1] = codes[index+2];
		argument_bytes[2] = codes[index+3];
	}


	public int getLength(){
		return 1 + argument_bytes.length;
	}


	/**
	 * Shifts the current position one byte earlier while original_index stays put, and always
	 * returns 0.
	 */
	public int slideByOne(){
	   index--;

	   return 0;
	}


	/**
	 * Writes four bytes and returns 4, matching getLength.
	 */
	public int writeBytes(ByteArrayOutputStream out){
		out.write(bytecode);
		out.write(argument_bytes, 0, argument_bytes.length);

		return 1 + argument_bytes.length;
	}
}
