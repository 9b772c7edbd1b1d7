/*
 * Shows the detail page for one spending record. The fragment is chosen from the "consumeCategory"
 * intent extra, and all intent extras are handed to it as arguments.
 */
package net.brilator.smartcommunity.ui.card;

import android.text.TextUtils;

import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.ui.PageMenuActivity;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.card.fragment.ParkingPayRecordFragment;
import net.brilator.smartcommunity.ui.card.fragment.QRCodePayFragment;
import net.brilator.smartcommunity.ui.card.fragment.ShoppPayRecordFragment;
import net.brilator.smartcommunity.ui.card.fragment.TemporaryRecordFragment;
import net.brilator.smartcommunity.ui.card.fragment.WashCarRecordFragment;

/**
 * @title 消费记录
 **/
public class ConsumeRecordDetailActivity extends PageMenuActivity {


    private String consumeCategory;//从哪一个页面点击进来的,支持查看详情

    @Override
    public void initPage() {
        // Assigned before super.initPage() runs, so it is already set if that call reaches
        // createFragment.
        consumeCategory = getIntent().getStringExtra("consumeCategory");
        super.initPage();
        // This block runs only on API level 19 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            com.b.a.a.a(getWindow(), false);
            com.b.a.a s = new com.b.a.a(this);
            s.a(false);
            s.b(false);
            s.b(R.drawable.statusbar_bg);
        }
    }

    @Override
    public BaseFragment createFragment() {
        BaseFragment fragment = null;
        // The values are compared as strings. "0" gives the wash-car fragment, "1" parking, "2"
        // temporary and "4" shop. Anything else, including null or "3", falls through to the
        // QR-code fragment.
        if (TextUtils.equals(String.valueOf(0), consumeCategory)) {//洗车 0
            fragment = new WashCarRecordFragment();
        } else if (TextUtils.equals(String.valueOf(2), consumeCategory)) {
            fragment = new TemporaryRecordFragment();
        } else if (TextUtils.equals(String.valueOf(1), consumeCategory)) {//停车缴费 1
            fragment = new ParkingPayRecordFragment();
        } else if (TextUtils.equals(String.valueOf(4), consumeCategory)) {//商城消费 4
            fragment = new ShoppPayRecordFragment();
        } else {//不是上边的都是二维码消费记录
            fragment = new QRCodePayFragment();
        }
        if (fragment != null) {
            fragment.setArguments(getIntent().getExtras());
        }
        return fragment;
    }
}
