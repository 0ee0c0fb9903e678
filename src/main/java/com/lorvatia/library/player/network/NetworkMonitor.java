/*
 * Watches connectivity changes and rebroadcasts each one through BroadNotifyUtils as message type
 * 1003, with "connect" and "isWifi" booleans in a Bundle. registerMonitor and unregistermonitor
 * add and remove the same receiver instance on the stored context, so they must be called as a
 * pair and in that order. Android throws if a receiver that is not registered is removed.
 * isWifiConnect is separate from the broadcast path and queries the active network directly when
 * called.
 */
package com.lorvatia.library.player.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.lorvatia.library.broadnotify.BroadNotifyUtils;

public class NetworkMonitor {

	private Context context;
	private ConnectivityManager mConnectivityManager;
    private NetworkInfo netInfo;
	
	public NetworkMonitor(Context context){
		this.context = context;
	}

	private BroadcastReceiver myNetReceiver = new BroadcastReceiver(){
		
		@Override
		public void onReceive(Context context, Intent intent) {
			
			String action = intent.getAction();
			// The context checked and used below is the one passed to onReceive, not the field set
			// in the constructor.
			if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION) && context != null){
				
				mConnectivityManager = (ConnectivityManager) 
						context.getSystemService(Context.CONNECTIVITY_SERVICE);
				
				if(mConnectivityManager != null){
					
	                netInfo = mConnectivityManager.getActiveNetworkInfo();
	                Bundle data = new Bundle();
	                
	                // This path uses isAvailable to decide "connect", while isWifiConnect uses
	                // isConnected, so the two can disagree for a network that is available but not
	                // yet connected.
	                if(netInfo != null && netInfo.isAvailable()) {
	                    
                        data.putBoolean("connect", true);
	                	if(netInfo.getType() == ConnectivityManager.TYPE_WIFI){
	                		
	                        data.putBoolean("isWifi", true);
	                	}else{
	                		
	                        data.putBoolean("isWifi", false);

	                	}
	                }else{
	                	
                		// With no usable network both flags are false, so receivers never see
                		// isWifi true while disconnected.
                		data.putBoolean("connect", false);
                		data.putBoolean("isWifi", false);
	                }
	                
					// 1003: network state change message
					BroadNotifyUtils.sendReceiver(1003, data);
				}
			}
		}	
	};

	public void registerMonitor(){
		
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

		context.registerReceiver(myNetReceiver, mFilter);
	}
	
	public void unregistermonitor(){
		
		context.unregisterReceiver(myNetReceiver);
	}
	
	public boolean isWifiConnect(){
		
		// Stays false when the ConnectivityManager service is null or there is no connected active
		// network.
		boolean netstate = false;
		
        ConnectivityManager mConnectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivity != null) {
            NetworkInfo info = mConnectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getType() ==ConnectivityManager.TYPE_WIFI) {
                    netstate = true;
                }else{
                	
                    netstate = false;	
                }
            }else{
            	
            	netstate = false;
            }
        }
    	
        return netstate;
	}
}
