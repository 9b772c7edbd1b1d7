/*
 * Shows the name of the community passed in the intent as a Serializable CommunityInfo under
 * "communityParam".
 */
package net.brilator.smartcommunity.ui.account;

import android.widget.TextView;

import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.CommunityInfo;
import net.brilator.smartcommunity.ui.BaseActivity;

/**
 * @ClassName: CommunityInfoActivity
 * @Description: 选中小区详情
 */
public class CommunityInfoActivity extends BaseActivity {

	/** 小区名称 */
	@ViewInject(R.id.tv_community_name)
	TextView nameText;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_community_info);

		CommunityInfo commInfo = (CommunityInfo) getIntent().getSerializableExtra("communityParam");
		// Without that extra, the name view keeps whatever text the layout sets.
		if (commInfo != null) {
			nameText.setText(commInfo.commName);
		}
	}
}
