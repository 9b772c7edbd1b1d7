/*
 * Same single-choice logic as the grid listener, applied to voteTypeListView: an enabled tap
 * selects only that index in voteAdapter.selectedMap and stores its circleVote in selectedVote.
 */
package net.brilator.smartcommunity.ui.circle;

import android.view.View;
import android.widget.AdapterView;

import net.brilator.smartcommunity.model.CircleVoteInfo;

class CircleVoteSecondListClickListener implements AdapterView.OnItemClickListener {

    final CircleVoteActivity activity;
    CircleVoteSecondListClickListener(CircleVoteActivity activity){
        this.activity=activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CircleVoteInfo info=(CircleVoteInfo)activity.voteTypeListView.getItemAtPosition(position);
        if(!info.voteDisable){

            // Every index below circleVoteInfos.size() is rewritten, so an earlier selection is
            // cleared; with four options, a tap on 3 leaves only 3 true.
            for(int i=0;i<activity.circleVoteInfos.size();i++){
                if(position==i){
                    activity.voteAdapter.selectedMap.put(i, true);
                }else{
                    activity.voteAdapter.selectedMap.put(i, false);
                }
            }
            activity.voteAdapter.notifyDataSetChanged();

            activity.selectedVote=activity.circleVoteInfos.get(position).circleVote;


        }
    }
}
