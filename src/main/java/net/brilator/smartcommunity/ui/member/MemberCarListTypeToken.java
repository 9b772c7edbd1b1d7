/*
 * Subclassing TypeToken keeps the element type List<MemberCarInfo> available at runtime, so
 * getType() tells JsonUtils.fromJsonType what to build.
 */
package net.brilator.smartcommunity.ui.member;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.MemberCarInfo;

class MemberCarListTypeToken extends TypeToken<List<MemberCarInfo>>  {
    MemberCarListTypeToken(MemberCarListCallback callback) {
        listCallback = callback;
    }

    final MemberCarListCallback listCallback;
}
