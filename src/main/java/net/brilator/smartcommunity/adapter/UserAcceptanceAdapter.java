/*
 * Binds UserEvaluate entries into adapter_user_accpetance_list rows. Each row shows the account
 * formatted by CollectionUtils.formatAccount, a rating bar set to userScore, the evaluation and
 * order times, and the description text.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;
import android.widget.RatingBar;

import java.util.List;

import com.a.a.b;
import com.a.a.i;
import com.brinelin.library.common.CollectionUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.UserEvaluate;

public class UserAcceptanceAdapter extends i<UserEvaluate>{
	
	public UserAcceptanceAdapter(Context context,List<UserEvaluate> data){
		super(context, R.layout.adapter_user_accpetance_list, data);
	}

	@Override
	protected void a(b helper, UserEvaluate item) {
		helper.a(R.id.tv_userName, CollectionUtils.formatAccount(item.userAccount));
		RatingBar ratingBar=(RatingBar) helper.a(R.id.rb_ratingbar);
		// The score is passed unchanged, so the star count and step set in the layout decide how
		// it is drawn.
		ratingBar.setRating(item.userScore);
		helper.a(R.id.tv_acceptance_time, item.createDate);
		helper.a(R.id.tv_trade_time, item.orderTime);
		helper.a(R.id.tv_acceptance_content, item.userDescription);
	}
}
