/*
 * Lets the user type feedback and posts it to the feedback endpoint. A submit click first checks
 * that the input is not empty, then initTitleBar builds a JSON body with the sender's phone, the
 * app version, the phone model and the text, and hands it to HttpSender with a FeedBackCallback.
 * initViews sets the layout, shows the remaining-character hint built from maxLength, and attaches
 * a FeedBackTextWatcher that is given this activity.
 */
package net.brilator.smartcommunity.ui.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brinelin.library.control.AppInfo;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/** 意见反馈 */
public class FeedBackActivity extends BaseActivity {

    @ViewInject(R.id.et_feedback)
    EditText feedbackInput;

    @ViewInject(R.id.tv_surplus)
    TextView surplusCountView;

    /**
     * Character limit; initViews formats it into feedback_input_limit for the hint, so 300 shows
     * at start.
     */
    int maxLength = 300;

    private ResultCallback<String> submitCallback;
    /**
     * Kept across submits: it is created once with feedbackSource set to Android, then the other
     * four keys are overwritten on every send, so a second submit posts the current text.
     */
    private JSONObject feedbackJson;

    @OnClick(R.id.btn_feedback_submit)
    public void onClick(View v) {
        // TextUtils.isEmpty only tests for null or zero length, so whitespace-only text passes and
        // is sent.
        if (TextUtils.isEmpty(feedbackInput.getText())) {
            showToastRes(R.string.feedback_content_null);
        } else {
            initTitleBar();
        }
    }

    private void initTitleBar() {
        try {
            if (feedbackJson == null) {
                feedbackJson = new JSONObject();
                feedbackJson.put("feedbackSource", "Android");
            }

            feedbackJson.put("createBy", MyApplication.getUserTelephone());  //反馈人电话
            feedbackJson.put("versionId", AppInfo.getVersionName(this));   //客户端版本号
            feedbackJson.put("phoneType", AppInfo.getPhoneModel());   //手机型号
            feedbackJson.put("content", feedbackInput.getText().toString());
        } catch (Exception e) {
        }

        // The callback is created on the first submit and the same instance is reused after that.
        HttpSender.getInstance().postObject(ApiUrls.feedbackUrl, feedbackJson,
                submitCallback != null ? submitCallback : (submitCallback = new FeedBackCallback(this)));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_feedback);
        titleView.setText("");
        surplusCountView.setText(getString(R.string.feedback_input_limit,  maxLength));
        feedbackInput.addTextChangedListener(new FeedBackTextWatcher(this));
    }
}
