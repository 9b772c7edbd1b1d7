/*
 * Handles the server reply for the delivery-address list and pushes the parsed list into
 * DeliveryAddressActivity's adapter. It also caches the default address in preferences under
 * "UserAddress". The callback reads and writes the activity's fields directly: refreshList,
 * addresses, adapter and prefs.
 */
package net.brilator.smartcommunity.ui.account;

import com.brinelin.library.control.AppException;

import java.lang.reflect.Type;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.AddressListInfo;

class DeliveryAddressCallback extends ResultCallback {

    final DeliveryAddressActivity deliveryActivity;

    DeliveryAddressCallback(DeliveryAddressActivity addrActivity) {
        deliveryActivity = addrActivity;

    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading dialog appears only for requests not started by a pull gesture, so a
        // pull-down or pull-up refresh does not also show it.
        if (!deliveryActivity.refreshList.isPullRefreshing() && !deliveryActivity.refreshList.isPullLoading()) {
            com.brinelin.library.common.ActivityHelper.showLoading(deliveryActivity);
        }
    }

    @Override
    public void onError(AppException exp) {
        JsonUtils.handleError(getCode(),
                resolveMessage(exp, deliveryActivity.getString(R.string.error_carlock_config_fail)));
    }

    @Override
    public void onSuccess(Object o) {
        handleAddressList((String) o);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Both pull directions are marked complete, because the callback does not track which
        // gesture started the request.
        deliveryActivity.refreshList.onPullDownRefreshComplete();
        deliveryActivity.refreshList.onPullUpRefreshComplete();
    }

    public void handleAddressList(String data) {
        // The anonymous subclass keeps the generic argument, so getType yields the full
        // List<AddressListInfo> type rather than a raw List.
        Type type = new AddressListTypeToken(this).getType();
        deliveryActivity.addresses = (List<AddressListInfo>) JsonUtils.fromJsonType(data, type);
        if (deliveryActivity.addresses != null) {
            deliveryActivity.adapter.setData(deliveryActivity.addresses);
            // 存下用户默认地址
            for (AddressListInfo info : deliveryActivity.addresses) {
                // Every entry flagged 1 overwrites the stored value, so if several are flagged the
                // last one in list order wins. A list with none flagged leaves the previous value
                // untouched.
                if (info.defalutAddress == 1) {
                    deliveryActivity.prefs.saveString("UserAddress",
                            info.provinceName + info.cityName + info.districtName + info.detailAddress);
                }
            }
        } else {
            // A reply that parses to null clears the cached address, but the adapter keeps
            // whatever rows it already showed.
            deliveryActivity.prefs.saveString("UserAddress", "");
        }
    }
}
