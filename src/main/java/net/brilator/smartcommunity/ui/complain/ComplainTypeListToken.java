/*
 * Gson TypeToken subclass that fixes the type List<ComplainType>; ComplainTypeCallback calls
 * getType() on a new instance to parse the type list.
 */
package net.brilator.smartcommunity.ui.complain;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.ComplainType;

class ComplainTypeListToken extends TypeToken<List<ComplainType>> {
    final ComplainTypeCallback outer;

    ComplainTypeListToken(ComplainTypeCallback complainTypeCallback) {
        outer = complainTypeCallback;
    }
}
