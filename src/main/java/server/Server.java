/*
 * Runs a UDP game endpoint built on Apache MINA. The constructor picks a local address, then binds
 * two datagram acceptors: this handler on port 18568 and an AcceptorHandler on 18569. Each buffer
 * arriving on the first port is decoded as eight floats into the static paddle and ball fields of
 * TwoPlayerGameServer, and isDataReceived is raised. Opening a session clears
 * MulticastClient.noClientConnected, which ends the discovery broadcast loop. stopServer unbinds,
 * then disposes, both acceptors.
 */
package server;

import com.fenvanix.platinumairhockey.TwoPlayerGameServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import multicast.MulticastClient;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IdleStatus;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.transport.socket.nio.NioDatagramAcceptor;
import org.json.JSONException;
import org.json.JSONObject;

public class Server extends IoHandlerAdapter{
	private static final int PORT = 18568;
	private static final int PORT2=18569;
	private NioDatagramAcceptor acceptor;
	private NioDatagramAcceptor acceptor2;
	private int counter=0;
	/**
	 * Most recent session seen by sessionCreated, sessionOpened or messageReceived.
	 */
	public IoSession session;
	/**
	 * Set true after the first decoded buffer; nothing in this class sets it back to false.
	 */
	public static boolean isDataReceived= false;
	public static String myIP="";

	
public Server(){
		
		System.setProperty("java.net.preferIPv6Addresses", "false");
		InetAddress ipAddress = null;
		Enumeration<NetworkInterface> netInterfaces=null;
		try {
			netInterfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e1) {
			e1.printStackTrace();
		}
		// pick the address of the wlan interface
		while (netInterfaces.hasMoreElements()) {
			NetworkInterface ni = netInterfaces.nextElement();
			System.out.println(ni.getName());
			
			if(ni.getName().contains("wlan") && ni.getInetAddresses().hasMoreElements()){
				// Only the first address of each wlan interface that has one is checked. myIP keeps that
				// address even when the check below rejects it.
				ipAddress = ni.getInetAddresses().nextElement();
				myIP = ipAddress.getHostAddress();
				System.out.println("IP is "+ ipAddress.getHostAddress());
			    if (!ipAddress.isSiteLocalAddress() && !ipAddress.isLoopbackAddress() && ipAddress.getHostAddress().indexOf(":")==-1) {
			        System.out.println("Interface " + ni.getName() + " seems to be InternetInterface. I'll take it...");
			            break;                
			    } else {
			    	ipAddress = null;
			    }

					}
		 }
		acceptor = new NioDatagramAcceptor();
		acceptor2 = new NioDatagramAcceptor();
		
		acceptor.getSessionConfig().setReuseAddress(true);
		AcceptorHandler acceptorHandler = new AcceptorHandler();
		acceptor2.setHandler(acceptorHandler);
		
		acceptor.setHandler(this);
		try {
			// When no interface passed the check, ipAddress is null and InetSocketAddress uses the
			// wildcard address, so both ports bind on all interfaces.
			InetSocketAddress addr = new InetSocketAddress(ipAddress,PORT);
			System.out.println("Address is:" + addr);
			acceptor.bind(addr);
			InetSocketAddress addr1 = new InetSocketAddress(ipAddress,PORT2);
			acceptor2.bind(addr1);
		} catch (IOException e) {
			System.out.println("Error In Making Sever socket");
			e.printStackTrace();
		}
		  System.out.println("UDPServer listening on port " + PORT);
		  System.out.println("UDPServer listening on port " + PORT2);
	}

public void stopServer(){
	
	acceptor.unbind();
	acceptor2.unbind();
	acceptor.dispose();
	acceptor2.dispose();
}
	@Override
    public void exceptionCaught( IoSession session, Throwable cause )
        throws Exception
    {
        // Close the connection on exceptional situation
        System.out.println( "Exception Caught:" + cause );
        cause.printStackTrace();
        // close(true) closes the session at once without waiting for pending writes to flush.
        session.close( true );
    }
    
    @Override
    public void messageReceived( IoSession session, Object message ) throws Exception
    {
        this.session=session;
        if(message instanceof IoBuffer){
        	IoBuffer buffer = (IoBuffer)message;
        	// Reads eight 4-byte floats, 32 bytes in all, in a fixed order that must match the
        	// sender's write order: paddle x, y, vx and vy, then ball x, y, vx and vy.
        	TwoPlayerGameServer.paddle2X=buffer.getFloat();
        	TwoPlayerGameServer.paddle2Y=buffer.getFloat();
        	TwoPlayerGameServer.paddle2VX=buffer.getFloat();
        	TwoPlayerGameServer.paddle2VY=buffer.getFloat();
        	TwoPlayerGameServer.ballPosX=buffer.getFloat();
        	TwoPlayerGameServer.ballPosY=buffer.getFloat();
        	TwoPlayerGameServer.ballVX=buffer.getFloat();
        	TwoPlayerGameServer.ballVY=buffer.getFloat();
        	
        	isDataReceived = true;
        	buffer.free();
        }
    }
 
    @Override
    public void sessionClosed( IoSession session ) throws Exception
    {
        System.out.println( "Session closed..." );
        
        session.getRemoteAddress();
        
    }
 
    @Override
    public void sessionCreated( IoSession session ) throws Exception
    {
    	this.session=session;
        System.out.println( "Session created..." );
        session.getRemoteAddress();
        
    }
 
    @Override
    public void sessionIdle( IoSession session, IdleStatus status ) throws Exception
    {
        System.out.println( "Session idle...");
    }
 

    @Override
    public void sessionOpened( IoSession session ) throws Exception
    {
        System.out.println( "Session Opened..." );
        this.session=session;
        // Stops the MulticastClient send loop, which checks this volatile flag every 200 ms.
        MulticastClient.noClientConnected=false;
               
        }
    private String getJsonVal(String data)throws JSONException {
    	JSONObject obj =  new JSONObject(data);
    	// A missing X key makes get throw JSONException, and a non-string value throws
    	// ClassCastException at the cast.
    	return (String)obj.get("X");
    }
		
}
