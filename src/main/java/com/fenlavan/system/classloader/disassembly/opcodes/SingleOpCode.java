/*
 * Holds an instruction that is just its opcode byte, with an empty operand array so the same
 * length and write logic as the operand-carrying classes still works.
 */
package com.fenlavan.system.classloader.disassembly.opcodes;

import java.io.ByteArrayOutputStream;

public class SingleOpCode extends OpCode{

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/
	public SingleOpCode(byte codes[], int index){
		original_index = index;
		bytecode = codes[index];
		this.index = index;
		argument_bytes = new byte[0];
	}


	public int getLength(){
		return 1 + argument_bytes.length;
	}


	/**
	 * Moves the current position one byte earlier; original_index keeps the offset it was read
	 * from.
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
