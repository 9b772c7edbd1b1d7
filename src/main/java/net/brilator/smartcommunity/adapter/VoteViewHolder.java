/*
 * Holds the name, radio button and progress bar views of one vote row, so CircleVoteAdapter looks
 * them up only when it inflates the row.
 */
package net.brilator.smartcommunity.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

import net.brilator.smartcommunity.widget.ProgressHorizontal;

public class VoteViewHolder {
	final CircleVoteAdapter owner;
	
	public VoteViewHolder(CircleVoteAdapter parent) {
		this.owner = parent;
	}

	TextView nameView;
	ProgressHorizontal progressBar;
	RadioButton radioButton;
}
