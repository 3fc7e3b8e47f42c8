/*
 * Encodes each written byte as two hex digits in a reusable "DB 0xxH, ..." line template. Once all
 * sixteen slots are filled, it writes the whole line, CRLF included, to the wrapped stream. flush
 * writes out a partial line, and print flushes before writing its text unencoded.
 */
package com.fenlavan.system.classloader.output;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bytes as assembler "DB" lines of sixteen hex values each.
 */
public class DBOutputStream extends OutputStream
{

    OutputStream root=null;
    static final byte [] CRLF = "\r\n".getBytes();
    byte [] original = "DB 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH\r\n".getBytes();
    byte [] template = "DB 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH, 0xxH\r\n".getBytes();
    /**
     * Position of the next slot's first digit; slots are six bytes apart, so 4 + 16*6 = 100 means
     * the line is full.
     */
    int current_index = 4;
    byte[] hex = "0123456789ABCDEF".getBytes();

    public DBOutputStream(OutputStream out)
    {
	root=out;
    }
    
    /**
     * Does nothing, so the wrapped stream stays open.
     */
    public void close () throws java.io.IOException
    {
    }
    
    public void flush() throws java.io.IOException
    {
	// After k bytes the index is 4+6k, so writing 1+6k bytes stops at the last 'H' and drops the
	// trailing ", ". For example, k=1 writes the 7 bytes "DB 0xxH". CRLF is written even when no
	// bytes are pending.
	if(current_index!=4)
	    root.write(template,0,current_index-3);
	root.write(CRLF);
	current_index=4;
    }

    public void print(String s)
    {
	try
	    {
		flush();
		root.write(s.getBytes());
	    }
	catch(Exception e)
	    {
		System.out.println("Something wrong in the DBOutputStream...".concat(e.toString()));
		throw new RuntimeException("Something wrong in the DBOutputStream...".concat(e.toString()));
	    }
    }

    public void write(int i) throws java.io.IOException
    {

	// fill the "xx" of the current slot with the low byte as two hex digits
	template[current_index]=hex[(i>>4)&0xF];
	template[current_index+1]=hex[i&0xF];
	
	current_index+=6;

	if(current_index==100)
	    {
		current_index=4;
		root.write(template,0,template.length);
	    }
	
    }


    
    public void write(byte[] b) throws java.io.IOException
    {
	for(int i = 0; i< b.length ; i++)
	  write(b[i]);
    }
    
    public void write(byte[] b, int start, int end) throws java.io.IOException
    {
	// The third argument acts as a count: bytes start through start+end-1 are encoded.
	for(int i = start; i < start+end ; i++)
	  write(b[i]);
    }

}// DBOutputStream
