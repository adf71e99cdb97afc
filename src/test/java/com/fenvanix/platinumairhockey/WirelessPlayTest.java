package com.fenvanix.platinumairhockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.altarel.glow.soccer.dual.airhockey.R;
import com.badlogic.gdx.math.Vector2;

import client.Client;

import java.lang.reflect.Field;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import multicast.MulticastClient;
import multicast.MulticastServer;

import org.anddev.andengine.entity.sprite.Sprite;
import org.apache.mina.core.buffer.IoBuffer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.AcceptorHandler;
import server.Server;

/** Wireless play: two devices as two activities of this process, all traffic on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class WirelessPlayTest {
	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
	private final List<MulticastServer> searches = new ArrayList<>();
	private final List<Client> clients = new ArrayList<>();

	@Before
	public void setUp() {
		Play.resetDataSet();
		resetWireless();
	}

	@After
	public void tearDown() throws Exception {
		for (ActivityController<? extends Activity> controller : controllers) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
			if (controller.get() instanceof TwoPlayerGameServer && server((TwoPlayerGameServer) controller.get()) != null) {
				server((TwoPlayerGameServer) controller.get()).stopServer();
			}
		}
		for (Client client : clients) {
			client.stopClient();
		}
		for (MulticastServer search : searches) {
			endSearch(search);
		}
		// The games' threads end within 2.5 s once their activities are gone.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			Class<?> outer = thread.getClass().getEnclosingClass();
			if (thread instanceof MulticastClient || outer == TwoPlayerGameServer.class || outer == TwoPlayerClient.class) {
				thread.join(3000);
			}
		}
		resetWireless();
	}

	private static void resetWireless() {
		Client.IP = "";
		Client.isDataReceived = false;
		MulticastServer.ServerIP = "";
		MulticastClient.noClientConnected = true;
		AcceptorHandler.session = null;
		Server.isDataReceived = false;
		TwoPlayerGameServer.isConnected = false;
		TwoPlayerGameServer.scoreUpdated = false;
		TwoPlayerGameServer.SERVER_MSG = 0;
		TwoPlayerClient.SERVER_MSG = 0;
		TwoPlayerClient.scoreAorB = 0;
		TwoPlayerClient.sessionClosed = false;
		TwoPlayerClient.isGameRunning = true;
	}

	/** A private field's value. */
	private static Object field(Class<?> cls, String name, Object owner) {
		try {
			Field field = cls.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Server server(TwoPlayerGameServer host) {
		return (Server) field(TwoPlayerGameServer.class, "server_2", host);
	}

	/** Clicks Play on a venue screen in wireless mode; returns the game screen it starts. */
	private Intent playWireless() throws Exception {
		ActivityController<DifficultyMenuVipPart2> menu = Robolectric.buildActivity(DifficultyMenuVipPart2.class).setup();
		controllers.add(menu);
		menu.get().findViewById(R.id.playBtn).performClick();
		MulticastServer search = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof MulticastServer && !searches.contains(thread)) {
				search = (MulticastServer) thread;
			}
		}
		searches.add(search);
		Intent[] next = new Intent[1];
		assertTrue(Play.until(() -> (next[0] = shadowOf(menu.get()).getNextStartedActivity()) != null, 3000));
		endSearch(search);
		return next[0];
	}

	private static void endSearch(MulticastServer search) throws InterruptedException {
		search.join(3000);
	}

	private <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	/** Puts the host's puck into a goal (x in metres) until the scorer's count reaches the target. */
	private static void goal(float x, int scorer, int count, TwoPlayerClient client, String clientScore) throws InterruptedException {
		assertTrue(Play.until(() -> {
			if (TwoPlayerGameServerPhy.playerScore.get(scorer) < count) {
				TwoPlayerGameServerPhy.mBallBody.setTransform(new Vector2(x, 0), 0);
			}
			return clientScore.equals(Play.score(client));
		}, 2000));
	}

	/** Drags from (-150, 0) to (60, -200), past the centre line; returns the velocity sample of that move. */
	private static float sampledMove(Activity game, Supplier<Float> sample) throws InterruptedException {
		View view = Play.gameView(game);
		Play.touch(view, MotionEvent.ACTION_DOWN, -150, 0);
		Play.frames(100);
		assertTrue(Play.until(() -> sample.get() == 0, 1000)); // the finger rests
		Play.touch(view, MotionEvent.ACTION_MOVE, 60, -200);
		float[] move = new float[1];
		assertTrue(Play.until(() -> (move[0] = sample.get()) != 0, 1000));
		return move[0];
	}

	/** Whether this process can bind the host's port 18569. */
	private static boolean portFree() {
		try {
			new DatagramSocket(new InetSocketAddress("127.0.0.1", 18569)).close();
			return true;
		} catch (java.net.SocketException e) {
			return false;
		}
	}

	private static float centreX(Sprite paddle) {
		return paddle.getX() + 97.5f;
	}

	private static float centreY(Sprite paddle) {
		return paddle.getY() + 97.5f;
	}

	@Test
	public void twoDevicesFindEachOtherAndPlay() throws Exception {
		DataSet.playerMenu = 2;
		DataSet.pointsValue = 3;
		Intent hostIntent = playWireless();
		assertEquals(TwoPlayerGameServer.class.getName(), hostIntent.getComponent().getClassName());
		TwoPlayerGameServer host = start(TwoPlayerGameServer.class, hostIntent);

		DataSet.pointsValue = 7; // the second device's own choice
		Intent clientIntent = playWireless();
		assertEquals(TwoPlayerClient.class.getName(), clientIntent.getComponent().getClassName());
		assertEquals("127.0.0.1", Client.IP);
		TwoPlayerClient client = start(TwoPlayerClient.class, clientIntent);
		assertTrue(Play.until(() -> DataSet.pointsValue == 3, 5000));

		Play.touch(Play.gameView(client), MotionEvent.ACTION_DOWN, -450, 200);
		Play.touch(Play.gameView(host), MotionEvent.ACTION_DOWN, -400, -150);
		assertTrue(Play.until(() -> Math.abs(centreX(TwoPlayerGameServer.paddle2) - 450) < 1
				&& Math.abs(centreX(TwoPlayerClient.paddle2) - 400) < 1, 2000));
		assertEquals(-200, centreY(TwoPlayerGameServer.paddle2), 1);
		assertEquals(150, centreY(TwoPlayerClient.paddle2), 1);
		Play.frames(500);
		assertEquals(-450, centreX(TwoPlayerClient.paddle), 2); // the client's own paddle stays put

		// The host's left goal: points for its right player, the client's left side.
		for (int goals = 1; goals <= 3; goals++) {
			goal(-21.5f, 1, goals, client, goals + " - 0");
			assertEquals("0 - " + goals, Play.score(host));
		}
		assertTrue(Play.until(() -> host.dialog != null && host.dialog.isShowing(), 9000));
		host.dialog.findViewById(R.id.replayBtn).performClick();
		assertTrue(Play.until(() -> "0 - 0".equals(Play.score(client)), 1000));
		assertEquals("0 - 0", Play.score(host));

		// The host's right goal: points for its left player, the client's right side.
		for (int goals = 1; goals <= 3; goals++) {
			goal(21.5f, 0, goals, client, "0 - " + goals);
			assertEquals(goals + " - 0", Play.score(host));
		}
		assertTrue(Play.until(() -> host.dialog.isShowing(), 9000));
		host.dialog.findViewById(R.id.mmbutton).performClick();
		assertTrue(Play.until(client::isFinishing, 1200));
		assertTrue(Play.until(host::isFinishing, 1500));
	}

	@Test
	public void hostTradesStateWithAPeerAndEndsWhenItFallsSilent() throws Exception {
		DataSet.pointsValue = 5;
		TwoPlayerGameServer host = start(TwoPlayerGameServer.class, null);
		Play.touch(Play.gameView(host), MotionEvent.ACTION_DOWN, -400, -150);
		assertTrue(Play.until(() -> server(host) != null, 2000));

		// The peer's sessions, as TwoPlayerClient opens them: its paddle at (9, -3) m moving
		// (1, 2), its puck at (5, 2) m moving (3, -4).
		Client.IP = "127.0.0.1";
		Client heartbeat = new Client(18569);
		Client state = new Client(18568);
		clients.add(heartbeat);
		clients.add(state);
		ScheduledExecutorService peer = Executors.newSingleThreadScheduledExecutor();
		try {
			peer.scheduleAtFixedRate(() -> {
				heartbeat.session.write(IoBuffer.allocate(2).putChar('\u0017').flip());
				state.session.write(IoBuffer.allocate(32).putFloat(9).putFloat(-3).putFloat(1).putFloat(2)
						.putFloat(5).putFloat(2).putFloat(3).putFloat(-4).flip());
			}, 0, 15, TimeUnit.MILLISECONDS);
			assertTrue(Play.until(() -> Math.abs(TwoPlayerGameServerPhy.paddleBodyRight.getPosition().x - 9) < 0.1
					&& TwoPlayerClient.ballXPos < 0, 3000));
			Play.realTime(200);
		} finally {
			peer.shutdownNow();
		}
		long silentSince = System.currentTimeMillis();

		// server.Server reads the peer's eight floats in the order the client writes them.
		assertEquals(-3, TwoPlayerGameServerPhy.paddleBodyRight.getPosition().y, 0.1);
		assertEquals(1, TwoPlayerGameServerPhy.paddleBodyRight.getLinearVelocity().x, 0.01);
		assertEquals(2, TwoPlayerGameServerPhy.paddleBodyRight.getLinearVelocity().y, 0.01);
		assertEquals(5, TwoPlayerGameServerPhy.mBallBody.getPosition().x, 0.2);
		assertEquals(2, TwoPlayerGameServerPhy.mBallBody.getPosition().y, 0.2);
		assertEquals(3, TwoPlayerGameServerPhy.mBallBody.getLinearVelocity().x, 0.1);
		assertEquals(-4, TwoPlayerGameServerPhy.mBallBody.getLinearVelocity().y, 0.1);
		// client.Client reads the host's 36 bytes as ServerThread writes them: the host's paddle,
		// its puck mirrored, the points target in SERVER_MSG's high byte.
		assertEquals(-12.5, TwoPlayerClient.paddle2X, 0.01);
		assertEquals(-4.6875, TwoPlayerClient.paddle2Y, 0.01);
		assertEquals(-5, TwoPlayerClient.ballXPos, 0.2);
		assertEquals(-2, TwoPlayerClient.ballYpos, 0.2);
		assertEquals(5, TwoPlayerClient.SERVER_MSG >> 8);
		assertEquals(-3, TwoPlayerClient.ballVX, 0.1);
		assertEquals(4, TwoPlayerClient.ballVY, 0.1);

		assertTrue(Play.until(host::isFinishing, 7000));
		assertTrue(System.currentTimeMillis() - silentSince >= 2500);
		assertTrue(portFree()); // the host let its port go
	}

	@Test
	public void aHostStartedAgainSendsNoFlagLeftFromTheEarlierGame() throws Exception {
		TwoPlayerGameServer.SERVER_MSG = 0x40; // the leave flag, as the earlier host's watchdog can leave it
		DataSet.pointsValue = 5;
		TwoPlayerGameServer host = start(TwoPlayerGameServer.class, null);
		assertTrue(Play.until(() -> server(host) != null, 2000));
		DataSet.pointsValue = 7;
		Client.IP = "127.0.0.1";
		TwoPlayerClient client = start(TwoPlayerClient.class, null);
		assertTrue(Play.until(() -> DataSet.pointsValue == 5, 5000));
		Play.realTime(2000);
		assertFalse(client.isFinishing());
	}

	@Test
	public void aDragPastTheCentreLineGivesThePaddleItsMoveInPixelsAndOnlyThePuckScores() throws Exception {
		TwoPlayerGameServer host = start(TwoPlayerGameServer.class, null);
		assertTrue(Play.until(() -> server(host) != null, 2000));
		Client.IP = "127.0.0.1";
		TwoPlayerClient client = start(TwoPlayerClient.class, null);
		assertTrue(Play.until(() -> TwoPlayerClient.SERVER_MSG >> 8 == 7, 5000)); // the host's points target
		// The paddle stops at the centre line, -98 px: it has moved 52 px, and so has the finger's sample.
		assertEquals(52, sampledMove(host, () -> TwoPlayerGameServer.x), 0.01);
		assertEquals(52, sampledMove(client, () -> TwoPlayerClient.x2), 0.01);

		// The client's paddle thrown through its own goal line scores nothing there.
		TwoPlayerClientPhy.paddleBodyLeft.setTransform(new Vector2(-24, 5), 0);
		TwoPlayerClientPhy.paddleBodyLeft.setLinearVelocity(new Vector2(-60, 0));
		Play.frames(100);
		assertEquals(0, (int) TwoPlayerClientPhy.playerScore.get(1));
	}

	@Test
	public void screensLeftAtOnceEndCleanlyAndLetThePortsGo() throws Exception {
		// Back and destroy come before each screen's thread has made its server or clients.
		ActivityController<TwoPlayerGameServer> host = Robolectric.buildActivity(TwoPlayerGameServer.class).create();
		controllers.add(host);
		host.get().onBackPressed();
		assertTrue(host.get().isFinishing());
		host.destroy();
		assertTrue(Play.until(() -> server(host.get()) != null, 2000));
		assertTrue(Play.until(WirelessPlayTest::portFree, 2000));

		Client.IP = "127.0.0.1";
		ActivityController<TwoPlayerClient> client = Robolectric.buildActivity(TwoPlayerClient.class).create();
		controllers.add(client);
		client.destroy();
		assertTrue(Play.until(() -> field(TwoPlayerClient.class, "client2", client.get()) != null, 2000));
		clients.add((Client) field(TwoPlayerClient.class, "client_2", client.get()));
		clients.add((Client) field(TwoPlayerClient.class, "client2", client.get()));
	}

	@Test
	public void clientKeepsFlagBitsUntilItsGameHandlesThem() throws Exception {
		Client.IP = "127.0.0.1";
		Client client = new Client(18569); // connected, nothing is sent
		clients.add(client);
		client.messageReceived(client.session, hostPacket((short) 0x0702));
		client.messageReceived(client.session, hostPacket((short) 0x0540));
		// The newest points target, and the replay flag of the first packet still pending.
		assertEquals(0x0542, TwoPlayerClient.SERVER_MSG);
		assertTrue(Client.isDataReceived);
	}

	private static IoBuffer hostPacket(short serverMsg) {
		IoBuffer packet = IoBuffer.allocate(36);
		packet.putShort(24, serverMsg);
		return packet;
	}
}
