package client;

import com.fenvanix.platinumairhockey.TwoPlayerClient;

import java.net.InetSocketAddress;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioDatagramConnector;

/**
 * Datagram session from the client to the host at IP:port. The host writes its 36-byte state to
 * the session that reaches AcceptorHandler (port 18569); this handler reads it into
 * TwoPlayerClient's fields in the order ServerThread writes them.
 */
public class Client extends IoHandlerAdapter {
	public static String IP = "";
	public static boolean isDataReceived = false;
	public IoSession session;
	private NioDatagramConnector connector;

	public Client(int port) {
		connector = new NioDatagramConnector();
		connector.setHandler(this);
		ConnectFuture future = connector.connect(new InetSocketAddress(IP, port));
		future.awaitUninterruptibly();
		if (future.isConnected()) {
			session = future.getSession();
		}
	}

	public void stopClient() {
		if (session != null) {
			session.closeNow();
		}
		connector.dispose();
	}

	@Override
	public void messageReceived(IoSession session, Object message) throws Exception {
		if (message instanceof IoBuffer && ((IoBuffer) message).remaining() >= 36) {
			IoBuffer buffer = (IoBuffer) message;
			TwoPlayerClient.paddle2X = buffer.getFloat();
			TwoPlayerClient.paddle2Y = buffer.getFloat();
			TwoPlayerClient.paddle2VX = buffer.getFloat();
			TwoPlayerClient.paddle2VY = buffer.getFloat();
			TwoPlayerClient.ballXPos = buffer.getFloat();
			TwoPlayerClient.ballYpos = buffer.getFloat();
			// The high byte is the host's points target; the flag bits of the low byte stay set
			// until the update handler clears the one it handles.
			short msg = buffer.getShort();
			TwoPlayerClient.SERVER_MSG = (short) ((msg & 0xff00) | ((TwoPlayerClient.SERVER_MSG | msg) & 0x00ff));
			TwoPlayerClient.ballVX = buffer.getFloat();
			TwoPlayerClient.ballVY = buffer.getFloat();
			TwoPlayerClient.scoreAorB = buffer.getShort();
			isDataReceived = true;
		}
	}

	@Override
	public void sessionClosed(IoSession session) throws Exception {
		TwoPlayerClient.sessionClosed = true;
	}
}
