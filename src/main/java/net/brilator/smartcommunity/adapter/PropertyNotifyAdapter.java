/*
 * Binds PropertyNotify entries into notice rows with title, date, trimmed content and an optional
 * image. Sizes, the black title and the serif content font are set on every bind. Tapping the
 * content switches it between three lines and full length through ExpandTextClickListener. Tapping
 * the image goes through a shared listener to onImageClick, which is empty here so that subclasses
 * can override it.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.PropertyNotify;
import com.a.a.b;
import com.a.a.g;
import com.brinelin.library.common.ImageLoaderManager;

/**
 * 物业消息通知
 */
public class PropertyNotifyAdapter extends g<PropertyNotify> {
	ImageLoaderManager imageLoader;

	/**
	 * This listener is shared by all rows and reads the PropertyNotify from the tapped image's
	 * tag.
	 */
	private View.OnClickListener imageClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.img_notice:
				if (view.getTag() != null && view.getTag() instanceof PropertyNotify) {
					onImageClick((PropertyNotify) view.getTag());
				}
				break;
			default:
				break;
			}
		}
	};

	public PropertyNotifyAdapter(Context context, List<PropertyNotify> photos) {
		super(context, R.layout.adapter_msg_item, photos);
		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
	}

	@Override
	protected void a(b holder, PropertyNotify info, boolean selected) {
		TextView titleTV = (TextView) holder.a(R.id.tv_title);
		titleTV.setText(info.noticeTitle);
		titleTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		titleTV.setTextColor(0xFF000000);

		TextView dateTV = (TextView) holder.a(R.id.tv_date);
		dateTV.setText(info.createDate);
		dateTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);

		TextView contentTV = (TextView) holder.a(R.id.tv_content);
		// content must not be null, because trim is called on it.
		contentTV.setText(info.content.trim());
		contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f);
		contentTV.setTypeface(Typeface.SERIF);
		ImageView noticeImg = (ImageView) holder.a(R.id.img_notice);

		// The collapse state is kept in this TextView's tag, so each row toggles on its own.
		contentTV.setOnClickListener(new ExpandTextClickListener(this, contentTV));

		// A null or empty msgImage hides the image view; otherwise the item is tagged and loaded
		// with a 3000 ms fade-in.
		if (info.msgImage == null || info.msgImage.equals("")) {
			noticeImg.setVisibility(View.GONE);
		} else {
			noticeImg.setTag(info);
			noticeImg.setVisibility(View.VISIBLE);
			noticeImg.setOnClickListener(imageClickListener);
			imageLoader.display(info.msgImage, noticeImg,
					new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
		}
	}

	public void onImageClick(PropertyNotify info) {

	}
}
