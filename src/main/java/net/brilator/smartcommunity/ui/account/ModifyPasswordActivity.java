/*
 * Collects the old, new and confirmed password, validates them in initTitleBar, and only when that
 * returns true posts the login user's phone with the new and old password to the update-password
 * endpoint. The click handler copies the three inputs into fields first, because both validation
 * and submission read those fields rather than the views.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;
import android.widget.EditText;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/** 修改登录密码 */
public class ModifyPasswordActivity extends BaseActivity {

    @ViewInject(R.id.modification_old_password)
    EditText oldPasswordInput;

    @ViewInject(R.id.modification_new_password)
    EditText newPasswordInput;

    @ViewInject(R.id.modification_notarize_new_password)
    EditText confirmPasswordInput;

    @OnClick(R.id.btn_save)
    public void onClick(View v) {
        // Fresh snapshots are taken on every save press, so an earlier failed attempt leaves
        // nothing behind.
        oldPassword = oldPasswordInput.getText().toString();
        newPassword = newPasswordInput.getText().toString();
        confirmPassword = confirmPasswordInput.getText().toString();

        if (initTitleBar()) {
            submitPasswordChange();
        }
    }

    ResultCallback<String> submitCallback;

    JSONObject requestJson;

    /**
     * Filled by onClick; null until the first save press.
     */
    String oldPassword, newPassword, confirmPassword;

    private void submitPasswordChange() {
        try {
            if (requestJson == null) {
                requestJson = new JSONObject();
            }

            // The phone comes from the stored login user, not from any input on this screen.
            requestJson.put("userTelephone", PreferenceHelper.getInstance(this).getLoginUser());
            requestJson.put("password", newPassword);
            requestJson.put("oldPassword", oldPassword);
        } catch (Exception e) {
        }

        // The callback is created on the first submit and reused after that.
        HttpSender.getInstance().postObject(
                ApiUrls.updatePwdUrl, requestJson,
                submitCallback != null ? submitCallback : (submitCallback = new ModifyPasswordCallback(this)));
    }

    /**
     * Checks run in a fixed order and stop at the first failure: any empty field, new and confirm
     * differing, the format check, then the 6 to 20 length check. Example: new abc and confirm abd
     * reports change_password_new even if abc is also too short. Only that first message is shown.
     */
    public boolean initTitleBar() {
        int tipsRes = 0;
        boolean tipsFlag = false;

        if (CollectionUtils.isEmpty(oldPassword) || CollectionUtils.isEmpty(newPassword) || CollectionUtils.isEmpty(confirmPassword)) {
            tipsRes = R.string.change_password_null;

        } else if (!newPassword.equals(confirmPassword)) {
            tipsRes = R.string.change_password_new;

        } else if (!CollectionUtils.isPasswordFormatValid(newPassword)) {
            tipsRes = R.string.user_pwd_limit;

        } else if (CollectionUtils.isLengthOutOfRange(newPassword, 6, 20)) {
            tipsRes = R.string.user_password_limit;
        }

        // Resource ids are positive, so tipsRes stays 0 only when every check passed, and that is
        // exactly when true is returned.
        if (tipsRes > 0) {
            ActivityHelper.showToast(this, tipsRes);
        }

        tipsFlag = (tipsRes == 0);
        return tipsFlag;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_update_password);
        titleView.setText(R.string.person_change_password);
    }
}
