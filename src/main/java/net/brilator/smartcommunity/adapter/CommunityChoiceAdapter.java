/*
 * Shows communities as single-choice rows, each labelled with the community name. When a list view
 * is attached, a row is checked if its commID matches that of any choice given to the base
 * SingleChoiceAdapter; with no choices it is unchecked.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckedTextView;

import java.util.List;

import net.brilator.smartcommunity.model.CommunityInfo;
import com.brinelin.library.adapter.SingleChoiceAdapter;

public class CommunityChoiceAdapter extends SingleChoiceAdapter<CommunityInfo> {
    public CommunityChoiceAdapter(final Context context, final List<CommunityInfo> items, final CommunityInfo... choices) {
        super(context, items, choices);
    }

    @Override
    protected void a(com.a.a.b holder, CommunityInfo item) {

        CheckedTextView checkedTextView = (CheckedTextView) holder.a(android.R.id.text1);
        prepareItemView(checkedTextView).setText(item.commName);

        if (listView != null) {
            int position = holder.b();
            boolean checked = false;

            if (choices != null) {
                // setItemChecked is called for each choice until one matches, so the last call
                // decides the row's state. TextUtils.equals treats two nulls as equal, so a null
                // choice matches an item with a null commID. An empty choices array leaves the
                // row's state untouched.
                for (CommunityInfo choice : choices) {
                    checked = TextUtils.equals(item.commID, (choice != null ? choice.commID : null));
                    listView.setItemChecked(position, checked);
                    if (checked) break;
                }
            } else {
                listView.setItemChecked(position, false);
            }
        }
    }

}
