/*
 * Tab whose screen comes entirely from fragment_community. When it is the current fragment,
 * onResume titles the shared bar 扫码支付 and hides the dropdown and right-side controls. Any activity
 * result sends MainActivity back to tab 0.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinelin.library.ui.BaseFragment;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.MainActivity;

public class CommunityFragment extends BaseFragment {


    private static final long serialVersionUID = -6959773732193860702L;
    MainActivity mMainActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Stored here because onResume and onActivityResult use it, and both run only after the
        // view exists.
        mMainActivity = (MainActivity) getActivity();
        
        View view = inflater.inflate(
                R.layout.fragment_community, container, false);

        return view;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mMainActivity.selectTab(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the current tab changes the shared title bar.
        if (mMainActivity.isCurrentFragment(this)) {
            // 设置 标题栏右边图标 隐藏
            mMainActivity.setDropdownState(false);
            mMainActivity.titleView.setText("扫码支付");
            mMainActivity.setRightVisible(false);
        }
    }
}
