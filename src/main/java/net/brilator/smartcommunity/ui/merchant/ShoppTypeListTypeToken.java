/*
 * Subclasses Gson's TypeToken so getType() yields the runtime type List<ShoppTypeInfo> for
 * deserializing a JSON array.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppTypeListTypeToken extends TypeToken<List<ShoppTypeInfo>>{

    final MerchantOrderActivity activity;

    ShoppTypeListTypeToken(MerchantOrderActivity activity){
        this.activity = activity;
    }
}
