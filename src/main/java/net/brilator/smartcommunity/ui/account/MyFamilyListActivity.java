/*
 * Lists the logged-in user's family members in a pull-to-refresh list. loadData reads ownerFlag
 * from preferences, shows the add button only when it is 0, then calls initTitleBar, which posts
 * the user's phone to the family-member info endpoint with a FamilyListCallback. The add button
 * starts MyFamilyAddActivity with request 1001, and an OK result reloads the list. deleteMember
 * posts a delete for one phone and hands FamilyDeleteCallback the row position. The refresh,
 * item-click and long-click listeners are all given this activity.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.FamilyMember;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/** 我的家庭-家属信息 */
public class MyFamilyListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView refreshListView;
    XListView listView;

    @ViewInject(R.id.btn_my_family_add)
    Button addButton;

    Dialog dialog;
    TextView hintView;

    /**
     * Shared by initTitleBar and deleteMember; each call overwrites only the keys it puts.
     */
    JSONObject requestJson;
    PreferenceHelper settingsStore;

    /**
     * ownerFlag 0 is the only value that shows the add button.
     */
    int pageNo, ownerFlag;

    List<FamilyMember> members;
    com.a.a.g<FamilyMember> memberAdapter;
    FamilyMember selectedMember;

    void deleteMember(int position, String phone) {
        try {
            if (requestJson == null) {
                requestJson = new JSONObject();
            }

            requestJson.put("userTelephone", settingsStore.getLoginUser());
            // Sent as the number 0, while MyFamilyAddActivity sends its flag values as strings.
            requestJson.put("flag", 0);//1表示修改，0表示删除，2表示新增
            requestJson.put("relationTelephone", phone);
        } catch (Exception e) {
        }

        HttpSender.getInstance().postObject(
                ApiUrls.editFamilyMemberUrl, requestJson,
                new FamilyDeleteCallback(this, position));
    }

    final void initTitleBar() {
        try {
            if (requestJson == null) {
                requestJson = new JSONObject();
            }

            requestJson.put("userTelephone", PreferenceHelper.getInstance(this).getLoginUser());
        } catch (Exception e) {
        }

        HttpSender.getInstance().postObject(
                ApiUrls.familyMemberInfoUrl, requestJson,
                new FamilyListCallback(this));
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_my_family_list);
        titleView.setText(R.string.family_title);
        addButton.setOnClickListener(this);

        // The layout's refreshable view must be an XListView, or this cast throws
        // ClassCastException.
        listView = (XListView) refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new FamilyListRefreshListener(this));
        listView.setOnItemClickListener(new FamilyItemClickListener(this));
        listView.setOnItemLongClickListener(new FamilyItemLongClickListener(this));

        listView.setFooterDividersEnabled(false);
        listView.setEmptyViewEnable(true);

        hintView = new TextView(this);
        hintView.setText(R.string.delete_longclick);
        hintView.setTextColor(Color.parseColor("#999999"));
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setGravity(Gravity.CENTER);
        hintView.setPadding(0, 10, 0, 0);
    }

    @Override
    public void loadData() {
        super.loadData();

        settingsStore = PreferenceHelper.getInstance(this);
        // settingsStore must be opened first, and the value is needed before the visibility
        // decision below.
        ownerFlag = settingsStore.getValue("ownerFlag", Integer.class);

        addButton.setVisibility(ownerFlag == 0 ? View.VISIBLE : View.GONE);
        initTitleBar();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1001 returning RESULT_OK reloads; cancelling the add screen keeps the
        // current list.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            initTitleBar();
        }
    }

    /**添加家属信息*/
    @Override
    public void onClick(View v) {
        // In this class only addButton registers this listener, so the clicked view is not
        // checked.
        ActivityHelper.startActivity(this, MyFamilyAddActivity.class, 1001);
    }
}
