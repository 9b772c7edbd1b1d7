/*
 * Forwards clicks on a ShoppItemAdapter row's add-to-cart view to the adapter's addToCart hook,
 * with the ShoppTypeInfo read from the view's tag.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ShoppTypeInfo;

class ShoppItemClickListener implements View.OnClickListener
{
	final ShoppItemAdapter adapter;

	ShoppItemClickListener(ShoppItemAdapter adapter)
	{
		this.adapter = adapter;
	}

	public void onClick(View v)
	{
		// Views without a ShoppTypeInfo tag, or with any other id, do nothing.
		if (v.getTag() != null && (v.getTag() instanceof ShoppTypeInfo))
		{
			switch (v.getId())
			{
				case R.id.img_addCar:
					adapter.addToCart((ShoppTypeInfo) v.getTag());
					break;
			}
		}
	}
}
