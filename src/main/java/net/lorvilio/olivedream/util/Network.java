/*
 * Reports whether the device has a connected active network.
 */
package net.lorvilio.olivedream.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * ClassName: Network
 * Function: 检测网络是否可用
 * 
 */
public class Network {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network gives null info, so the result is false; otherwise it depends on
		// isConnected.
		return info != null && info.isConnected();
	}
}
