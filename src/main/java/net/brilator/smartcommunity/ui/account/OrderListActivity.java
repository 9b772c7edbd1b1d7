/*
 * Builds the order pager. createFragments makes one OrderListFragment per entry of
 * order_status_category, titles each one and passes it an orderState string and businessType 1.
 * initView sets the title and, from KitKat on, configures the status bar.
 */
package net.brilator.smartcommunity.ui.account;

import android.os.Build;
import android.os.Bundle;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PagerActivity;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.account.order.OrderListFragment;

/** 订单列表 */
public class OrderListActivity extends PagerActivity {

    @Override
    protected void onResume(){
        super.onResume();
    }

    @Override
    public void initView() {
        super.initView();
        titleView.setText("订单");


        // KitKat 及以上设置状态栏样式
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            com.b.a.a.a(getWindow(), false);
            com.b.a.a statusBarConfig = new com.b.a.a(this);
            statusBarConfig.a(false);
            statusBarConfig.b(false);
            statusBarConfig.b(R.drawable.statusbar_bg);
        }
    }

    @Override
    public ArrayList<BaseFragment> createFragments() {
        String[] titles = getResources().getStringArray(R.array.order_status_category);
        if (titles != null && titles.length > 0) {
            ArrayList<BaseFragment> fragments = new ArrayList<>();

            for (int i = 0, size = titles.length; i < size; ++i) {
                OrderListFragment fragment = new OrderListFragment();
                fragment.setTitle(titles[i]);


                // States are matched to titles by index, so the array must have at most three
                // entries; a fourth title would throw ArrayIndexOutOfBoundsException. Example:
                // titles[1] gets orderState "0", and titles[0] gets "-1".
                int[] ordState = new int[]{-1,0,3};

                Bundle pagerParams = new Bundle();
                pagerParams.putString("orderState", String.valueOf(ordState[i]));
                pagerParams.putInt("businessType",1);
                fragment.setArguments(pagerParams);
                fragments.add(fragment);
            }

            return fragments;
        }

        // A missing or empty string array returns null rather than an empty list.
        return null;
    }
}
