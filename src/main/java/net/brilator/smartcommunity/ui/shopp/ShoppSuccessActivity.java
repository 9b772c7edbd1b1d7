/*
 * Shows the order-success screen, whose one button opens the shopping cart screen.
 */
package net.brilator.smartcommunity.ui.shopp;

import android.view.View;
import android.widget.Button;

import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * 下单成功
 */
public class ShoppSuccessActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.btn_order)
	Button orderButton;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopp_success);
		titleView.setText("下单成功");
		// The button is wired by hand here, and onClick acts only on the btn_order id.
		orderButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order:
			ActivityHelper.startActivity(this, ShoppCarActivity.class);
			break;

		default:
			break;
		}
	}

}
