/*
 * Adds a family member, or edits one passed in the param extra, and posts the result to the
 * family-member edit endpoint. Pressing save copies the four inputs into fields, validates them in
 * initTitleBar and submits only when it returns true. The phone icon instead opens the contact
 * picker with request 101, and its result fills the phone input. loadData fills the inputs from an
 * existing member, disables the phone field and hides the picker icon. onResume sends the user to
 * login when they are not logged in.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CollectionUtils;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.FamilyMember;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/** 家属信息添加和编辑 */
public class MyFamilyAddActivity extends BaseActivity {

    @ViewInject(R.id.et_my_family_name)
    EditText nameInput;

    @ViewInject(R.id.et_my_family_phone)
    EditText phoneInput;

    @ViewInject(R.id.et_my_family_relationship)
    EditText relationshipInput;

    @ViewInject(R.id.et_my_family_identityCard)
    EditText identityCardInput;

    @OnClick({R.id.btn_my_family_save, R.id.im_telephone})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_my_family_save:
                // Snapshots are taken before validation, because initTitleBar and
                // submitFamilyMember read the fields, not the views.
                memberName = nameInput.getText().toString();
                memberPhone = phoneInput.getText().toString();
                relationship = relationshipInput.getText().toString();
                identityCard = identityCardInput.getText().toString();
                if (initTitleBar()) submitFamilyMember();
                break;

            case R.id.im_telephone:
                ActivityHelper.pickContact(this, 101);
                break;
        }
    }

    JSONObject requestJson;
    PreferenceHelper settingsStore;
    FamilyMember member;

    /**
     * Set on each save press; null until the first one.
     */
    String memberName, memberPhone, relationship, identityCard;

    /** 验证家庭信息数据 */
    private boolean initTitleBar() {
        // Checks run in order and stop at the first failure: name present, phone present, phone
        // format, phone not the logged-in user's own, relationship present, identity card valid
        // when given. tipsFlag carries the running result and tipsRes the message for the first
        // failure.
        boolean tipsFlag = !CollectionUtils.isEmpty(memberName);
        int tipsRes = 0;

        if (!tipsFlag) {
            tipsRes = R.string.family_name_is_null;
        } else {
            tipsFlag = !CollectionUtils.isEmpty(memberPhone);
            if (!tipsFlag) {
                tipsRes = R.string.family_phone_is_null;
            } else {
                tipsFlag = CollectionUtils.isPhoneNumber(memberPhone);
                if (!tipsFlag) {
                    tipsRes = R.string.user_phone_false;
                } else {
                    // Equality with the user's own phone is the failure case, so the flag is
                    // flipped to false right after this test succeeds.
                    tipsFlag = TextUtils.equals(memberPhone, MyApplication.getUserTelephone());
                    if (tipsFlag) {
                        tipsFlag = false;
                        tipsRes = R.string.family_phone_add_owner_limit;
                    } else {
                        tipsFlag = !CollectionUtils.isEmpty(relationship);
                        if (!tipsFlag) {
                            tipsRes = R.string.family_relationship_is_null;

                        } else if (!TextUtils.isEmpty(identityCard) && !(tipsFlag = CollectionUtils.isIdentityCard(identityCard))) {
                            // An empty identity card is allowed and only a non-empty one is
                            // validated; the assignment inside the condition sets tipsFlag to
                            // false when validation fails.
                            tipsRes = R.string.family_identity_is_fail;

                        } else if (member != null && memberName.equals(member.memberName)
                                && memberPhone.equals(member.memberPhone)
                                && identityCard.equals(member.identityCard)
                                && relationship.equals(member.relationship)) {

                            // In edit mode, with all four values unchanged, this toast is shown
                            // and the screen closes without posting; returning here skips the
                            // generic toast below.
                            showToastRes(R.string.modify_nothing);
                            finish();

                            return false;
                        }
                    }
                }
            }
        }

        // tipsFlag is true here only when every check passed and, in edit mode, something changed.
        if (!tipsFlag) {
            ActivityHelper.showToast(this, tipsRes);
        }

        return tipsFlag;
    }

    private void submitFamilyMember() {
        try {
            if (requestJson == null) {
                requestJson = new JSONObject();
            }

            // The owner is the stored login user; the member's own phone goes in
            // relationTelephone.
            requestJson.put("userTelephone", settingsStore.getLoginUser());
            // Whether member is non-null picks the modify code or the add code.
            requestJson.put("flag", member != null ? "1" : "2");   //1表示修改，0表示删除，2表示新增
            requestJson.put("userName", memberName);
            requestJson.put("relationTelephone", memberPhone);
            requestJson.put("relationship", relationship);
            requestJson.put("identityCard", identityCard);
        } catch (Exception e) {
        }

        HttpSender.getInstance().postObject(
                ApiUrls.editFamilyMemberUrl, requestJson,
                new FamilyAddCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_family_add);

        settingsStore = PreferenceHelper.getInstance(this);
        titleView.setText("家属信息");
    }

    @Override
    public void loadData() {
        super.loadData();

        // Read in loadData, so it is set before any save press; null means add mode, and the
        // unchanged-edit check in initTitleBar is skipped.
        member = (FamilyMember) getIntent().getSerializableExtra("param");
        if (member != null) {
            nameInput.setText(member.memberName);
            phoneInput.setText(member.memberPhone);
            // The phone is fixed in edit mode, and the INVISIBLE icon cannot be tapped, so the
            // picker result path below is reached only when adding.
            phoneInput.setEnabled(false);
            findViewById(R.id.im_telephone).setVisibility(View.INVISIBLE);

            relationshipInput.setText(member.relationship);
            identityCardInput.setText(member.identityCard);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 101:
                // The picked contact's number is normalised before it is shown, and initTitleBar
                // validates it again on save.
                String phoneNo = ContactUtils.getContactPhone(this, data.getData());
                phoneNo = CollectionUtils.normalizePhone(phoneNo);
                phoneInput.setText(phoneNo);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so coming back to this screen after logging out leads to login.
        if (!MyApplication.isLoggedIn()) {
            gotoLogin();
        }
    }
}
