/*
 * Fragment that inflates the property pay layout and prepares its pay-type radio group. The
 * right-hand drawable of each button is resized to a square, the rdb_alipay button is checked, and
 * a PayTypeChangeListener is attached.
 */
package net.brilator.smartcommunity.ui.paycost.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.CustomRadioButton;
import com.brinelin.library.widget.CustomRadioGroup;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.paycost.PayCostActivity;

public class PropertyPayFragment extends BaseFragment {
	private static final long serialVersionUID = -8549726727676633266L;

	@ViewInject(R.id.rgp_pay)
	CustomRadioGroup mRadioGroup;

	PayCostActivity mPayCostActivity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The host must be a PayCostActivity, or this cast throws ClassCastException.
		mPayCostActivity = (PayCostActivity) getActivity();
		View view = inflater.inflate(R.layout.fragment_property_pay, container,
				false);
		// Injection fills mRadioGroup, which initUI needs.
		ViewUtils.inject(this, view);
		initUI();
		return view;
	}

	private void initUI() {
		int imgWidth = getResources().getDimensionPixelSize(
				R.dimen.check_img_width);
		int childCount = mRadioGroup.getChildCount();
		// No child is hidden here, so every child must be a CustomRadioButton with a right-hand
		// drawable.
		for (int i = 0; i < childCount; i++) {
			CustomRadioButton radioButton = (CustomRadioButton) mRadioGroup
					.getChildAt(i);
			Drawable[] drawables = radioButton.getCompoundDrawables();
			drawables[2].setBounds(0, 0, imgWidth, imgWidth);
			radioButton.setCompoundDrawables(drawables[0], drawables[1],
					drawables[2], drawables[3]);
		}
		// The default is checked before the listener is attached, so no change callback fires for
		// it.
		mRadioGroup.clearCheck();
		mRadioGroup.check(R.id.rdb_alipay);
		mRadioGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));
	}

}
