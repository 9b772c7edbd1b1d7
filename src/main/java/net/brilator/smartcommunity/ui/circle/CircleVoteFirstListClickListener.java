/*
 * Single-choice selection for the vote grid: tapping an enabled option marks only that index in
 * voteAdapter.selectedMap and records its circleVote as selectedVote. Disabled options ignore
 * taps.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.CircleVoteInfo;

class CircleVoteFirstListClickListener implements AdapterView.OnItemClickListener {
    final CircleVoteActivity activity;
    CircleVoteFirstListClickListener(CircleVoteActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleVoteInfo info=(CircleVoteInfo)activity.gridView.getItemAtPosition(position);
        if(!info.voteDisable){

            // Every index is rewritten, so with three options a tap on 1 gives {0:false, 1:true,
            // 2:false}.
            for(int i=0;i<activity.circleVoteInfos.size();i++){
                if(position==i){
                    activity.voteAdapter.selectedMap.put(i, true);
                }else{
                    activity.voteAdapter.selectedMap.put(i, false);
                }
            }
            activity.voteAdapter.notifyDataSetChanged();

            // position indexes circleVoteInfos directly, so the grid's rows are taken to match
            // that list's order.
            activity.selectedVote=activity.circleVoteInfos.get(position).circleVote;
        }
    }
}
