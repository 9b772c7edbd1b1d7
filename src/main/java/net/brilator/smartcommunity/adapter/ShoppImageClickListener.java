/*
 * Created for each bound image by ShoppImageAdapter. It reduces the stored virtual position modulo
 * the adapter's current count and passes the result to onImageSelected.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

class ShoppImageClickListener implements android.view.View.OnClickListener
{
	final ShoppImageAdapter adapter;
	final int position;

	ShoppImageClickListener(ShoppImageAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}
 
	@Override
	public void onClick(View v)
	{
		// count is read at click time, so a count changed by setItems since binding is used. For
		// example, position 9 with count 4 selects 1.
		this.adapter.onImageSelected(position % adapter.count);
	}
}
