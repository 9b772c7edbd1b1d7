/*
 * The override of a takes a UserEvaluate and hands createDate and orderScore to helper.a with the
 * date and rating view ids. It shows the customer name, reply and goods comment only when each is
 * non-empty.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.a.a.b;
import com.a.a.g;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.UserEvaluate;

public class UserEvaluateAdapter extends g<UserEvaluate> {

	public UserEvaluateAdapter(Context context, List<UserEvaluate> items) {
		super(context, R.layout.activity_shoppappraise_item, items);
	}

	@Override
	protected void a(b helper, UserEvaluate item, boolean itemChanged) {

		helper.a(R.id.txt_date, item.createDate);
		helper.a(R.id.rb_ratingbar, item.orderScore);

		TextView nameText = (TextView) helper.a(R.id.txt_name);
		TextView replyText = (TextView) helper.a(R.id.txt_replyContent);
		TextView appraiseText = (TextView) helper.a(R.id.txt_appraise);

		// Each field sets visibility in both branches, so the result never depends on the view's
		// earlier state; a null or empty string hides the view.
		if(item.customerName != null && !item.customerName.equals("")){
			nameText.setVisibility(View.VISIBLE);
			nameText.setText(item.customerName);
		}else{
			nameText.setVisibility(View.GONE);
		}
		if(item.replyContent != null && !item.replyContent.equals("")){
			replyText.setVisibility(View.VISIBLE);
			replyText.setText(item.replyContent);
		}else{
			replyText.setVisibility(View.GONE);
		}

		if(item.goodsComment != null && !item.goodsComment.equals("")){
			appraiseText.setVisibility(View.VISIBLE);
			appraiseText.setText(item.goodsComment);
		}else{
			appraiseText.setVisibility(View.GONE);
		}
	}

}
