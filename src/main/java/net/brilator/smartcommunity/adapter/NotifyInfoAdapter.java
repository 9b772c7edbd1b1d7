/*
 * Binds NotifyInfo messages into list rows and formats each row by msgType. Type 2 rows show
 * generated text with the plate number in red. When a photo URL is present, they also show a right
 * arrow and make the row open details through NotifyPhotoClickListener. Type 3 rows show their own
 * content and a tappable thumbnail, and other types show generated text only. Thumbnail taps reach
 * onPhotoClick, which is empty here so that subclasses can override it.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.NotifyInfo;
import net.brilator.smartcommunity.data.JsonUtils;
import com.a.a.b;
import com.a.a.i;
import com.brinelin.library.common.ImageLoaderManager;

/**
 * Function:消息通知适配器
 */
public class NotifyInfoAdapter extends i<NotifyInfo> {
	/**
	 * The colors are resolved once in the constructor, and every bind reuses them for spans and
	 * titles.
	 */
	private int bodyColor;
	private int redColor;
	private ImageLoaderManager imageLoader;

	/**
	 * One listener is shared by every row; it reads the NotifyInfo from the tapped thumbnail's
	 * tag.
	 */
	private View.OnClickListener photoClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.img_photo:
				if (view.getTag() != null && view.getTag() instanceof NotifyInfo) {
					onPhotoClick((NotifyInfo) view.getTag());
				}
				break;
			default:
				break;
			}
		}
	};

	public NotifyInfoAdapter(Context context, List<NotifyInfo> photos) {
		super(context, R.layout.adapter_msg_notice, photos);

		Resources resources = context.getResources();
		bodyColor = resources.getColor(R.color.body_font_gray);
		redColor = resources.getColor(R.color.red_text);
		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
	}

	@Override
	protected void a(b holder, NotifyInfo item) {
		TextView textViewTitle = (TextView) holder.a(R.id.tv_title);
		textViewTitle.setText(item.msgTitle);
		holder.a(R.id.tv_date, item.create_date);
		TextView textViewContent = (TextView) holder.a(R.id.tv_content);
		ImageView image_right = (ImageView) holder.a(R.id.im_right);
		ImageView imgPhoto = (ImageView) holder.a(R.id.img_photo);
		RelativeLayout rLayout = (RelativeLayout) holder.a(R.id.lay_msg);
		// The row carries its item as a tag, so NotifyPhotoClickListener can read it when the row
		// is tapped.
		rLayout.setTag(item);
		int index = -1;
		int length = 0;
		if (2 == item.msgType) {
			imgPhoto.setVisibility(View.GONE);
			String content = JsonUtils.formatText(item.msgType, item.plateNumber, item.commName);
			// The plate number splits the text into three spans: gray before it, red over it, gray
			// after it. If the content were "Car AB123 left" with plate "AB123", index is 4 and
			// length is 5, giving gray 0–4, red 4–9 and gray 9–end. A null plate gives index 0 and
			// length 0, so the whole text is gray.
			index = item.plateNumber != null ? content.indexOf(item.plateNumber) : 0;
			if (!TextUtils.isEmpty(item.plateNumber)) {
				length = item.plateNumber.length();
			}

			SpannableString builder = new SpannableString(content);
			builder.setSpan(new ForegroundColorSpan(bodyColor), 0, index,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(redColor), index, index + length,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.setSpan(new ForegroundColorSpan(bodyColor), index + length, builder.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textViewContent.setText(builder);

			//有图片显示
			if (TextUtils.isEmpty(item.photoUrl)) {
				image_right.setVisibility(View.GONE);
				rLayout.setClickable(false);
			} else {
				rLayout.setClickable(true);
				image_right.setVisibility(View.VISIBLE);
				rLayout.setOnClickListener(new NotifyPhotoClickListener(this, image_right));
			}
		} else {
			// The arrow is hidden on every row that is not type 2.
			image_right.setVisibility(View.GONE);
			if (3 == item.msgType) {
				if (item.msgContent != null && !item.msgContent.equals("")) {
					textViewContent.setText(item.msgContent);

					if (item.photoUrl == null || item.photoUrl.equals("")) {
						imgPhoto.setVisibility(View.GONE);
					} else {
						// The tag lets the shared photoClickListener know which item's thumbnail
						// was tapped.
						imgPhoto.setTag(item);
						imgPhoto.setOnClickListener(photoClickListener);
						imgPhoto.setVisibility(View.VISIBLE);
						// FadeInBitmapDisplayer(0) uses a zero-millisecond fade, so the image
						// appears at once.
						imageLoader.display(item.photoUrl, imgPhoto,
								new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(0));
					}
				}

			} else {
				imgPhoto.setVisibility(View.GONE);
				textViewContent.setText(JsonUtils.formatText(item.msgType, item.plateNumber,
						item.commName));
			}

		}

		// The title is red only for type 2 messages; every other type uses the body gray.
		textViewTitle
				.setTextColor(2 == item.msgType ? redColor : bodyColor);
	}

	/**
	 * This hook is empty; subclasses override it to react to thumbnail taps on type 3 rows.
	 */
	public void onPhotoClick(NotifyInfo photo) {

	}
}
