/*
 * A CirclePhotoAdapter over the given image paths that also keeps the owning CircleVoteActivity
 * and a position, both fixed at construction.
 */
package net.brilator.smartcommunity.ui.circle;

import android.content.Context;

import java.util.List;

import net.brilator.smartcommunity.adapter.CirclePhotoAdapter;

class CircleVoteImageAdapter extends CirclePhotoAdapter {
    final CircleVoteActivity activity;
    final int position;
    CircleVoteImageAdapter(CircleVoteActivity activity,Context context, List<String> imagePaths,int position){
        super(context, imagePaths);
        this.activity=activity;
        this.position=position;
    }
}
