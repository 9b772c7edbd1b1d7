/*
 * Sends clicks on a TenementBillAdapter pay button to the adapter's onPayClick, with the
 * TenementBillInfo read from the button's tag.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.TenementBillInfo;

class TenementBillClickListener implements View.OnClickListener
{
	final TenementBillAdapter adapter;

	TenementBillClickListener(TenementBillAdapter adapter)
	{
		this.adapter = adapter;
	}

	@SuppressWarnings("unused")
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.btn_tenementPay:
				// The tag check runs only for the pay button id; other ids and untagged buttons
				// are ignored.
				if (v.getTag() != null && (v.getTag() instanceof TenementBillInfo))
				{
					adapter.onPayClick((TenementBillInfo) v.getTag());
				}
				break;

		}
	}
}
