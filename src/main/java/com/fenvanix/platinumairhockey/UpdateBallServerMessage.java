/*
 * Carries a ball position as two floats in an AndEngine multiplayer server message.
 */
package com.fenvanix.platinumairhockey;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import org.anddev.andengine.extension.multiplayer.protocol.adt.message.server.ServerMessage;

public class UpdateBallServerMessage extends ServerMessage implements PongConstants {
	// ===========================================================
	// Fields
	// ===========================================================

	public float mX;
	public float mY;

	// ===========================================================
	// Constructors
	// ===========================================================

	public UpdateBallServerMessage() {
		
	}

	public UpdateBallServerMessage(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public void set(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public short getFlag() {
		// The flag identifies this message type on the wire, so it must stay distinct from the
		// flags of the other server messages handled on the same connection.
		return 3;
	}

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	protected void onReadTransmissionData(final DataInputStream pDataInputStream) throws IOException {
		// Fields are read in the same order and type that onWriteTransmissionData writes them, x
		// then y. Changing one side without the other misaligns the stream.
		this.mX = pDataInputStream.readFloat();
		this.mY = pDataInputStream.readFloat();
	
	}

	@Override
	protected void onWriteTransmissionData(final DataOutputStream pDataOutputStream) throws IOException {
		pDataOutputStream.writeFloat(this.mX);
		pDataOutputStream.writeFloat(this.mY);
	
	}

}
