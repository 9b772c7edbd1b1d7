// Stands in for Baidu's location client: start() reports, once, the location a run set with setLocation, or none.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static BDLocation location;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
	}

	public static void setLocation(BDLocation l) {
		location = l;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	/**
	 * Reports once per start(); Baidu's client repeats when the scan span is 1000 ms or more.
	 */
	public void start() {
		started = true;
		final BDLocation l = location != null ? location : new BDLocation(0, 0, 0, null, null);
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
					if (started)
						listener.onReceiveLocation(l);
			}
		});
	}

	public void stop() {
		started = false;
	}
}
