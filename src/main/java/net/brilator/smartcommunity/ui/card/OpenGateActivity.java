/*
 * Presents a numeric keypad for entering a gate number. initViews builds the keys, binds them to
 * the grid through OpenGateAdapter and sends key taps to OpenGateItemClickListener, while onClick
 * handles closing the screen and clearing the entry field.
 */
package net.brilator.smartcommunity.ui.card;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.brinelin.library.common.ActivityHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;

/***************************************
 * 功能说明：门禁卡 -开门
 ***************************************/
public class OpenGateActivity extends BaseActivity {
	
	@ViewInject(R.id.gv_number)
	GridView numberGrid;
	
	@ViewInject(R.id.et_gate_number)
	EditText gateNumberEdit;

	com.a.a.g<String> adapter;
	
	

	/*------------------------------------实现的借口，Activity生命周期函数 --------------------------------------------*/

	@Override
	public void initViews() {
		setTitleClickable(false);
		setContentView(R.layout.activity_open_gate);
		// Keys are added as "1" to "9" and then "0", so 0 is the last cell of the grid.
		List<String> numbers = new ArrayList<String>();
		for (int i = 1; i < 10; i++) {
			numbers.add(String.valueOf(i));
		}
		numbers.add("0");
		numberGrid.setAdapter(adapter = new OpenGateAdapter(this, this, R.layout.adapter_keynumber_item, numbers));
		numberGrid.setOnItemClickListener(new OpenGateItemClickListener(this));
	} 
	
	@OnClick({R.id.view_close, R.id.tv_clear, R.id.btn_open})
	public void onClick(View view) {
		switch(view.getId()) {
		case R.id.view_close:// 关闭开门activity
			onBackClick();
			break;
		case R.id.tv_clear:
			ActivityHelper.deleteText(gateNumberEdit, 1, 0);
			break;
		}
	}
}
