/*
 * Shows complaint types as single-choice rows labelled with each type. When a list view is
 * attached, a row is checked if its id equals that of one of the choices passed to
 * SingleChoiceAdapter.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.CheckedTextView;

import java.util.List;

import net.brilator.smartcommunity.model.ComplainType;
import com.brinelin.library.adapter.SingleChoiceAdapter;

/**
 * Choice Adapter
 * 
 */
public class ComplainTypeChoiceAdapter extends SingleChoiceAdapter<ComplainType>  {
	public ComplainTypeChoiceAdapter (final Context context, final List<ComplainType> items, final ComplainType... choices) {
		super(context, items, choices);
    }

    @Override
    protected void a(com.a.a.b holder, ComplainType item) {

        CheckedTextView checkedTextView = (CheckedTextView) holder.a(android.R.id.text1);
        prepareItemView(checkedTextView).setText(item.type);

        if (listView != null) {
            int position = holder.b();
            boolean checked = false;

            if (choices != null) {
                for (ComplainType choice : choices) {
                    // Ids are compared with equals on the item's id. The loop stops at the first
                    // match, so the row ends checked if any choice matches and unchecked if none
                    // does; an empty array makes no call.
                    checked = item.id.equals(choice.id);
                    listView.setItemChecked(position, checked);
                    if (checked) break;
                }
            } else {
                listView.setItemChecked(position, false);
            }
        }
    }
}
