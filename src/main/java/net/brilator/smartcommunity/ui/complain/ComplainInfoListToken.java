/*
 * Gson TypeToken subclass that fixes the type List<ComplainInfo>; ComplainListCallback calls
 * getType() on a new instance so the list response parses into typed items despite generic
 * erasure.
 */
package net.brilator.smartcommunity.ui.complain;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ComplainInfo;

class ComplainInfoListToken extends TypeToken<List<ComplainInfo>> {
    final ComplainListCallback outer;

    ComplainInfoListToken(ComplainListCallback complainListCallback) {
        outer = complainListCallback;
    }
}
