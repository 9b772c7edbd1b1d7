/*
 * Subclasses Gson's TypeToken so getType() returns List<MerchantInfo>, which MerchantListCallback
 * passes to JsonUtils.fromJsonType.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.MerchantInfo;

class MerchantListTypeToken extends TypeToken<List<MerchantInfo>> {

    final MerchantListCallback outerCallback;

    MerchantListTypeToken(MerchantListCallback callback){
        this.outerCallback = callback;
    }
}
