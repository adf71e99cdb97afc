package server;

import com.fenvanix.platinumairhockey.TwoPlayerGameServer;

import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;

/**
 * Handles port 18569: the peer's heartbeat arrives here, and its session is the one the host's
 * ServerThread writes the game state to.
 */
public class AcceptorHandler extends IoHandlerAdapter {
	public static IoSession session;

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		AcceptorHandler.session = session;
		// Keeps the host's watchdog from ending the game.
		TwoPlayerGameServer.isConnected = true;
	}
}
