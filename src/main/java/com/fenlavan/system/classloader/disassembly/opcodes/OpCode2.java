/*
 * Holds an instruction of one opcode byte and two operand bytes, read from the code array at a
 * given offset and written back in the same order.
 */
package com.fenlavan.system.classloader.disassembly.opcodes;

import java.io.ByteArrayOutputStream;

public class OpCode2 extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public OpCode2(byte codes[], int index){
		original_index = index;
		bytecode = codes[index];
		this.index = index;

		// Both operand bytes must lie inside codes, or array indexing throws.
		argument_bytes = new byte[2];
		argument_bytes[0] = codes[index+1];
		argument_bytes[1] = codes[index+2];
	}


	public int getLength(){
		return 1 + argument_bytes.length;
	}


	public int slideByOne(){
	  index--;

	  return 0;
	}


	/**
	 * Returns 3, the same value getLength reports.
	 */
	public int writeBytes(ByteArrayOutputStream out){
		out.write(bytecode);
		out.write(argument_bytes, 0, argument_bytes.length);

		return 1 + argument_bytes.length;
	}
}
