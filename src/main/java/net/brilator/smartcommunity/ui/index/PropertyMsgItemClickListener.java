/*
 * Routes taps on PropertyMsgFragment's menu grid to screens by position. Positions 0 to 4 and 7
 * need a logged-in user and otherwise call gotoLogin on the host activity; positions 5 and 6 open
 * for anyone. Several entries pass the fragment's commId as the commId extra, and position 7
 * starts a request through getShoppWash instead of opening a screen.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.ui.WebActivity;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.ui.account.QueryCarOwnerActivity;
import net.brilator.smartcommunity.ui.complain.ComplainActivity;
import net.brilator.smartcommunity.ui.service.ServiceListActivity;
import net.brilator.smartcommunity.ui.shopp.ShoppListActivity;
import net.brilator.smartcommunity.ui.tenement.TenementBillActivity;

class PropertyMsgItemClickListener implements AdapterView.OnItemClickListener {

    final PropertyMsgFragment propertyMsgFragment;

    PropertyMsgItemClickListener(PropertyMsgFragment propertyMsgFragment) {
        this.propertyMsgFragment = propertyMsgFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Each case is tied to a fixed item position, so reordering the menu items means
        // reordering these cases. Positions above 7 fall to default and do nothing.
        switch (position) {
            case 0:
                if (MyApplication.isLoggedIn()) {
                    // Without a commId the tap is ignored, with no login prompt or message.
                    if (propertyMsgFragment.commId != null) {
                        Intent intent = new Intent(propertyMsgFragment.mActivity, ComplainActivity.class);
                        intent.putExtra("commId", propertyMsgFragment.commId);
                        propertyMsgFragment.startActivity(intent);
                    }
                } else {
                    propertyMsgFragment.mActivity.gotoLogin();

                }

                break;

            case 1:
                if (MyApplication.isLoggedIn()) {
                    // Unlike cases 0 and 4, commId is not checked here and is put into the intent
                    // as it is, null included.
                    Intent intent = new Intent(propertyMsgFragment.mActivity, ServiceListActivity.class);
                    intent.putExtra("commId", propertyMsgFragment.commId);
                    propertyMsgFragment.startActivity(intent);
                } else {
                    propertyMsgFragment.mActivity.gotoLogin();

                }

                break;

            case 2:
                if (MyApplication.isLoggedIn()) {
                    ActivityHelper.startActivity(propertyMsgFragment.mActivity, TenementBillActivity.class);
                } else {
                    propertyMsgFragment.mActivity.gotoLogin();

                }
                break;

            case 3:
                if (MyApplication.isLoggedIn()) {
                    // Opens a fixed web page in WebActivity, titled from a string resource, with
                    // its title bar turned off. The status bar is tinted by the parsed colour, an
                    // opaque ARGB int because the string carries no alpha.
                    Intent intent = new Intent(propertyMsgFragment.mActivity, WebActivity.class);
                    intent.putExtra("webTitle", propertyMsgFragment.getString(R.string.home_diandaoanmo));
                    intent.putExtra("webUrl", "http://m.ecpic.com.cn/mobilecar/sales/businessCollect/quickQuote?" +
                            "sourceType=FA&otherSource=8128&channel=01&isShow=1");
                    intent.putExtra("showTitleBar", false);
                    intent.putExtra("statusBarColor", Color.parseColor("#F7F7F8"));
                    propertyMsgFragment.startActivity(intent);
                } else {
                    propertyMsgFragment.mActivity.gotoLogin();

                }

                break;
            case 4:

                if (MyApplication.isLoggedIn()) {
                    // Same guard as case 0: the user must be logged in, then commId must be
                    // non-null.
                    if (propertyMsgFragment.commId != null) {
                        Intent intent = new Intent(propertyMsgFragment.mActivity, ShoppListActivity.class);
                        intent.putExtra("commId", propertyMsgFragment.commId);
                        propertyMsgFragment.startActivity(intent);
                    }
                } else {
                    propertyMsgFragment.mActivity.gotoLogin();

                }

                break;
            case 5:
                // Cases 5 and 6 skip the login check and start their screens directly.
                ActivityHelper.startActivity(propertyMsgFragment.mActivity, ConvenienceActivity.class);
                break;
            case 6:
                ActivityHelper.startActivity(propertyMsgFragment.mActivity, QueryCarOwnerActivity.class);
                break;
            case 7:

                if (MyApplication.isLoggedIn()) {
                    // Case 7 rejects an empty commId as well as a null one before calling
                    // getShoppWash with it.
                    if (propertyMsgFragment.commId != null && !propertyMsgFragment.commId.equals("")) {
                        propertyMsgFragment.getShoppWash(propertyMsgFragment.commId);
                    }
                } else {
                    propertyMsgFragment.mActivity.gotoLogin();
                }
                break;
            default:
                break;
        }
    }
}
