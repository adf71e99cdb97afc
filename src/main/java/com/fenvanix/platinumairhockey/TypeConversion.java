/*
 * Packs four floats and a short into a 22-byte MINA IoBuffer (18 bytes are written) and copies the
 * bytes into buff2. getData reads them back at absolute offsets and needs getBytes to have run
 * first.
 */
package com.fenvanix.platinumairhockey;

import org.apache.mina.core.buffer.IoBuffer;

public class TypeConversion{
	
	IoBuffer buff;
	IoBuffer buff2;
	float f1=12.3f,f2=13.3f,f3=15.3f,f4=16.3f;
	short s1=18;
	
	public byte[] getBytes(){
		buff=IoBuffer.allocate(22);
		
		buff.putFloat(f1);
		buff.putFloat(f2);
		buff.putFloat(f3);
		buff.putFloat(f4);
		buff.putShort(s1);
		
		byte[] b1=buff.array();
	
		buff2=IoBuffer.allocate(22);
		buff2.put(b1);
		return b1;
	}
	public void getData(){
		
		f1=buff2.getFloat(0);
		f2=buff2.getFloat(4);
		f3=buff2.getFloat(8);
		f4=buff2.getFloat(12);
		
		s1=buff2.getShort(16);
		
		
	}
}
