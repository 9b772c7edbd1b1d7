/*
 * An expandable list of visitor records. Groups are title strings, and the children of each group
 * are Guest lists in the map. A group header shows its title and an arrow, rotated 90 degrees when
 * expanded. A child shows the guest name, the normalized visit date and the authorization type's
 * name. The overridden a and b delegate to bindTitleAndIcon and bindGuest, which subclasses can
 * override.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.Guest;
import net.brilator.smartcommunity.data.JsonUtils;
import com.a.a.b;
import com.a.a.f;
import com.brinelin.library.common.BitmapScaler;
import com.brinelin.library.common.DateUtils;

public class VisitorRecordAdapter extends f {

	Drawable arrowDrawable;
	Drawable rotatedArrowDrawable;

	public VisitorRecordAdapter(Context context, List<String> groups, HashMap<String, List<Guest>> children) {
		super(context, R.layout.adapter_vistor_record, R.layout.adapter_vistor_record_child, groups, children);

		this.arrowDrawable = context.getResources().getDrawable(R.drawable.right_yellow);
		// The rotated copy is made once here, so binding a header only picks between two ready
		// drawables.
		this.rotatedArrowDrawable = BitmapScaler.rotate(arrowDrawable, 90F);
	}

	@Override
	protected void a(b holder, Object group, boolean isExpanded, boolean isEmpty) {
		// Every group must be a String, and every child must be a Guest for the cast in b.
		bindTitleAndIcon(holder, (String) group, isExpanded, isEmpty);
	}

	protected void bindTitleAndIcon(b holder, String title, boolean isExpanded, boolean isEmpty) {
		holder.a(R.id.tv_vistor_title_time, title);
		holder.a(R.id.iv_direct, isExpanded ? this.rotatedArrowDrawable : this.arrowDrawable);
	}

	protected void bindGuest(b holder, Guest guest, boolean isLastChild) {
		holder.a(R.id.tv_vistor_name, guest.guestName);
		holder.a(R.id.tv_vistor_time,
				TextUtils.isEmpty(guest.visitDate) ? "" : DateUtils.normalizeDate(guest.visitDate));
		holder.a(R.id.tv_vistor_type, JsonUtils.getLevelName(guest.authorizationType));
	}

	@Override
	protected void b(b holder, Object child, boolean isLastChild) {
		bindGuest(holder, (Guest) child, isLastChild);
	}

}
