/*
 * Round-trips the two message classes through Java data streams and the TypeConversion packer
 * through its byte array, checking sizes, values and flags.
 */
package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.nio.ByteBuffer;

import org.junit.Test;

public class MessagesTest {
	@Test
	public void messagesWriteAndReadThemselves() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new UpdateBallServerMessage(1.5f, -2.25f).transmit(new DataOutputStream(out));
		// Two floats at four bytes each make the 8 bytes.
		assertEquals(8, out.size());
		UpdateBallServerMessage ball = new UpdateBallServerMessage();
		ball.read(new DataInputStream(new ByteArrayInputStream(out.toByteArray())));
		assertEquals(1.5f, ball.mX, 0);
		assertEquals(-2.25f, ball.mY, 0);
		assertEquals(3, ball.getFlag());

		out.reset();
		MyMessage empty = new MyMessage();
		empty.transmit(new DataOutputStream(out));
		// The single byte is still unread afterwards, which shows MyMessage reads nothing from the
		// stream.
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(new byte[] {7}));
		empty.read(in);
		assertEquals(0, out.size());
		assertEquals(1, in.available());
		assertEquals(0, empty.getFlag());
	}

	@Test
	public void typeConversionPacksFourFloatsAndAShort() {
		TypeConversion packing = new TypeConversion();
		packing.f1 = 1.25f;
		packing.f2 = -2.5f;
		packing.f3 = 3.75f;
		packing.f4 = 100f;
		packing.s1 = 513;
		byte[] bytes = packing.getBytes();
		// The short follows the four 4-byte floats, so it starts at byte 16.
		assertEquals(22, bytes.length);
		assertEquals(513, ByteBuffer.wrap(bytes).getShort(16));

		// Zeroing the fields first shows that getData restores them from what getBytes packed, not
		// from the old values.
		packing.f1 = packing.f2 = packing.f3 = packing.f4 = 0;
		packing.s1 = 0;
		packing.getData();
		assertEquals(1.25f, packing.f1, 0);
		assertEquals(-2.5f, packing.f2, 0);
		assertEquals(3.75f, packing.f3, 0);
		assertEquals(100f, packing.f4, 0);
		assertEquals(513, packing.s1);
	}
}
