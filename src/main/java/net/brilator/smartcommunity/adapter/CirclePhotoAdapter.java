/*
 * Binds a list of photo URL strings, with the URL itself as the item. Each URL is loaded into the
 * row's image view with a fade-in.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

import net.brilator.smartcommunity.R;
import com.brinelin.library.common.ImageLoaderManager;

public class CirclePhotoAdapter extends com.a.a.i<String> {
	ImageLoaderManager imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
	public CirclePhotoAdapter(Context context, List<String> objects) {
		super(context, R.layout.activity_circlephoto_item, objects);
	}

	@Override
	protected void a(com.a.a.b holder, String photoUrl) {
		imageLoader = ImageLoaderManager.getInstance(R.drawable.default_img);
        ImageView imageView = holder.a(R.id.im_photo);
        // FadeInBitmapDisplayer(3000) fades the loaded image in over 3000 milliseconds.
        imageLoader.display(photoUrl, imageView, new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));
	}
}
