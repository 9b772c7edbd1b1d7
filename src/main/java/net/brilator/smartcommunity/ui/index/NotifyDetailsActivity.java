/*
 * Shows one notice passed in the "notifyParam" Parcelable extra: its title, date and formatted
 * body text, plus a list of its photos. Tapping a photo is handled by
 * NotifyDetailsItemClickListener, which gets the same URL list as the adapter.
 */
package net.brilator.smartcommunity.ui.index;

import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.brinelin.library.widget.ZoomPopup;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.Arrays;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.NotifyInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

/** 通知详情 */
public class NotifyDetailsActivity extends BaseActivity {

	@ViewInject(R.id.tv_title) TextView titleView2;
	@ViewInject(R.id.tv_date) TextView dateView;
	@ViewInject(R.id.tv_content) TextView contentView;

	@ViewInject(R.id.lv_photo) ListView photoList;
	
	ZoomPopup zoomPopupWindow;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_notify_detail);

		// When the extra is missing, every view keeps its layout default.
		NotifyInfo notify = getIntent().getParcelableExtra("notifyParam");

		if (notify != null) {
			titleView2.setText(notify.msgTitle);
			dateView.setText(notify.create_date);

			// The body text is built from the message type, plate number and community name, not
			// from a stored text field.
			final String text = JsonUtils.formatText(notify.msgType,
					notify.plateNumber, notify.commName);

			contentView.setText(text);			
			// Caps the body at 50 lines.
			contentView.setMaxLines(50);

			if (!TextUtils.isEmpty(notify.photoUrl)) {			// 有图
				// photoUrl may hold several URLs joined by "---". For example, "a.jpg---b.jpg"
				// gives two entries and a single URL gives one. The adapter and the click listener
				// share this fixed-size list, so positions match.
				final List<String> urls = Arrays.asList(notify.photoUrl.split("---"));
				final int thumbHeight = getResources().getDimensionPixelSize(R.dimen.home_ad_height);
				photoList.setAdapter(new NotifyDetailsImageAdapter(this, this, urls, thumbHeight));
				photoList.setOnItemClickListener(new NotifyDetailsItemClickListener(this, urls));
			}
		}
	}

	
	
}
