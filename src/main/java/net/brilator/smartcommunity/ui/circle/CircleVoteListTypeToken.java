/*
 * Subclassing TypeToken captures List<CircleVoteInfo>, so getType() gives Gson the full generic
 * type for the submitted-vote results.
 */
package net.brilator.smartcommunity.ui.circle;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import net.brilator.smartcommunity.model.CircleVoteInfo;

class CircleVoteListTypeToken extends TypeToken<List<CircleVoteInfo>> {
    final CircleVoteSubmitCallback callback;
    CircleVoteListTypeToken(CircleVoteSubmitCallback callback){
        this.callback=callback;
    }
}
