package com.fenlavan.system.classloader.disassembly.opcodes;

import com.fenlavan.system.classloader.disassembly.CodeAttribute;

import java.io.ByteArrayOutputStream;

/**
 * One decoded instruction of a method. index is its current byte offset, which moves as the code
 * is rewritten, and original_index the offset it was read from.
 */
public abstract class OpCode{

	public byte bytecode;
	public byte[] argument_bytes;
	public int index;
	public int original_index;

/********************************************************************************/
/***************************   Public Methods   ***********************************/
/***********************************************************************************/

	/**
	 * Decodes the instruction at index, sized by CodeAttribute.skip_list: -1 tableswitch, -2
	 * lookupswitch, -3 wide, otherwise the number of operand bytes.
	 */
	public static OpCode getOpCode(byte codes[], int index){
		switch (CodeAttribute.skip_list[codes[index] & 0xFF]){
			case -1:
				return new TableSwitchOpCode(codes, index);
			case -2:
				return new LookupSwitchOpCode(codes, index);
			case -3:
				return new WideOpCode(codes, index);
			case 1:
				return new OpCode1(codes, index);
			case 2:
				return new OpCode2(codes, index);
			case 3:
				return new OpCode3(codes, index);
			case 4:
				return new OpCode4(codes, index);
			default:
				return new SingleOpCode(codes, index);
		}
	}


	public abstract int getLength();


	public abstract int slideByOne();


	public abstract int writeBytes(ByteArrayOutputStream out);
}
