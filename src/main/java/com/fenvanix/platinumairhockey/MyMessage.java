/*
 * Empty multiplayer message: its flag is always 0, and read and transmit move no bytes, so it
 * carries no payload of its own.
 */
package com.fenvanix.platinumairhockey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.anddev.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public class MyMessage implements IMessage  {

	@Override
	public short getFlag() {
	return 0;
	}

	@Override
	public void read(final DataInputStream dataInputStream) throws IOException {

	}

	@Override
	public void transmit(final DataOutputStream dataOutputStream) throws IOException {

	}

	}
