/*
 * Runs network checks off the main thread: doInBackground hands its parameters to pingServer,
 * which asks the owning PingActivity to ping a fixed host and logs the reply. runPing launches the
 * system ping binary once and returns its exit code. logReachability logs a host's resolved
 * address and whether it answers within three seconds.
 */
package com.lanritia.android.member.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;

class PingTask extends AsyncTask {

	  final PingActivity activity;
	  
	  PingTask(PingActivity act) {
	    activity = act;
	  }
	  
	  @Override
	  protected Object doInBackground(Object[] params) {
    	return pingServer(Arrays.copyOf(params, params.length, String[].class));
	  }

	  protected String pingServer(String... params) {
		String result = activity.ping("www.member.example");
		Log.i("ping", result);
	    return result;
	  }
	  
	  private void logReachability(String addrString)
	    {
	        try {
	        	
			InetAddress addr1 = InetAddress.getByName(addrString);
			
			Log.d("inet","name = "+addr1.getHostAddress()+" ,  "+addr1.getHostName());
	        	    
			
	        Log.d("UDP", "Status = " + addr1.isReachable(3000));
	        
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	  

	    }
	  
	    public int runPing(String host) throws IOException, InterruptedException
	    {
	        //  Command to be run.
	        String cmd = "/system/bin/ping -q -c1 " + host;

	        //  Starts the ping process.
	        Process ping = Runtime.getRuntime().exec(cmd);
	        try {

	        //  Drain the available output:
	        BufferedInputStream buf = new BufferedInputStream(ping
	                .getInputStream());
	        long i = 0;

	        // Skips only the bytes already buffered at that moment, so output that arrives later
	        // is left unread.
	        while ((i = buf.available()) > 0) 
	        {
	            buf.skip(i);
	        }

	        //  Get resultant return code.
	        ping.waitFor();
	        // For the ping command, an exit code of 0 means a reply was received.
	        int exit = ping.exitValue();
	        return exit;
	        } finally {
	            // Runs on success and on exception, closing all three pipes and killing the child
	            // process.
	            ping.getInputStream().close();
	            ping.getOutputStream().close();
	            ping.getErrorStream().close();
	            ping.destroy();
	        }
	    }

	}
