/*
 * Stand-in for AndEngine GLES1's ServerMessage: a message the server sends. transmit writes only
 * what onWriteTransmissionData writes, and read reads through onReadTransmissionData.
 */
package org.anddev.andengine.extension.multiplayer.protocol.adt.message.server;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.anddev.andengine.extension.multiplayer.protocol.adt.message.IMessage;

public abstract class ServerMessage implements IMessage {
	@Override
	public void read(final DataInputStream pDataInputStream) throws IOException {
		this.onReadTransmissionData(pDataInputStream);
	}

	@Override
	public void transmit(final DataOutputStream pDataOutputStream) throws IOException {
		this.onWriteTransmissionData(pDataOutputStream);
	}

	protected abstract void onReadTransmissionData(DataInputStream pDataInputStream) throws IOException;

	protected abstract void onWriteTransmissionData(DataOutputStream pDataOutputStream) throws IOException;
}
