/*
 * Shows one tab of the user's orders as a paged pull-to-refresh list. The orderState and
 * businessType are taken from the fragment arguments. Pull and scroll gestures, activity results
 * and the "eventbus_refreshOrderInfo" event all lead back to getOrderList. Request callbacks then
 * fill mTempOrderInfos and call adapterAdapter and hasMoreData. The fragment subscribes to
 * EventBus in onCreateView and unsubscribes in onDestroy.
 */
package net.brilator.smartcommunity.ui.account.order;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.brinelin.library.ui.BaseFragment;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.util.LogUtils;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.MerchantOrderAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantOrder;
import net.brilator.smartcommunity.model.MerchantOrderList;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subcriber;

public class OrderListFragment extends BaseFragment {

    private static final long serialVersionUID = 1492727164087389527L;
    /**
     * List and cancel requests are sent only when this equals 1. A missing argument leaves it at
     * 0, and then no request is made.
     */
    int businessType;
    PullToRefreshListView mPullRefresh;
    String orderState; // 订单状态
    List<MerchantOrder> mTempOrderInfos;
    MerchantOrderAdapter mWashCarOrderAdapter;
    Dialog mCancelDialog;
    MerchantOrderList mMerchantOrderList;
    ListView mListView;

    JSONObject mJSON;
    JSONObject mCancelParams;
    Activity mActivity;
    Intent mIntent;
    MerchantOrder merchantOrder;
    ResultCallback<String> mHttpRequestCallBack;
    /**
     * Paging is 1-based. A value of 1 makes adapterAdapter replace the rows instead of appending
     * them.
     */
    int pageIndex = 1;
    int pageRows = 30;

    final void adapterAdapter() {
        // An empty or null page leaves the adapter unchanged, so a refresh that returns nothing
        // keeps the old rows visible.
        if (mTempOrderInfos != null && mTempOrderInfos.size() > 0) {
            // Action buttons are shown only for the order state "-1".
            mWashCarOrderAdapter.setShowActions("-1"
                    .equals(orderState));
            if (pageIndex == 1) {
                mWashCarOrderAdapter.setData(mTempOrderInfos);
            } else {
                mWashCarOrderAdapter.addData(mTempOrderInfos);
            }
        }
    }

    final void getOrderDetail(String orderInfoId, int position) {
        JSONObject json = null;
        try {
            // json is always null at this point, so a new object is created on every call.
            if (json == null)
                json = new JSONObject();
            json.put("orderNum", orderInfoId);
        } catch (Exception e) {
        }
        // A new OrderDetailRequestCallback is created per call, carrying the row position the
        // detail belongs to.
        HttpSender.getInstance().postObject(ApiUrls.orderDetailUrl, json,
                new OrderDetailRequestCallback(this, position));
    }

    final void getOrderList() {
        try {
            // The same JSONObject is reused across calls, and its two keys are overwritten each
            // time.
            if (mJSON == null)
                mJSON = new JSONObject();
            mJSON.put("orderState", orderState);
            mJSON.put("userTelephone", MyApplication.getUserTelephone());
        } catch (Exception e) {
        }
        if (1 == businessType) {
            // The paging values are added at send time. For example, page 2 with 30 rows requests
            // the second set of 30 orders.
            HttpSender.getInstance().postJson(
                    ApiUrls.orderListUrl,
                    JsonUtils.toPagedJsonString(mJSON, pageIndex, pageRows),
                    mHttpRequestCallBack != null ? mHttpRequestCallBack
                            : (mHttpRequestCallBack = new OrderListRequestCallback(this)));
        }
    }

    final boolean hasMoreData() {
        boolean hasMoreData = false;

        // Only a full page suggests more data. For example, 30 returned rows gives true, while 12
        // gives false and stops load-more in the widget.
        if (mTempOrderInfos != null && mTempOrderInfos.size() >= pageRows) {
            hasMoreData = true;
        }
        mPullRefresh.setHasMoreData(hasMoreData);
        return hasMoreData;
    }

    final void orderCancel(String orderId) {
        try {
            // The parameter object is reused, so only the latest orderNum is sent.
            if (mCancelParams == null)
                mCancelParams = new JSONObject();
            mCancelParams.put("orderNum", orderId);
        } catch (Exception e) {
        }

        if (1 == businessType) {
            HttpSender.getInstance().postObject(ApiUrls.cancelOrderUrl,
                    mCancelParams, new OrderListCancelCallback(this));
        }
    }

    @Subcriber(tag = "eventbus_refreshOrderInfo")
    final void refreshOrderInfos(int flag) {
        LogUtils.i("EventBus:eventbus_refreshOrderInfo");
        pageIndex = 1;
        if (mWashCarOrderAdapter != null) {
            mWashCarOrderAdapter.clear();

            // Child rows are removed directly from the list, so the old rows vanish at once before
            // the refresh reply arrives.
            if (mListView.getChildCount() > 0) {
                mListView.removeAllViewsInLayout();
            }
        }
        // mPullRefresh exists only after onCreateView has run, so an event delivered before that
        // would fail here.
        mPullRefresh.doPullRefreshing(true, 50);
    }

    // 刷新订单列表回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result refreshes the list, whatever its request or result code.
        refreshOrderInfos(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mActivity = getActivity();
        mPullRefresh = new PullToRefreshListView(getActivity());
        // Scroll loading lets reaching the list end request the next page without a pull-up
        // gesture.
        mPullRefresh.setScrollLoadEnabled(true);// 支持上拉、滚动手动加载更多

        mListView = mPullRefresh.getRefreshableView();
        mListView.setDivider(getResources().getDrawable(
                R.drawable.transparent));
        mListView.setDividerHeight(getResources().getDimensionPixelSize(
                R.dimen.dimen_15));
        // The adapter starts with no data and is filled by later responses.
        mWashCarOrderAdapter = new OrderListAdapter(this, getActivity(), null);
        mListView.setAdapter(mWashCarOrderAdapter);
        mListView.setOnItemClickListener(new OrderListItemClickListener(this));
        mPullRefresh.setOnRefreshListener(new OrderListRefreshListener(this));
        EventBus.getDefault().register(this);
        Bundle bundle = getArguments();
        // Arguments are read after the listeners are attached but before any refresh runs, which
        // happens in onResume.
        if (bundle != null) {
            businessType = bundle.getInt("businessType");
            orderState = bundle.getString("orderState");
        }
        return mPullRefresh;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onResume(this);
        // A refresh starts automatically on resume only while no order page has been stored in
        // mTempOrderInfos.
        if (mTempOrderInfos == null) {
            mPullRefresh.doPullRefreshing(true, 50);
        }
    }

}
