/*
 * Gives Gson the full generic type List<AddressListInfo>, so the address JSON is parsed into typed
 * list elements rather than untyped maps.
 */
package net.brilator.smartcommunity.ui.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.AddressListInfo;

class AddressListTypeToken extends TypeToken<List<AddressListInfo>> {
    AddressListTypeToken(DeliveryAddressCallback callback) {
        outerCallback = callback;
    }

    final DeliveryAddressCallback outerCallback;
}
