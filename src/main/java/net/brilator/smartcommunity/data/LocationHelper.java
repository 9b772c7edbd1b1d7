/*
 * Keeps one process-wide location client, listener and vibrator, built from the context of the
 * first getInstance call, plus static fields for the last longitude, latitude, address and city.
 * stopLocation halts the client.
 */
package net.brilator.smartcommunity.data;

import android.content.Context;
import android.os.Vibrator;

import com.baidu.location.LocationClient;

public class LocationHelper {
	// 经度
	public static String lastLongitude;
	//	纬度
	public static String lastLatitude;
	public static String lastAddress;
	public static String lastCity;

	private static LocationHelper instance;
	// 定位客户端
	private LocationClient locationClient = null;
	// 定位监听
	public LocationReceiver locationListener;
	private LocationHelper(Context context) {
		locationClient = new LocationClient(context);
		locationListener = new LocationReceiver(this);
		vibrator = (Vibrator) context
				.getSystemService(Context.VIBRATOR_SERVICE);
	}
	// 震动器
	public Vibrator vibrator;

	public static LocationHelper getInstance(Context context) {
		// Later calls ignore their context argument and return the first instance.
		if (instance == null)
			instance = new LocationHelper(context);
		return instance;
	}
	/***
	 * 停止定位
	 * 
	 */
	public void stopLocation() {
		if (locationClient != null) {
			locationClient.stop();
		}
	}

	ResultCallback callback;
}
