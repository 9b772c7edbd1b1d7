/*
 * Receives application-wide location fixes from the Baidu location client and writes the city and
 * address into MyApplication's saved state. MyApplication creates it in onCreate and registers it
 * in startLocation. For any non-null location, whatever its outcome, the handler stops the client
 * afterwards, so each start yields at most one handled fix.
 */
package net.brilator.smartcommunity.control;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.util.LogUtils;

/**
 * 程序级别的地点监听
 */
public class AppLocationListener implements BDLocationListener {

    final MyApplication application;

    public AppLocationListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != location) {
            try {

                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // A missing or empty city leaves the previously saved city in place.
                    if (location.getCity() != null && !location.getCity().equals("")) {
                        MyApplication.setCity(location.getCity());
                        LogUtils.i("Location Success==" + location.getCity());
                    }

                    // Only the first "中国" is dropped, e.g. "中国广东省" becomes "广东省"; if this throws,
                    // the catch below still stops the client.
                    MyApplication.setAddress(location.getAddrStr().replaceFirst("中国", ""));

                    application.stopLocation();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    application.stopLocation();
                } else {
                    LogUtils.i("Location Fail");

                    application.stopLocation();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);
                application.stopLocation();
            }
        }
    }
}
