/*
 * Turns Baidu location fixes into results for a LocationHelper. A GPS or network fix is cached in
 * LocationHelper's static last* fields and its address passed to the helper's callback, while
 * other outcomes report a failure message. For any non-null location the handler then calls the
 * helper's stopLocation; a null location is ignored.
 */
package net.brilator.smartcommunity.data;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lidroid.xutils.util.LogUtils;

public class LocationReceiver implements BDLocationListener {

    final LocationHelper presenter;

    public LocationReceiver(LocationHelper presenter){
        this.presenter = presenter;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        if (null != location) {
            try {

                if (location.getLocType() == BDLocation.TypeGpsLocation || location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    // Coordinates are kept as strings, e.g. latitude 22.5 becomes "22.5"; these
                    // statics are set before the callback, so they hold the new fix even if
                    // building the address string throws.
                    LocationHelper.lastLatitude = String.valueOf(location.getLatitude());
                    LocationHelper.lastLongitude = String.valueOf(location.getLongitude());
                    LocationHelper.lastAddress = location.getAddrStr();
                    LocationHelper.lastCity = location.getCity();

                    LogUtils.i("Location Success");

                    presenter.callback.onResult(LocationHelper.lastAddress.replaceFirst("中国", ""));

                    presenter.stopLocation();
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    // Network errors get their own message; any other type code falls to the
                    // generic failure below.
                    presenter.callback.onFailure("网络不同导致定位失败，请检查网络是否通畅");

                    presenter.stopLocation();
                } else {
                    LogUtils.i("Location Fail");

                    presenter.callback.onFailure("定位失败了");

                    presenter.stopLocation();
                }
            } catch (Exception e) {
                LogUtils.e(e.getMessage(), e);

                presenter.callback.onFailure("定位失败");
                presenter.stopLocation();
            }
        }
    }
}
