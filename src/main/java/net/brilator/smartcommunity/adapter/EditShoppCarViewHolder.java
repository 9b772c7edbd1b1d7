/*
 * Holds the views of one editable cart row. ViewUtils.inject fills each @ViewInject field from the
 * row by id, and the holder tags the row with itself for reuse.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;

public class EditShoppCarViewHolder {

	@ViewInject(R.id.txt_shoppName)
	 TextView nameText;

	 @ViewInject(R.id.txt_price)
	 TextView priceText;

	@ViewInject(R.id.lay_num)
	 LinearLayout numLayout;

	@ViewInject(R.id.img_shoppCar)
	 ImageView imageView;

	@ViewInject(R.id.cbCheckBox)
	public CheckBox checkBox;

	 /**
	  * Not injected: EditShoppCarAdapter creates it and adds it to numLayout.
	  */
	 com.brinelin.library.widget.AddSubView numberView;

	public EditShoppCarViewHolder(View convertView) {
		ViewUtils.inject(this, convertView);
		convertView.setTag(this);
	}
}
