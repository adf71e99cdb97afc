/*
 * Stand-in for AndEngine GLES1's multiplayer message interface: a message with a flag that writes
 * itself to a stream and reads itself back.
 */
package org.anddev.andengine.extension.multiplayer.protocol.adt.message;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface IMessage {
	short getFlag();

	void read(DataInputStream pDataInputStream) throws IOException;

	void transmit(DataOutputStream pDataOutputStream) throws IOException;
}
