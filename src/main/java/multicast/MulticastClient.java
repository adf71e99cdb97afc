package multicast;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.UnknownHostException;

public class MulticastClient extends Thread {

	/**
	 * Volatile so that a write from another thread, such as Server.sessionOpened, is seen by the
	 * send loop on its next check.
	 */
	public static volatile boolean noClientConnected = true;
	
	
	private int counter=0;
	@Override
	public void run() {
		System.setProperty("java.net.preferIPv6Addresses", "false");
		byte[] buf = ("this is for test").getBytes();
		InetAddress addr=null;
		try {
			addr = InetAddress.getByName(System.getProperty("multicast.broadcast.address", "255.255.255.255"));
		} catch (UnknownHostException e1) {
			e1.printStackTrace();
		}
        DatagramPacket p  = new DatagramPacket(buf, buf.length, addr, 1115);
        MulticastSocket socket=null;
    	
    	
    	try {
    	  socket = new MulticastSocket();
    	} catch (IOException e1) {
    		e1.printStackTrace();
    	}
    	System.out.println("Start Sending Connection Recquest to Clients:");
    	
    	// broadcast until a client connects or the attempt limit is reached
        while(noClientConnected){
            try {
				Thread.sleep(200);
				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
                try {
					socket.send(p);
					
				} catch (IOException e) {
					e.printStackTrace();
				}//send the packet
                // Counter starts at 0 and the flag clears on the pass where counter is 1000, so at
                // most 1001 packets go out, about 200 seconds of sending.
                if(counter>=1000)
                	noClientConnected=false;
                counter++;
            
        		
        }
       
        socket.disconnect();
        socket.close();
        System.out.println("Loop Ended Client Connected:");
    	
	}
	
}
