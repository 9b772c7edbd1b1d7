/*
 * Holds a type row's check text and layout. xUtils' ViewUtils.inject fills both from their
 * @ViewInject ids, and the holder stores itself as the row view's tag so later binds can fetch it
 * from the view.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;

public final class ShoppTypeViewHolder
{
	@ViewInject(R.id.txt_type)
	CheckedTextView typeText;
	@ViewInject(R.id.lay_type)
	LinearLayout typeLayout;

	public ShoppTypeViewHolder(View view)
	{
		ViewUtils.inject(this, view);
		view.setTag(this);
	}
}
