/*
 * Caches a ReportChoiceAdapter row's name text and radio button in the row view's tag.
 */
package net.brilator.smartcommunity.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

public class ReportViewHolder {
	final ReportChoiceAdapter adapter;
	TextView nameText;
	RadioButton radioButton;

	public ReportViewHolder(ReportChoiceAdapter adapter) {
		this.adapter = adapter;
	}
}
