/*
 * Handles a payment outcome passed in by intent: onCreate and onNewIntent hand each intent to
 * wxApi, which is built from the saved "app_id", along with this activity. The method a(resp)
 * branches on resp.a: 0 saves a success marker, opens PayResultActivity, sets RESULT_OK and
 * finishes; -1 and -2 show a failure or cancel dialog whose buttons finish the activity. Each
 * handled result, and onDestroy, clears the saved "app_id".
 */
package net.brilator.smartcommunity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.ConfirmDialog;
import com.tencent.b.b.h.e;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.paycost.PayResultActivity;

public class WXPayEntryActivity extends Activity implements com.tencent.b.b.h.b {

    private com.tencent.b.b.h.a wxApi;
    ConfirmDialog payDialog;
    private PreferenceHelper appCache;
    private String appId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The theme is set before setContentView so the inflated layout picks it up.
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        setContentView(R.layout.pay_result);
        appCache = PreferenceHelper.getInstance(this);
        appId = appCache.getString("app_id");
        wxApi = e.a(this, appId);
        wxApi.a(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        appCache.saveString("app_id", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as the one in the success branch, return
        // this newer intent rather than the launch intent.
        setIntent(intent);
        wxApi.a(intent, this);
    }

    @Override
    public void a(com.tencent.b.b.d.b resp) {
        // Values other than -1, 0 and -2 match no case, so nothing happens and the activity stays
        // open.
        switch (resp.a) {
            case -1:
                appCache.saveString("app_id", "");
                payDialog = ActivityHelper.createDialog(this, "支付结果通知", "支付失败！",
                        new PayFailureConfirmListener(
                        this), new PayFailureCancelListener(this));
                // The dialog cannot be dismissed by an outside touch or the back key, so only its
                // buttons, which finish the activity, close it.
                payDialog.setCanceledOnTouchOutside(false);
                payDialog.setCancelable(false);
                payDialog.show();
                break;
            case 0:
                appCache.saveString("app_id", "");
                appCache.saveString("paySuccess", "9999");
                ActivityHelper.startActivity(this, PayResultActivity.class);
                setResult(RESULT_OK, getIntent().putExtra("payResult", "9999"));
                finish();
                break;
            case -2:
                appCache.saveString("app_id", "");
                payDialog = ActivityHelper.createDialog(this, "支付结果通知", "用户取消了支付",
                        new PayCancelConfirmListener(this), new PayCancelDismissListener(this));
                payDialog.setCanceledOnTouchOutside(false);
                payDialog.setCancelable(false);
                payDialog.show();
                break;
        }
    }

    @Override
    public void a(com.tencent.b.b.d.a req) {
    }
}
