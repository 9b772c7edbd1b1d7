/*
 * Subclasses Gson's TypeToken so getType() yields List<UserEvaluate> for
 * UserAcceptanceListCallback's JSON parsing.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.UserEvaluate;

class UserAcceptanceTypeToken extends TypeToken<List<UserEvaluate>> {

    final UserAcceptanceListCallback outerCallback;

    UserAcceptanceTypeToken(UserAcceptanceListCallback callback){
        this.outerCallback = callback;
    }
}
