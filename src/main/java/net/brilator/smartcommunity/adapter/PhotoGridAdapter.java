/*
 * Shows local image files in a grid, each with a delete button, and uses img_car as the loader's
 * placeholder. The button's listener hands the path to onPhotoDelete, which is empty here so that
 * subclasses can override it.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;

import java.util.List;

import net.brilator.smartcommunity.R;
import com.a.a.b;
import com.a.a.i;
import com.brinelin.library.common.ImageLoaderManager;

public class PhotoGridAdapter extends i<String> {
	ImageLoaderManager imageLoader;
	
	public PhotoGridAdapter(Context context,
			List<String> items) {
		super(context, R.layout.adapter_photo_item, items);	
		
		imageLoader = ImageLoaderManager.getInstance(R.drawable.img_car);
	}

	@Override
	protected void a(b holder, String item) {
		ImageView imageView = (ImageView) holder.a(R.id.item_grida_image);
		Button button = (Button) holder.a(R.id.btn_del);
		// A new listener on each bind keeps the path in step with the item now shown in a recycled
		// cell.
		button.setOnClickListener(new PhotoDeleteClickListener(this, item, holder));
		
		imageLoader.display("file://" + item, imageView);
	}
	
	public void onPhotoDelete(String path, int position) {
		
	}
}
