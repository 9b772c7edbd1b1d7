/*
 * A paged screen with two fee tabs, parking and property, whose fragment classes come from
 * fragmentClasses and are built by createFragment. The parking fragment receives this activity's
 * intent extras as its arguments, and each fragment is given a title. switchPage writes the chosen
 * text into the pay_cost_format title, and activity results are forwarded to the fragment in the
 * content frame.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.content.Intent;
import android.os.Build;

import com.brinelin.library.ViewIds;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PageMenuActivity;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.paycost.fragment.ParkingCardPayFragment;
import net.brilator.smartcommunity.ui.paycost.fragment.PropertyPayFragment;

/**
 * 缴费项目;
 */
public class PayCostActivity extends PageMenuActivity {

    //支付页面数组
    protected Class<?>[] fragmentClasses = new Class<?>[]{ParkingCardPayFragment.class, PropertyPayFragment.class};

    @Override
    public Class<?>[] getFragmentClasses() {
        return fragmentClasses;
    }

    @Override
    public BaseFragment createFragment(Class<?> clazz) throws IllegalAccessException, InstantiationException {
        //停车费
        BaseFragment fragmentView;
        // Classes are compared by name, and any class other than ParkingCardPayFragment is titled
        // as the property fee page.
        if (ParkingCardPayFragment.class.getName().equals(clazz.getName())) {
            fragmentView = super.createFragment(clazz);
            ((ParkingCardPayFragment) fragmentView).setArguments(getIntent().getExtras());
            fragmentView.setTitle("停车费");
        } else {
            //物业费
            fragmentView = super.createFragment(clazz);
            fragmentView.setTitle("物业费");
        }
        return fragmentView;
    }

    @Override
    public void initPage() {
        super.initPage();
        // The initial title is the parking one, matching the first entry in fragmentClasses.
        titleView.setText(getString(R.string.pay_cost_format, "停车费"));

        //Android 4.4及以上设置状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            com.b.a.a.a(getWindow(), false);
            com.b.a.a conf = new com.b.a.a(this);
            conf.a(false);
            conf.b(false);
            conf.b(R.drawable.statusbar_bg);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the fragment currently in frameLayout_content, so a
        // fragment that started an activity through this host still receives the result.
        getSupportFragmentManager().findFragmentById(ViewIds.frameLayout_content).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public <T> void switchPage(int index, T fileText) {
        titleView.setText(getString(R.string.pay_cost_format, fileText));
        setCurrentPage(index);
    }
}
