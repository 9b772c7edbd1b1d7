/*
 * Subclasses Gson's TypeToken so getType() yields List<UserEvaluate> for
 * UserEvaluateListCallback's JSON parsing.
 */
package net.brilator.smartcommunity.ui.merchant;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.UserEvaluate;

class UserEvaluateTypeToken extends TypeToken<List<UserEvaluate>> {

    final UserEvaluateListCallback outerCallback;

    UserEvaluateTypeToken(UserEvaluateListCallback callback){
        this.outerCallback = callback;
    }
}
