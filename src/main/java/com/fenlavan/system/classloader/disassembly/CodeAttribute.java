/*
 * Parses one method's Code attribute out of a class-file byte buffer, then rewrites its bytecode
 * into a denser instruction set that adds its own opcodes. The constructor copies the code and the
 * exception table, and it records LineNumberTable entries in the static lint, which every instance
 * shares. eliminateConstantPoolWaste decodes the code into OpCode objects and then shrinks
 * two-byte operands whose high byte is zero. It also swaps some local-variable loads for
 * operand-free opcodes and fuses certain adjacent pairs, then recomputes every branch, switch,
 * line and exception-table offset before writing the new code. markUsefulClassEntries and
 * translateConstantPoolReferences walk the standard bytecode to keep and renumber class
 * constant-pool entries in the enclosing Class_File.
 */
package com.fenlavan.system.classloader.disassembly;

import com.fenlavan.system.classloader.disassembly.opcodes.OpCode;
import com.fenlavan.system.classloader.disassembly.opcodes.Statistics;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

/**
 * There is one instance per method; eliminateConstantPoolWaste replaces code, code_length and
 * exception_table in place, so anything read after that call sees the rewritten form.
 */
public class CodeAttribute
{
	public int max_stack;
	public int max_locals;
	public int code_length;
	public byte[] code;
	public int exception_table_length;
	/**
	 * Raw copy of the exception table, 8 bytes per entry: start_pc, end_pc, handler_pc and
	 * catch_type, each a big-endian u2.
	 */
	public byte[] exception_table;	
	/**
	 * Static, so line mappings from all methods of all classes accumulate in one table, keyed by
	 * lint_name.
	 */
	public static LineNumberTable lint = new LineNumberTable();
	/**
	 * This method's class:method key in lint, or null when it has no line numbers.
	 */
	String lint_name;
	/**
	 * Catch class name per exception-table entry; an entry whose catch_type is 0 (the JVM
	 * catch-all) keeps a null slot.
	 */
	public  String[] exception_names;
	
	/**
	 * Number of operand bytes after each opcode, indexed by the unsigned opcode value; opcodes
	 * never set keep 0. Negative values mark variable-length forms that argumentBytes works out
	 * from the code itself.
	 */
	public static byte[] skip_list = new byte[256];
	
	public static final int BC_TABLESWITCH    = 0xAA;
	public static final int BC_LOOKUPSWITCH   = 0xAB;
	public static final int BC_GETSTATIC      = 0xB2;
	public static final int BC_PUTSTATIC      = 0xB3;
	public static final int BC_GETFIELD       = 0xB4;
	public static final int BC_PUTFIELD       = 0xB5;
	public static final int BC_INVOKEVIRTUAL  = 0xB6;
	public static final int BC_INVOKESPECIAL  = 0xB7;
	public static final int BC_INVOKESTATIC   = 0xB8;
	public static final int BC_INVOKEINTERFACE= 0xB9;
	public static final int BC_NEW            = 0xBB;
	public static final int BC_ANEWARRAY      = 0xBD;
	public static final int BC_CHECKCAST      = 0xC0;
	
	public static final int BC_IFEQ           = 0x99;
	public static final int BC_IFNE           = 0x9A;
	public static final int BC_IFLT           = 0x9B;
	public static final int BC_IFGE           = 0x9C;
	public static final int BC_IFGT           = 0x9D;	
	public static final int BC_IFLE           = 0x9E;
	public static final int BC_IF_ICMPEQ      = 0x9F;
	public static final int BC_IF_ICMPNE      = 0xA0;
	public static final int BC_IF_ICMPLT      = 0xA1;
	public static final int BC_IF_ICMPGE      = 0xA2;
	public static final int BC_IF_ICMPGT      = 0xA3;
	public static final int BC_IF_ICMPLE      = 0xA4;
	public static final int BC_IF_ACMPEQ      = 0xA5;
	public static final int BC_IF_ACMPNE      = 0xA6;
	public static final int BC_IFNULL         = 0xC6;
	public static final int BC_IFNONNULL      = 0xC7;
	
	public static final int BC_GOTO           = 0xA7;
	public static final int BC_GOTO_W         = 0xC8;
	public static final int BC_JSR            = 0xA8;
	public static final int BC_JSR_W          = 0xC9;
	
	public static final int BC_ICONST_0       = 0x03;
	public static final int BC_ICONST_1       = 0x04;
	public static final int BC_SIPUSH         = 0x11;
	public static final int BC_LDC            = 0x12;
	public static final int BC_LDC2W          = 0x14;
	public static final int BC_ILOAD          = 0x15;
	public static final int BC_ALOAD          = 0x19;
	public static final int BC_ALOAD0         = 0x2A;
	public static final int BC_ALOAD1         = 0x2B;
	public static final int BC_ISTORE         = 0x36;
	public static final int BC_ASTORE         = 0x3A;
	public static final int BC_DUP            = 0x59;
	public static final int BC_I_ADD          = 0x60;
	public static final int BC_IAND           = 0x7E;
	public static final int BC_IRETURN        = 0xAC;
	public static final int BC_RETURN         = 0xB1;
	
	// Now for the translations to TINI bytecodes
	public static final int BC_COMPOUND_ALOAD0_GETFIELD     = 0xD0;
	public static final int BC_COMPOUND_NEW_DUP             = 0xD1;
	public static final int BC_COMPOUND_LDC_VIRTUAL         = 0xD2;
	public static final int BC_COMPOUND_LDC_SPECIAL         = 0xD3;
	public static final int BC_COMPOUND_ALOAD0_VIRTUAL      = 0xD4;
	public static final int BC_COMPOUND_ALOAD0_SPECIAL      = 0xD5;
	public static final int BC_COMPOUND_ALOAD0_ALOAD1       = 0xD6;
	public static final int BC_COMPOUND_PUTFIELD_ALOAD0     = 0xD7;
	public static final int BC_COMPOUND_PUTFIELD_RETURN     = 0xD8;
	public static final int BC_COMPOUND_ALOAD0_ICONST0      = 0xD9;
	public static final int BC_COMPOUND_INCREMENT     		= 0xDA;
	public static final int BC_COMPOUND_PUSH0_STORE         = 0xDB;
	public static final int BC_COMPOUND_PUSH0_IRETURN       = 0xDC;
	public static final int BC_COMPOUND_KSIPUSH_AND         = 0xDD;
	/**
	 * Operand-free replacements for iload/aload/astore on a fixed local slot, chosen by
	 * getLocalVariableOptimization.
	 */
	public static final int BC_K_ILOAD_4                    = 0xCB;
	public static final int BC_K_ILOAD_5                    = 0xCC;
	public static final int BC_K_ILOAD_6                    = 0xCD;
	public static final int BC_K_ILOAD_7                    = 0xCE;
	public static final int BC_K_ALOAD_4                    = 0xCF;
	public static final int BC_K_ASTORE_4                   = 0xE0;
	public static final int BC_K_ALOAD_5                    = 0xE1;
	/**
	 * One-byte-operand forms that translate maps to when the high byte of a two-byte operand is
	 * zero.
	 */
	public static final int K_BC_GETSTATIC                  = 0xE2;
	public static final int K_BC_PUTSTATIC                  = 0xE3;
	public static final int K_BC_GETFIELD                   = 0xE4;
	public static final int K_BC_PUTFIELD                   = 0xE5;
	public static final int K_BC_INVOKEVIRTUAL              = 0xE6;
	public static final int K_BC_INVOKESPECIAL              = 0xE7;
	public static final int K_BC_INVOKESTATIC               = 0xE8;
	public static final int K_BC_INVOKEINTERFACE            = 0xE9;
	public static final int K_BC_NEW                        = 0xEA;
	public static final int K_BC_ANEWARRAY                  = 0xEB;
	public static final int K_BC_CHECKCAST                  = 0xEC;
	public static final int BC_K_SIPUSH                     = 0xEE;
	public static final int BC_LDC2S                        = 0xED;
	/**
	 * Branch forms whose single offset byte is read as unsigned, so they can only encode forward
	 * offsets of 0 to 255.
	 */
	public static final int K_BC_IFEQ						= 0xF0;
	public static final int K_BC_IFNE						= 0xF1;
	public static final int K_BC_IFLT						= 0xF2;
	public static final int K_BC_IFGE						= 0xF3;
	public static final int K_BC_IFGT						= 0xF4;
	public static final int K_BC_IFLE						= 0xF5;
	public static final int K_BC_IF_ICMPEQ					= 0xF6;
	public static final int K_BC_IF_ICMPNE					= 0xF7;
	public static final int K_BC_IF_ICMPLT					= 0xF8;
	public static final int K_BC_IF_ICMPGE					= 0xF9;
	public static final int K_BC_IF_ICMPGT					= 0xFA;
	public static final int K_BC_IF_ICMPLE					= 0xFB;
	public static final int K_BC_GOTO						= 0xFC;
	public static final int K_BC_IFNULL						= 0xFD;
	public static final int K_BC_IFNONNULL					= 0xFE;
	
	/**
	 * Static counter of operands shrunk to one byte, summed over every method processed.
	 */
	public static int savings = 0;
	
	/**
	 * Static counter of local-variable loads replaced, summed over every method processed.
	 */
	public static int local_optimizations = 0;
	
	///////////////////////////////////////////////////////
	// -1 means tableswitch
	// -2 means lookupswitch
	// -3 means WIDE prefix
	///////////////////////////////////////////////////////
	
	static {
		// Only opcodes that carry operands are listed; the TINI entries below count the operand
		// bytes left after translation drops the high byte.
		skip_list[0x10] = 1; // bipush
		skip_list[BC_SIPUSH] = 2;
		skip_list[BC_LDC] = 1;
		skip_list[0x13] = 2; // ldc_w
		skip_list[BC_LDC2W] = 2;
		skip_list[BC_ILOAD] = 1;
		skip_list[BC_ALOAD] = 1;
		skip_list[0x16] = 1; // lload
		skip_list[0x17] = 1; // fload
		skip_list[0x18] = 1; // dload
		skip_list[BC_ISTORE] = 1;
		skip_list[0x37] = 1; // lstore
		skip_list[0x38] = 1; // fstore
		skip_list[0x39] = 1; // dstore
		skip_list[BC_ASTORE] = 1;
		skip_list[0x84] = 2; // iinc
		skip_list[BC_IFEQ] = 2;
		skip_list[BC_IFNE] = 2;
		skip_list[BC_IFLT] = 2;
		skip_list[BC_IFGE] = 2;
		skip_list[BC_IFGT] = 2;
		skip_list[BC_IFLE] = 2;
		skip_list[BC_IF_ICMPEQ] = 2;
		skip_list[BC_IF_ICMPNE] = 2;
		skip_list[BC_IF_ICMPLT] = 2;
		skip_list[BC_IF_ICMPGE] = 2;
		skip_list[BC_IF_ICMPGT] = 2;
		skip_list[BC_IF_ICMPLE] = 2;
		skip_list[BC_IF_ACMPEQ] = 2;
		skip_list[BC_IF_ACMPNE] = 2;
		skip_list[BC_GOTO] = 2;
		skip_list[BC_JSR] = 2;
		skip_list[0xA9] = 1; // ret
		skip_list[BC_TABLESWITCH] = -1;
		skip_list[BC_LOOKUPSWITCH] = -2;
		skip_list[BC_GETSTATIC] = 2;
		skip_list[BC_PUTSTATIC] = 2;
		skip_list[BC_GETFIELD] = 2;
		skip_list[BC_PUTFIELD] = 2;
		skip_list[BC_INVOKEVIRTUAL] = 2;
		skip_list[BC_INVOKESPECIAL] = 2;
		skip_list[BC_INVOKESTATIC] = 2;
		skip_list[BC_INVOKEINTERFACE] = 4;
		skip_list[BC_NEW] = 2;
		skip_list[0xBC] = 1; // newarray
		skip_list[BC_ANEWARRAY] = 2;
		skip_list[BC_CHECKCAST] = 2;
		skip_list[0xC1] = 2; //instanceof
		skip_list[0xC4] = -3; // wide
		skip_list[BC_IFNULL] = 2;
		skip_list[BC_IFNONNULL] = 2;
		skip_list[0xC5] = 3; // multianewarray
		skip_list[BC_GOTO_W] = 4;
		skip_list[BC_JSR_W] = 4;
		
		//////////////////////////////////////////////////////
		// The following are all TINI opcodes
		//////////////////////////////////////////////////////
		skip_list[K_BC_GETSTATIC] = 1;
		skip_list[K_BC_PUTSTATIC] = 1;
		skip_list[K_BC_GETFIELD] = 1;
		skip_list[K_BC_PUTFIELD] = 1;
		skip_list[K_BC_INVOKEVIRTUAL] = 1;
		skip_list[K_BC_INVOKESPECIAL] = 1;
		skip_list[K_BC_INVOKESTATIC] = 1;
		skip_list[K_BC_INVOKEINTERFACE] = 3;
	}
	
	public CodeAttribute(byte[] buffer,
						 int buffer_offset,
						 Class_File parent,
						 String method_name)
	{
		// buffer_offset points at the attribute's u2 name index and u4 length, so the body starts
		// at +6; the code bytes follow the u4 code_length at +14.
		max_stack = Class_File.readU2(buffer, buffer_offset + 6);
		max_locals = Class_File.readU2(buffer, buffer_offset + 8);
		code_length = Class_File.readU4(buffer, buffer_offset + 10);
		code = new byte[code_length];
		System.arraycopy(buffer, buffer_offset + 14, code, 0, code_length);
		// offset now points at exception_table_length, which comes right after the last code byte.
		int offset = 10 + 4 + code_length + buffer_offset;
		exception_table_length = Class_File.readU2(buffer, offset);
		exception_table = new byte[8 * exception_table_length];
		System.arraycopy(buffer, offset + 2, exception_table, 0, exception_table.length);
		exception_names = new String[exception_table_length];
		for (int i = 0; i < exception_table_length; i++)
		{
			// Entry i starts at offset+2+8i and catch_type is its last u2 at +6, so adding 8
			// before each read lands on it; for entry 0 that is base+8.
			offset += 8;
			int catch_type = Class_File.readU2(buffer, offset);
			if (catch_type != 0)
			{
				exception_names[i] = parent.getClassNameFromClassEntry(catch_type);
			}
		}
		// After n entries offset is base+8n, so 2 more bytes reach attributes_count.
		offset += 2;
		int attributes_count = Class_File.readU2(buffer, offset);
		offset += 2;
		for (int i = 0; i < attributes_count; i++)
		{
			int tag = Class_File.readU2(buffer, offset);
			String attribute_name = parent.readUTF8(tag);
			// Attribute layout: u2 name, u4 length, then the u2 table length at +6 and 4-byte
			// (start_pc, line_number) pairs from +8.
			if (attribute_name.equals("LineNumberTable"))
			{
				String full_method_name = parent.getClassNameFromClassEntry(parent.this_class) +
										  ":" +
										  method_name;
				lint_name = full_method_name;

				int line_number_table_length = Class_File.readU2(buffer, offset + 6);
				for (int counter = 0; counter < line_number_table_length; counter++)
				{
					int start_pc = Class_File.readU2(buffer, offset + 8 + 4 * counter);
					int line_number = Class_File.readU2(buffer, offset + 10 + 4 * counter);
					lint.addLineMap(full_method_name, start_pc, line_number);
				}
			}
			// skipAttribute supplies the byte count to the next attribute; it runs for every
			// attribute, including LineNumberTable.
			offset += Class_File.skipAttribute(buffer, offset);
		}
	}
	
	/**
	 * Returns how many bytes follow the opcode at index, so index + result + 1 is the next
	 * instruction. This uses skip_list for fixed sizes and reads the operands for wide,
	 * tableswitch and lookupswitch. index must be the start of an instruction in the current code
	 * array, because switch padding depends on it.
	 */
	private int argumentBytes(int index)
	{
		try
		{
			int toSkip = CodeAttribute.skip_list[code[index] & 0xFF];
			if (toSkip >= 0) return toSkip;
			if (toSkip == -3)
			{
				// Counts the modified opcode byte as well: a wide iinc has a u2 index and an s2
				// constant (5 bytes), and other wide forms have only the u2 index (3 bytes).
				if ((code[index + 1] & 0xFF) == 132) // WIDE'd IINC is diff'ent!
				{
					toSkip = 5;
				}
				else
				{
					toSkip = 3;
				}
			}
			else
			{
				// 0 to 3 padding bytes align the switch operands to a multiple of 4
				int defaults = 3 - (index % 4);
				// The padding is 3 - index%4; for a switch at index 5 that is 2, so the default
				// offset sits at 8 and the u4 at 12 is npairs for lookupswitch or low for
				// tableswitch.
				int NPAIRS = Class_File.readU4(code, index + defaults + 5);
				if (toSkip == -2)
				{
					// deal with lookup switch
					toSkip = defaults + 8 + NPAIRS * 8;
					// Lookupswitch size: padding + default(4) + npairs(4) + 8 per match/offset
					// pair; with padding 2 and 3 pairs that is 2+8+24 = 34.
					if (toSkip < 0)
					{
						System.out.println("toSkip is < 0, NPAIRS is " + NPAIRS);
					}
				}
				else if (toSkip == -1)
				{
					// deal with table switch
					int NPAIRS_HIGH = Class_File.readU4(code, index + defaults + 9);
					int NPAIRS_LOW = NPAIRS;
					// Tableswitch size: padding + default, low, high (12) + 4 per case; at index 5
					// with low 0 and high 2 that is 2+12+12 = 26, so the next instruction is at
					// 32.
					toSkip = defaults + 12 + (NPAIRS_HIGH - NPAIRS_LOW + 1) * 4;
					if (toSkip < 0)
					{
						System.out.println("toSkip is < 0, npairs is " + NPAIRS_LOW +
										   " and npairs_high is " + NPAIRS_HIGH);
					}
				}
			}

			// A negative count would move the caller's loop backwards, so its context is printed
			// before it is returned.
			if (toSkip < 0)
			{
				System.out.println("toSkip < 0, EXCEPTION IN ARGUMENTBYTES COMING UP");
				System.out.println("index is " + index);
				System.out.println("code length is " + code.length);
				System.out.println("bytecode there is " + (code[index] & 0xFF));
			}
			return toSkip;
		}
		catch (Exception e)
		{
			// Any failure, such as reading past the end of code, is reported and rethrown as a
			// RuntimeException that carries the original message.
			System.out.println("EXCEPTION IN ARGUMENTBYTES");
			System.out.println("index is " + index);
			System.out.println("code length is " + code.length);
			System.out.println("bytecode there is " + (code[index] & 0xFF));
			throw new RuntimeException("something bad happened in argument bytes: " + e.toString());
		}
	}
	
	/**
	 * Rewrites code in one pass sequence: decode, mark every branch target and handler boundary,
	 * shrink operands, fuse pairs, lay out new offsets, move line mappings, retarget branches,
	 * emit bytes, remap the exception table. The marking must read the original two-byte offsets,
	 * and fusion must see the translated opcodes, so the steps cannot be reordered.
	 */
	public void eliminateConstantPoolWaste()
	{
		// Maps an original byte offset to the ordinal of the instruction starting there, or -1 for
		// offsets inside an instruction.
		int[] old_index_to_new = new int[code_length];
		boolean[] branch_to_current = new boolean[code_length];
		// One more than the code, since an exception range may end at the code's end.
		boolean[] exception_handler_to_current = new boolean[code_length + 1];
		for (int counter = 0; counter < old_index_to_new.length; counter++)
		{
			old_index_to_new[counter] = -1;
			branch_to_current[counter] = false;
			exception_handler_to_current[counter] = false;
		}
		
		Vector opcode_vector = new Vector();
		int current_opcode_index = 0;
		int toSkip;
		// Walks instruction starts using argumentBytes on the unmodified code, so ordinals count
		// instructions in their original order.
		for (int i = 0; i < code_length; i += toSkip + 1)
		{
			old_index_to_new[i] = current_opcode_index++;
			toSkip = argumentBytes(i);
			// The later passes read each OpCode's bytecode, argument_bytes, original_index and
			// index.
			opcode_vector.addElement(OpCode.getOpCode(code, i));
		}
		OpCode[] opcodes = new OpCode[opcode_vector.size()];
		opcode_vector.copyInto(opcodes);
		// Records every start, end and handler offset so that no instruction starting at one of
		// them is absorbed by fusion.
		for (int ctr = 0; ctr < exception_table.length; ctr += 8)
		{
			int startpc = Class_File.readU2(exception_table, ctr);
			int endpc = Class_File.readU2(exception_table, ctr + 2);
			int handlerpc = Class_File.readU2(exception_table, ctr + 4);
			exception_handler_to_current[startpc] = true;
			exception_handler_to_current[endpc] = true;
			exception_handler_to_current[handlerpc] = true;
		}
		
		for (int i = 0; i < opcodes.length; i++)
		{
			OpCode opcode = opcodes[i];
			int this_opcode = opcode.bytecode & 0xFF;
			// retarget me!
			if (usesSimpleBranch((byte) this_opcode))
			{
				short branch_offset;
				byte[] arg = opcode.argument_bytes;
				// A signed 16-bit offset relative to the branch's own start. This runs before the
				// operand shrink below in the same iteration, so it always sees the two-byte form.
				branch_offset = (short) (((arg[0] & 0xFF) << 8) | (arg[1] & 0xFF));
				branch_to_current[opcode.original_index + branch_offset] = true;
			}
			else if (this_opcode == BC_TABLESWITCH)
			{
				markTableSwitchBranches(opcodes, i, old_index_to_new, branch_to_current);
			}
			else if (this_opcode == BC_LOOKUPSWITCH)
			{
				markLookupSwitchBranches(opcodes, i, old_index_to_new, branch_to_current);
			}
			// Only a zero high byte lets the operand fit in one byte: getfield #0x0012 with
			// [0x00,0x12] becomes K_BC_GETFIELD [0x12], while #0x0112 is left alone. A backward
			// branch of -6 has high byte 0xFF and stays two-byte.
			if (usesDoubleCPEntry((byte) this_opcode))
			{
				byte[] arg = opcode.argument_bytes;
				if (arg[0] != 0)
				{
					continue;
				}
				// Every opcode accepted by usesDoubleCPEntry has a case in translate, so its
				// default throw is not reached from here.
				opcode.bytecode = (byte) translate(this_opcode);
				opcode.argument_bytes = new byte[arg.length - 1];
				System.arraycopy(arg, 1, opcode.argument_bytes, 0, opcode.argument_bytes.length);
				savings++;
			}
			else if (usesLocalVariableOptimization(opcode))
			{
				// Only iload 4–7 and aload 4 reach here, since usesLocalVariableOptimization
				// accepts no others.
				getLocalVariableOptimization(opcode);
				local_optimizations++;
			}
		}
		
		// Fusion has to follow the translation pass, because getReplacementBytecode matches the K_
		// forms of invoke, getfield, putfield and new. After a pair fuses, the next step's first
		// is null and returns -1, so no instruction joins two compounds.
		for (int i = 0; i < (opcodes.length - 1); i++)
		{
			OpCode first = opcodes[i];
			OpCode second = opcodes[i + 1];
			int possible_translation = getReplacementBytecode(first, second);
			if (possible_translation == -1)
			{
				continue;
			}
			// A fused pair loses the second instruction's start offset. Fusion is therefore
			// skipped when any branch, switch or handler boundary lands on that second
			// instruction, because the target would otherwise fall inside the compound. This is
			// also why every branch target can be looked up in the fixup pass without hitting a
			// null slot.
			if (branch_to_current[second.original_index] || exception_handler_to_current[second.original_index])
			{
				continue;
			}
			
			// Static counter of fused pairs, kept by Statistics.
			Statistics.compound++;
			// else match!
			byte[] arguments1 = first.argument_bytes;
			byte[] arguments2 = second.argument_bytes;
			// The compound's operands are first's followed by second's; aload_0 then K_BC_GETFIELD
			// [0x12] becomes ALOAD0_GETFIELD [0x12].
			first.bytecode = (byte) possible_translation;
			first.argument_bytes = new byte[arguments1.length + arguments2.length];
			System.arraycopy(arguments1, 0, first.argument_bytes, 0, arguments1.length);
			System.arraycopy(arguments2, 0, first.argument_bytes, arguments1.length, arguments2.length);
			
			// The absorbed slot is nulled rather than removed, so the ordinals stored in
			// old_index_to_new still index this array.
			opcodes[i + 1] = null;
		}

		// get new offsets..
		int count = 0;
		for (int i = 0; i < opcodes.length; i++)
		{
			if (opcodes[i] == null) continue;
			// index becomes the instruction's byte offset in the rewritten code, a running sum of
			// getLength over the surviving instructions.
			opcodes[i].index = count;
			count += opcodes[i].getLength();
		}

		// Each line mapping moves to where the instruction that began at its pc now starts, and
		// the second of a fused pair starts with its compound. reOffset moves every mapping after
		// a pc, so the changes go in from the last instruction back.
		if (lint_name != null)
		{
			// starts holds each instruction's original pc, and moved holds how far its start
			// shifts in the new layout.
			int[] starts = new int[opcodes.length];
			int[] moved = new int[opcodes.length];
			int n = 0;
			for (int pc = 0; pc < old_index_to_new.length; pc++)
			{
				if (old_index_to_new[pc] == -1) continue;
				starts[n] = pc;
				// A fused second instruction takes its compound's new start, which is the previous
				// entry's pc plus shift. opcodes[0] is never nulled, so n-1 is valid whenever the
				// slot is null.
				moved[n] = (opcodes[n] != null ? opcodes[n].index : starts[n - 1] + moved[n - 1]) - pc;
				n++;
			}
			// Instructions at old pcs 0, 3 and 5 with new starts 0, 2 and 3 give moved 0, -1, -2.
			// Step i=2 applies -1 after pc 4 and step i=1 applies -1 after pc 2, so pc 5 ends at 3
			// and pc 3 at 2.
			for (int i = n - 1; i > 0; i--)
			{
				lint.reOffset(lint_name, starts[i] - 1, moved[i] - moved[i - 1]);
			}
		}
		
		// one by one, fixup branches		
		for (int i = 0; i < opcodes.length; i++)
		{
			OpCode opcode = opcodes[i];
			// A null slot keeps -1, which becomes 0xFF as a byte; that matches no branch or switch
			// case, so absorbed instructions are skipped.
			int this_opcode = -1;
			if (opcode != null)
			{
				this_opcode = opcode.bytecode & 0xFF;
			}
			if (usesSimpleBranch((byte) this_opcode))
			{
				int branch_offset;
				byte[] arg = opcode.argument_bytes;
				// Two operand bytes mean an untranslated branch with a signed offset; one byte
				// means a translated K_ branch whose offset is read unsigned.
				if (opcode.argument_bytes.length == 2)
					branch_offset = (short) (((arg[0] & 0xFF) << 8) | (arg[1] & 0xFF));
				else
					branch_offset = arg[0] & 0xFF;
				int old_opcode_index = opcode.original_index;
				// The target is found by its original byte offset, which is valid because
				// argument_bytes still hold the pre-layout offsets at this point.
				int new_opcode_index = old_index_to_new[old_opcode_index + branch_offset];
				if (new_opcode_index == -1)
				{
					throw new RuntimeException("Could not find opcode this branch jumped to!");
				}
				OpCode opcode_i_jump_to = opcodes[new_opcode_index];
				// The offset is recomputed from the new layout: a branch now at 10 that targets an
				// instruction now at 4 gets -6.
				branch_offset = (short) (opcode_i_jump_to.index - opcode.index);
				if (opcode.argument_bytes.length == 2)
				{
					arg[0] = (byte) (branch_offset>>8);
					arg[1] = (byte) branch_offset;
				}
				else
				{
					// must fit inside 1 byte
					if ((branch_offset >> 8) != 0)
					{
						// Thrown when the new offset needs more than 8 bits, which the one-byte
						// form cannot hold.
						throw new RuntimeException("WELL CRAP!!! I've changed a 1-byte offset into a 2-byte offset!");
					}
					arg[0] = (byte) branch_offset;
				}
			}
			else if (this_opcode == BC_TABLESWITCH)
			{
				fixupTableSwitch(opcodes, i, old_index_to_new);
			}
			else if (this_opcode == BC_LOOKUPSWITCH)
			{
				fixupLookupSwitch(opcodes, i, old_index_to_new);
			}
		}
		
		// Only surviving instructions are written, in their original order, so bytes land at the
		// index offsets computed above.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int total_bytes_written = 0;
		for (int i = 0; i < opcodes.length; i++)
		{
			if (opcodes[i] == null) continue;
			total_bytes_written += opcodes[i].writeBytes(baos);
		}
		code = baos.toByteArray();
		code_length = total_bytes_written;
		// Cross-checks the summed writeBytes results against the bytes actually produced.
		if (code_length != code.length)
		{
			throw new RuntimeException("Accounting problems!");
		}
		
		// Each entry is mapped old pc → ordinal → new byte offset. An end_pc equal to the old code
		// length means the range runs to the end, so it maps to the new code_length.
		for (int ctr = 0; ctr < exception_table.length; ctr += 8)
		{
			int startpc = Class_File.readU2(exception_table, ctr);
			int endpc = Class_File.readU2(exception_table, ctr + 2);
			int handlerpc = Class_File.readU2(exception_table, ctr + 4);
			
			int new_index1 = old_index_to_new[startpc];
			int new_index2 = endpc == old_index_to_new.length ? code_length
								: old_index_to_new[endpc];
			int new_index3 = old_index_to_new[handlerpc];
			if (new_index1 == -1)
			{
				throw new RuntimeException("Start_PC in exception handler must point to start of an instruction");
			}
			if (new_index2 == -1)
			{
				throw new RuntimeException("End_PC in exception handler must point to start of an instruction");
			}
			if (new_index3 == -1)
			{
				throw new RuntimeException("Handler_PC in exception handler must point to start of an instruction");
			}
			// These slots cannot be null, because fusion skips any pair whose second instruction
			// starts at an exception boundary.
			new_index1 = opcodes[new_index1].index;
			new_index2 = endpc == old_index_to_new.length ? code_length
								: opcodes[new_index2].index;
			new_index3 = opcodes[new_index3].index;
			Class_File.setU2(exception_table, ctr, new_index1);
			Class_File.setU2(exception_table, ctr + 2, new_index2);
			Class_File.setU2(exception_table, ctr + 4, new_index3);
		}
		// The array still contains the null slots left by fusion.
		Statistics.analyzeMethod(opcodes);
	}
	
	/**
	 * Rewrites every lookupswitch target for the new layout. arg holds the default offset at 0,
	 * npairs at 4 and pair k's match at 8+8k with its offset at 12+8k. Pass -1 handles the default
	 * and passes 0 to npairs-1 handle each pair.
	 */
	public void fixupLookupSwitch(OpCode[] opcodes, int index_of_switch, int[] old_index_to_new)
	{
		OpCode opcode = opcodes[index_of_switch];
		byte[] arg = opcode.argument_bytes;
		int old_opcode_index = opcode.original_index;
		int npairs = Class_File.readU4(arg, 4);
		for (int loop_target = -1; loop_target < npairs; loop_target++)
		{
			int offset = 12 + 8*loop_target;
			if (loop_target == -1)
			{
				offset = 0;
			}
			int branch_offset = Class_File.readU4(arg, offset);
			int new_opcode_index = old_index_to_new[old_opcode_index + branch_offset];
			if (new_opcode_index == -1)
			{
				throw new RuntimeException("Could not find opcode this lookup switch branch jumped to!");
			}
			OpCode opcode_i_jump_to = opcodes[new_opcode_index];
			branch_offset = opcode_i_jump_to.index - opcode.index;
			Class_File.setU4(arg, offset, branch_offset);
		}
	}
	
	/**
	 * Rewrites every tableswitch target the same way. arg holds the default at 0, low at 4, high
	 * at 8 and case k's offset at 12+4k, so there are high-low+1 cases plus the default; for low 0
	 * and high 2 the passes use offsets 0, 12, 16 and 20.
	 */
	public void fixupTableSwitch(OpCode[] opcodes, int i, int[] old_index_to_new)
	{
		OpCode opcode = opcodes[i];
		byte[] arg = opcode.argument_bytes;
		int old_opcode_index = opcode.original_index;
		int high = Class_File.readU4(arg, 8);
		int low = Class_File.readU4(arg, 4);
		for (int loop_target = -1; loop_target < (high - low + 1); loop_target++)
		{
			int offset = 12 + 4 * loop_target;
			if (loop_target == -1)
			{
				offset = 0;
			}
			int branch_offset = Class_File.readU4(arg, offset);
			int new_opcode_index = old_index_to_new[old_opcode_index + branch_offset];
			if (new_opcode_index == -1)
			{
				throw new RuntimeException("Could not find opcode this lookup switch branch jumped to!");
			}
			OpCode opcode_i_jump_to = opcodes[new_opcode_index];
			branch_offset = opcode_i_jump_to.index - opcode.index;
			Class_File.setU4(arg, offset, branch_offset);
		}
	}

	/**
	 * Replaces a one-operand iload, aload or astore on certain slots with an operand-free opcode.
	 * The operand is dropped even on the default paths, so call this only after
	 * usesLocalVariableOptimization returns true.
	 */
	public void getLocalVariableOptimization(OpCode opcode)
	{
		if (opcode.argument_bytes.length != 1)
		{
			throw new RuntimeException("This opcode cannot have an optimization!");
		}
		int argument = opcode.argument_bytes[0] & 0xFF;
		int bytecode = opcode.bytecode & 0xFF;
		switch (bytecode)
		{
			case BC_ILOAD:
				switch (argument)
				{
					case 4:
						opcode.bytecode = (byte) BC_K_ILOAD_4;
						break;
					case 5:
						opcode.bytecode = (byte) BC_K_ILOAD_5;
						break;
					case 6:
						opcode.bytecode = (byte) BC_K_ILOAD_6;
						break;
					case 7:
						opcode.bytecode = (byte) BC_K_ILOAD_7;
						break;
					default:
						break;
				}
				break;
			case BC_ALOAD:
				switch (argument)
				{
					case 4:
						opcode.bytecode = (byte) BC_K_ALOAD_4;
						break;
					case 5:
						opcode.bytecode = (byte) BC_K_ALOAD_5;
						break;
					default:
						break;
				}
				break;
			case BC_ASTORE:
				switch (argument)
				{
					case 4:
						opcode.bytecode = (byte) BC_K_ASTORE_4;
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
		opcode.argument_bytes = new byte[0];
	}

	/**
	 * Returns the compound opcode for an adjacent pair, or -1 if the pair has none or either slot
	 * is null. The second is always matched on its translated form where one exists.
	 */
	public int getReplacementBytecode(OpCode first, OpCode second)
	{
		if (first == null || second == null)
		{
			return -1;
		}
		int first_bytecode = first.bytecode & 0xFF;
		int second_bytecode = second.bytecode & 0xFF;
		
		switch (first_bytecode)
		{
			case BC_ALOAD0:
				switch (second_bytecode)
				{
					case BC_ALOAD1:
						return BC_COMPOUND_ALOAD0_ALOAD1;
					case BC_ICONST_0:
						return BC_COMPOUND_ALOAD0_ICONST0;
					case K_BC_INVOKESPECIAL:
						return BC_COMPOUND_ALOAD0_SPECIAL;
					case K_BC_INVOKEVIRTUAL:
						return BC_COMPOUND_ALOAD0_VIRTUAL;
					case K_BC_GETFIELD:
						return BC_COMPOUND_ALOAD0_GETFIELD;
				}
				break;
			case BC_ICONST_0:
				switch (second_bytecode)
				{
					case BC_IRETURN:
						return BC_COMPOUND_PUSH0_IRETURN;
					case BC_ISTORE:
						return BC_COMPOUND_PUSH0_STORE;
				}
				break;
			case BC_ICONST_1:
				switch (second_bytecode)
				{
					case BC_I_ADD:
						return BC_COMPOUND_INCREMENT;
				}
				break;
			case BC_K_SIPUSH:
				switch (second_bytecode)
				{
					case BC_IAND:
						return BC_COMPOUND_KSIPUSH_AND;
				}
				break;
			case BC_LDC:
				switch (second_bytecode)
				{
					case K_BC_INVOKESPECIAL:
						return BC_COMPOUND_LDC_SPECIAL;
					case K_BC_INVOKEVIRTUAL:
						return BC_COMPOUND_LDC_VIRTUAL;
				}
				break;
			case K_BC_PUTFIELD:
				switch (second_bytecode)
				{
					case BC_ALOAD0:
						return BC_COMPOUND_PUTFIELD_ALOAD0;
					case BC_RETURN:
						return BC_COMPOUND_PUTFIELD_RETURN;
				}
				break;
			case K_BC_NEW:
				switch (second_bytecode)
				{
					case BC_DUP:
						return BC_COMPOUND_NEW_DUP;
				}
				break;
			default:
				break;
		}
		return -1;
	}

	/**
	 * Size is 6 plus the code plus 8 per exception entry; code_length 10 with one handler gives
	 * 24. This reflects the rewritten code only after eliminateConstantPoolWaste.
	 */
	public int getTINIEntrySize()
	{
		return 6 + code_length + 8 * exception_table_length;
	}

	/**
	 * Flags the default and every pair target as a branch target, using the original offsets
	 * relative to original_index. It must run before fixupLookupSwitch rewrites arg. The arg
	 * layout is the same as in fixupLookupSwitch.
	 */
	public void markLookupSwitchBranches(OpCode[] opcodes, int index_of_switch, int[] old_index_to_new, boolean[] branch_to_current)
	{
		OpCode opcode = opcodes[index_of_switch];
		byte[] arg = opcode.argument_bytes;
		int old_opcode_index = opcode.original_index;
		int npairs = Class_File.readU4(arg, 4);
		for (int loop_target = -1; loop_target < npairs; loop_target++)
		{
			int offset = 12 + 8*loop_target;
			if (loop_target == -1)
			{
				offset = 0;
			}
			int branch_offset = Class_File.readU4(arg, offset);
			branch_to_current[old_opcode_index + branch_offset] = true;
		}
	}
	
	/**
	 * Flags the default and all high-low+1 case targets as branch targets, using the original
	 * offsets. It must run before fixupTableSwitch rewrites them.
	 */
	public void markTableSwitchBranches(OpCode[] opcodes, int i, int[] old_index_to_new, boolean[] branch_to_current)
	{
		OpCode opcode = opcodes[i];
		byte[] arg = opcode.argument_bytes;
		int old_opcode_index = opcode.original_index;
		int high = Class_File.readU4(arg, 8);
		int low = Class_File.readU4(arg, 4);
		for (int loop_target = -1; loop_target < (high - low + 1); loop_target++)
		{
			int offset = 12 + 4 * loop_target;
			if (loop_target == -1)
			{
				offset = 0;
			}
			int branch_offset = Class_File.readU4(arg, offset);
			branch_to_current[old_opcode_index + branch_offset] = true;
		}
	}
	
	/**
	 * Marks class entries used by new, anewarray, checkcast, instanceof and multianewarray as
	 * needed. pool_entry_useless is indexed from pool entry 1, so entry #7 is slot 6. An entry is
	 * counted into tini_constant_pool_count only the first time it is marked, so repeats add
	 * nothing.
	 */
	public void markUsefulClassEntries(Class_File class_file_enclosing_me)
	{
		int toSkip;
		for (int i = 0; i < code_length; i += (toSkip + 1))
		{
			toSkip = argumentBytes(i);
			int bytecode = code[i] & 0xFF;
			switch (bytecode)
			{
				case BC_NEW:
				case BC_ANEWARRAY:
				case BC_CHECKCAST:
				case 0xC1: // instanceof
				case 0xC5: // multianewarray
				{
					int index = (code[i + 1] & 0xff) << 8 | (code[i + 2] & 0xff);
					if (class_file_enclosing_me.pool_entry_useless[index - 1])
					{
						class_file_enclosing_me.pool_entry_useless[index - 1] = false;
						class_file_enclosing_me.tini_constant_pool_count += 1;
					}
					break;
				}
				default:
					break;
			}
		}
	}
	
	/**
	 * Maps a standard opcode to its one-byte-operand form and throws on any opcode without a
	 * mapping.
	 */
	public int translate(int bytecode)
	{
		switch (bytecode)
		{
			case BC_GETSTATIC:
				return K_BC_GETSTATIC;
			case BC_PUTSTATIC:
				return K_BC_PUTSTATIC;
			case BC_GETFIELD:
				return K_BC_GETFIELD;
			case BC_PUTFIELD:
				return K_BC_PUTFIELD;
			case BC_INVOKEVIRTUAL:
				return K_BC_INVOKEVIRTUAL;
			case BC_INVOKESPECIAL:
				return K_BC_INVOKESPECIAL;
			case BC_INVOKESTATIC:
				return K_BC_INVOKESTATIC;
			case BC_INVOKEINTERFACE:
				return K_BC_INVOKEINTERFACE;
			case BC_NEW:
				return K_BC_NEW;
			case BC_ANEWARRAY:
				return K_BC_ANEWARRAY;
			case BC_CHECKCAST:
				return K_BC_CHECKCAST;
			case BC_LDC2W:
				return BC_LDC2S;
			case BC_SIPUSH:
				return BC_K_SIPUSH;
			case BC_IFEQ:
				return K_BC_IFEQ;
			case BC_IFNE:
				return K_BC_IFNE;
			case BC_IFLT:
				return K_BC_IFLT;
			case BC_IFGE:
				return K_BC_IFGE;
			case BC_IFGT:
				return K_BC_IFGT;
			case BC_IFLE:
				return K_BC_IFLE;
			case BC_IF_ICMPEQ:
				return K_BC_IF_ICMPEQ;
			case BC_IF_ICMPNE:
				return K_BC_IF_ICMPNE;
			case BC_IF_ICMPLT:
				return K_BC_IF_ICMPLT;
			case BC_IF_ICMPGE:
				return K_BC_IF_ICMPGE;
			case BC_IF_ICMPGT:
				return K_BC_IF_ICMPGT;
			case BC_IF_ICMPLE:
				return K_BC_IF_ICMPLE;
			case BC_IFNULL:
				return K_BC_IFNULL;
			case BC_IFNONNULL:
				return K_BC_IFNONNULL;
			case BC_GOTO:
				return K_BC_GOTO;
			default:
				throw new RuntimeException("No translation bytecode defined for 0x" +
										   Integer.toHexString(bytecode));
		}
	}

	/**
	 * Rewrites each constant-pool index in place through old_index_to_new, which is indexed by the
	 * old pool index itself. Only standard opcodes match, so instructions already translated by
	 * eliminateConstantPoolWaste are not rewritten.
	 */
	public void translateConstantPoolReferences(int[] old_index_to_new)
	{
		int toSkip;
		for (int i = 0; i < code_length; i += (toSkip + 1))
		{
			toSkip = argumentBytes(i);
			int bytecode = code[i] & 0xFF;
			if (usesConstantPool(bytecode))
			{
				// Only ldc has a one-byte index; every other match has its u2 index in the first
				// two operand bytes, and the trailing bytes of invokeinterface and multianewarray
				// are left untouched.
				if (toSkip != 1)
				{
					int index = ((code[i + 1] & 0xFF) << 8) | (code[i + 2] & 0xFF);
					code[i + 1] = (byte) (old_index_to_new[index] >>> 8);
					code[i + 2] = (byte) old_index_to_new[index];
				}
				else
				{
					int index = (code[i + 1] & 0xFF);
					code[i + 1] = (byte) old_index_to_new[index];
				}
			}
		}
	}

	/**
	 * Standard opcodes whose first operand is a constant-pool index.
	 */
	private boolean usesConstantPool(int bytecode)
	{
		switch (bytecode)
		{
			case BC_LDC:
			case 0x13: // ldc_w
			case BC_LDC2W:
			case BC_GETSTATIC:
			case BC_PUTSTATIC:
			case BC_GETFIELD:
			case BC_PUTFIELD:
			case BC_INVOKEVIRTUAL:
			case BC_INVOKESPECIAL:
			case BC_INVOKESTATIC:
			case BC_INVOKEINTERFACE:
			case BC_NEW:
			case BC_ANEWARRAY:
			case BC_CHECKCAST:
			case 0xC1: // instanceof
			case 0xC5: // multianewarray
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * Opcodes whose two-byte operand has a one-byte form in translate: pool references, sipush,
	 * ldc2_w and the 16-bit conditional branches and goto. if_acmpeq, if_acmpne and jsr are not
	 * included.
	 */
	public boolean usesDoubleCPEntry(byte bytecode)
	{
		switch (bytecode & 0xFF)
		{
			case BC_SIPUSH:
			case BC_LDC2W:
			case BC_GETSTATIC:
			case BC_PUTSTATIC:
			case BC_GETFIELD:
			case BC_PUTFIELD:
			case BC_INVOKEVIRTUAL:
			case BC_INVOKESPECIAL:
			case BC_INVOKESTATIC:
			case BC_INVOKEINTERFACE:
			case BC_NEW:
			case BC_ANEWARRAY:
			case BC_CHECKCAST:
			case BC_IFEQ:
			case BC_IFNE:
			case BC_IFLT:
			case BC_IFGE:
			case BC_IFGT:
			case BC_IFLE:
			case BC_IF_ICMPEQ:
			case BC_IF_ICMPNE:
			case BC_IF_ICMPLT:
			case BC_IF_ICMPGE:
			case BC_IF_ICMPGT:
			case BC_IF_ICMPLE:
			case BC_IFNULL:
			case BC_IFNONNULL:
			case BC_GOTO:
				return true;
			default:
				return false;
		}
	}
	
	/**
	 * True only for iload with local 4–7 and aload with local 4; getLocalVariableOptimization also
	 * handles aload 5 and astore 4, but this check does not accept them.
	 */
	public boolean usesLocalVariableOptimization(OpCode opcode)
	{
		if (opcode.argument_bytes.length != 1)
		{
			return false;
		}
		int argument = opcode.argument_bytes[0] & 0xFF;
		int bytecode = opcode.bytecode & 0xFF;
		switch (bytecode)
		{
			case BC_ILOAD:
				switch (argument)
				{
					case 4:
					case 5:
					case 6:
					case 7:
						return true;
					default:
						return false;
				}
			case BC_ALOAD:
				switch (argument)
				{
					case 4:
						return true;
					default:
						return false;
				}
			default:
				break;
		}
		return false;
	}
	
	/**
	 * Lists both the standard branches and their translated K_ forms, because it is called before
	 * and after translation. Meeting goto_w or jsr_w aborts the whole rewrite with an exception.
	 */
	public boolean usesSimpleBranch(byte bytecode)
	{
		switch (bytecode & 0xFF)
		{
			case BC_GOTO_W:
			case BC_JSR_W:
				throw new RuntimeException("AAA! Who's doing this? " +
										   "You can't do this!  No WIDE goto's or JSR's on TINI!  " +
										   "It's tiny, what do you expect?");
			case BC_IFEQ:
			case BC_IFNE:
			case BC_IFLT:
			case BC_IFGE:
			case BC_IFGT:
			case BC_IFLE:
			case BC_IF_ICMPEQ:
			case BC_IF_ICMPNE:
			case BC_IF_ICMPLT:
			case BC_IF_ICMPGE:
			case BC_IF_ICMPGT:
			case BC_IF_ICMPLE:
			case BC_IF_ACMPEQ:
			case BC_IF_ACMPNE:
			case BC_IFNULL:
			case BC_IFNONNULL:
			case BC_GOTO:
			case BC_JSR:
			case K_BC_IFEQ:
			case K_BC_IFNE:
			case K_BC_IFLT:
			case K_BC_IFGE:
			case K_BC_IFGT:
			case K_BC_IFLE:
			case K_BC_IF_ICMPEQ:
			case K_BC_IF_ICMPNE:
			case K_BC_IF_ICMPLT:
			case K_BC_IF_ICMPGE:
			case K_BC_IF_ICMPGT:
			case K_BC_IF_ICMPLE:
			case K_BC_GOTO:
			case K_BC_IFNULL:
			case K_BC_IFNONNULL:
				return true;
			default:
				return false;
		}		
	}
}
