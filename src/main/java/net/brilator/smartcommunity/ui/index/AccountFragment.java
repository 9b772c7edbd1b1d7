/*
 * Shows the signed-in user's account tab: name, avatar, address, member-card and parking-card
 * counts read from preferences, plus the stored-value card balance. onCreateView inflates the
 * layout and injects the annotated views. OnClick then opens one activity per tapped row. onResume
 * runs only while MainActivity reports this fragment as current: it resets the shared title bar
 * and refreshes every field. The balance either comes from the cached MyApplication card or from
 * an ownerInfoUrl request sent by getRechargeableCard, whose reply goes to
 * RechargeableCardCallback.
 */
package net.brilator.smartcommunity.ui.index;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ImageDisplayer;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.ui.BaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.MainActivity;
import net.brilator.smartcommunity.ui.account.MyCarActivity;
import net.brilator.smartcommunity.ui.account.MyFamilyListActivity;
import net.brilator.smartcommunity.ui.account.OrderListActivity;
import net.brilator.smartcommunity.ui.account.PersonInformationActivity;
import net.brilator.smartcommunity.ui.account.SetCommunityActivity;
import net.brilator.smartcommunity.ui.account.SettingActivity;
import net.brilator.smartcommunity.ui.card.ParkingCardListActivity;
import net.brilator.smartcommunity.ui.card.RechargeableCardActivity;
import net.brilator.smartcommunity.ui.login.ChooseCommunityActivity;
import net.brilator.smartcommunity.ui.member.MemberCarListActivity;

import org.json.JSONObject;

public class AccountFragment extends BaseFragment {
    private static final long serialVersionUID = 5782737090867379323L;

    @ViewInject(R.id.tv_account_name)
    TextView mTextAccountName;
    @ViewInject(R.id.tv_rechargeable_card)
    TextView mTextRechargeableCardAmt;
    @ViewInject(R.id.tv_address)
    TextView tv_address;
    /**
     * 会员车
     */
    @ViewInject(R.id.txt_member)
    TextView txt_member;
    @ViewInject(R.id.txt_carNum)
    TextView txt_carNum;
    @ViewInject(R.id.img_userUrl)
    ImageView img_userUrl;

    /**
     * Request body for the balance query, created lazily and reused, so each call overwrites the
     * same "commId" key.
     */
    private JSONObject mParams;
    /**
     * Read from "shopp_pay_state" on each resume; a value of 1 makes onResume ignore the cached
     * card and request the balance again.
     */
    private int shoppPayState;
    View view;
    private int index;
    private String commId;
    private ImageLoaderManager bitmapHelper;
    String address;
    /**
     * Counts read from "memberCount" and "parkCardCount" and shown with a 张 suffix, so a stored 3
     * displays as "3张".
     */
    int memberCount;
    int carCount;
    PreferenceHelper preferences;

    PopupWindow popupWindow;

    MainActivity mainActicity;

    /**
     * Only compared with 0 in onResume; while it is 0, every resume that reaches that check clears
     * the balance text and sends a request.
     */
    int flags = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast ties this fragment to MainActivity; hosting it in any other activity throws
        // ClassCastException here.
        mainActicity = (MainActivity) getActivity();
        view = inflater.inflate(R.layout.fragment_account, container, false);
        // Fills the @ViewInject fields and binds the @OnClick method; onResume dereferences these
        // fields, so this must run first.
        ViewUtils.inject(this, view);
        return view;
    }

    @OnClick({R.id.ll_account_personInformation, R.id.account_rechargeable_card,
            R.id.account_family, R.id.account_parkingcard, R.id.tv_account_member,
            R.id.account_myCar, R.id.account_service_order, R.id.account_setting,
            R.id.account_community })
    public void OnClick(View v) {
        // Read on every click; when true, the parking-card and family rows show
        // account_temporary_tips instead of opening their screens.
        boolean flag = MyApplication.isFlagTwo();
        switch (v.getId()) {
        case R.id.ll_account_personInformation:
            // 跳转到 账户信息
            ActivityHelper.startActivity(mainActicity, PersonInformationActivity.class);
            break;
        case R.id.account_rechargeable_card:
            // 跳转到储值卡
            ActivityHelper.startActivity(mainActicity, RechargeableCardActivity.class);
            break;
        case R.id.account_parkingcard:
            // The break inside the if leaves the switch, so the activity below is not started.
            if (flag) {
                mainActicity.showToastRes(R.string.account_temporary_tips);
                break;
            }
            // 跳转到停车卡
            ActivityHelper.startActivity(mainActicity, ParkingCardListActivity.class);
            break;
        case R.id.tv_account_member:
            // 跳转到会员车
            ActivityHelper.startActivity(mainActicity, MemberCarListActivity.class);
            break;
        case R.id.account_myCar:
            // 跳转到 我的车辆
            ActivityHelper.startActivity(mainActicity, MyCarActivity.class);
            break;
        case R.id.account_family:
            if (flag) {
                mainActicity.showToastRes(R.string.account_temporary_tips);
                break;
            }
            // 跳转到 业主家属
            ActivityHelper.startActivity(mainActicity, MyFamilyListActivity.class);
            break;
        case R.id.account_service_order:
            // 跳转到 服务订单
            ActivityHelper.startActivity(mainActicity, OrderListActivity.class);
            break;
        case R.id.account_community:
            // 跳转到 社区
            ActivityHelper.startActivity(mainActicity, SetCommunityActivity.class);
            break;
        case R.id.account_setting:
            // 跳转到 设置
            ActivityHelper.startActivity(mainActicity, SettingActivity.class);
            break;
        }
    }

    // 查询储值卡总金额
    private void getRechargeableCard() {
        // 获取 用户 储值卡信息 请求
        try {
            if (mParams == null) {
                mParams = new JSONObject();
            }
            // A JSONException from put is ignored and the request is still sent with whatever
            // mParams holds; commId is whatever the last onResume read from preferences.
            mParams.put("commId", commId);
        } catch (Exception e) {
        }
        // The reply is handled by RechargeableCardCallback, which is handed this fragment.
        HttpSender.getInstance().postObject(ApiUrls.ownerInfoUrl, mParams,
                new RechargeableCardCallback(this));
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, sends MainActivity back to tab 0.
        mainActicity.selectTab(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null check covers a resume before onCreateView has stored the activity.
        if (mainActicity != null) {
            // Only the tab MainActivity reports as current may change the shared title bar, so
            // hidden fragments leave it alone.
            if (mainActicity.isCurrentFragment(this)) {
                StatService.onResume(this);
                // 设置 右上角 未读消息数 背景隐藏
                mainActicity.setBadgeVisible(false);
                // 设置 标题栏右边图标 隐藏
                mainActicity.setDropdownState(false);
                mainActicity.setRightVisible(false);
                mainActicity.titleView.setText("我的");

                if (MyApplication.isLoggedIn()) {
                    mainActicity.titleRightView.setVisibility(View.GONE);
                    mainActicity.getWindow().setFormat(PixelFormat.TRANSLUCENT);
                    mTextAccountName.setText(MyApplication.getUserName());
                    // All values below are reread on each resume, so changes made in other screens
                    // show up when the tab returns.
                    preferences = PreferenceHelper.getInstance(mainActicity);
                    shoppPayState = preferences.getInt("shopp_pay_state", 0);
                    memberCount = preferences.getInt("memberCount", 0);

                    carCount = preferences.getInt("parkCardCount", 0);
                    commId = preferences.getString("commID");
                    address = preferences.getString("UserAddress");
                    int userFlag = preferences.getInt("user_flag", 0);
                    bitmapHelper = ImageLoaderManager.getInstance(R.drawable.me);
                    bitmapHelper.display(preferences.getString("userIcon"),
                            img_userUrl, new ImageDisplayer(3000, 0));
                    // The counts are formatted only after they are read above; a missing key shows
                    // as "0张".
                    txt_member.setText(memberCount + "张");
                    txt_carNum.setText(carCount + "张");
                    // With no stored community, the user is sent to ChooseCommunityActivity with
                    // request code 2000, and the rest of the refresh still runs.
                    if (commId == null || commId.equals("")) {
                        if (!MyApplication.isLoggedIn()) {
                            mainActicity.gotoLogin();
                            return;
                        }
                        ActivityHelper.startActivity(mainActicity,
                                ChooseCommunityActivity.class, 2000);
                    }
                    // Clearing the text when the address is null or empty keeps an address from an
                    // earlier resume from lingering.
                    if (null != address && !address.equals("")) {
                        tv_address.setText("地址:" + address);
                    } else {
                        tv_address.setText("");
                    }
                    // 如果切换社区后重新获取储值卡余额
                    if ((flags == 0) || (userFlag == 1)) {
                        mTextRechargeableCardAmt.setText("");
                        getRechargeableCard();
                        
                    }
                    // Here shopp_pay_state 1 forces a request; otherwise the cached card is used,
                    // and a request is sent only when no card is cached.
                    if (shoppPayState == 1) {
                        // 如果切换社区后重新获取储值卡余额
                        mTextRechargeableCardAmt.setText("");
                        getRechargeableCard();
                    } else {
                        RechargeableCard hallCard = MyApplication.getRechargeableCard();
                        if (hallCard == null) {
                            mTextRechargeableCardAmt.setText("");
                            getRechargeableCard();
                        } else {
                            // Formats the cached totalAmt with pay_money_format instead of waiting
                            // for the network.
                            mTextRechargeableCardAmt.setText(getString(
                                    R.string.pay_money_format,
                                    hallCard.totalAmt));
                        }
                    }
                } else {
                    // A logged-out user is sent to login and no field is refreshed.
                    mainActicity.gotoLogin();
                }
            }
        }
    }

}
