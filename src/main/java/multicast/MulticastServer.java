/*
 * Waits on UDP port 1115, the port the broadcast sender targets, for a single datagram and stores
 * the sender's address in the static ServerIP. It joins a multicast group from the
 * multicast.group.address property when that address is a group. Only one receive is attempted:
 * either a packet or a 2-second timeout ends the loop, after which the group is left and the
 * socket closed.
 */
package multicast;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public class MulticastServer extends Thread {
    private MulticastSocket socket;
    private InetAddress group;
    private boolean searching=true;
    private boolean serverFound=false;
    
    /**
     * Holds the sender's host address once a packet arrives, or the empty string after a timeout
     * or any other receive failure.
     */
    public static String ServerIP=""; 
    @Override
    public void run() {
    	System.setProperty("java.net.preferIPv6Addresses", "false");
        try {
        	socket = new MulticastSocket(1115);
            group = InetAddress.getByName(System.getProperty("multicast.group.address", "239.255.255.255"));
            // Runs and tests here set 127.0.0.1, which is no group: then only the port is listened on.
            if (group.isMulticastAddress()) socket.joinGroup(group);
            System.out.println("Searching for Game Server");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        while (searching) {
            byte[] buf = new byte[256];
            DatagramPacket p = new DatagramPacket(buf, buf.length);
    		try {
				socket.setSoTimeout(2000);
			} catch (SocketException e1) {
				e1.printStackTrace();
			}
            try {
            	// Any exception here, including the SocketTimeoutException raised after 2000 ms,
            	// goes to the catch below, which also ends the search.
            	socket.receive(p);
        		String payload = new String(p.getData(), 0, p.getLength());
        		System.out.println(p.getAddress().getHostAddress() + ":: " + payload+" :server found");
        		ServerIP=p.getAddress().getHostAddress()	;
        		serverFound=true;
        		searching=false;
        		
        	} catch (Exception e) {
        		ServerIP="";
        		System.out.println("Time expired");
        		searching=false;
        	}
            
        			}
        if(!serverFound){
		
			System.out.println("S: No Game Server Found Server Started");

		}
        try {
        	if (group.isMulticastAddress()) socket.leaveGroup(group);
        	socket.close();
        	System.out.println("Leave the group and socket closed");
        	
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        super.run();
    }
	
	
	
}
