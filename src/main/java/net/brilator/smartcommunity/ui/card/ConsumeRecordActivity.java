/*
 * Shows a paged, pull-to-refresh list of spending records for the rechargeable card held in
 * MyApplication. initTitleBar posts the card id with the current page and page size to fetch the
 * list, and ConsumeRecordCallback handles the reply. requestOrderDetail posts an order number
 * together with consumeId to fetch one record's detail through ConsumeRecordDetailCallback. The
 * refresh and item-click listeners are separate classes that receive this activity.
 */
package net.brilator.smartcommunity.ui.card;

import com.brinelin.library.widget.XListView;
import com.brinelin.library.widget.pullRefresh.PullToRefreshListView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.RechargeableConsumeRecordAdapter;
import net.brilator.smartcommunity.control.MyApplication;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.model.ConsumeRecord;
import net.brilator.smartcommunity.model.RechargeableCard;
import net.brilator.smartcommunity.ui.BaseActivity;

import org.json.JSONObject;

/**
 * @title 消费记录
 **/
public class ConsumeRecordActivity extends BaseActivity {

    XListView listView;
    @ViewInject(R.id.pull_refreshView)
    PullToRefreshListView recordListView;
    /**
     * 充值卡
     **/
    RechargeableCard card;
    /**
     * 消费记录
     **/
    List<ConsumeRecord> records;
    RechargeableConsumeRecordAdapter recordAdapter;
    /**
     * One object serves both the list and the detail requests. Keys put by one request stay in the
     * object sent by the other.
     */
    JSONObject params;
    String consumeId;
    String consumeNumber;
    /**
     * Pages are 1-based and hold 30 records each. page is a field so the refresh listener can
     * change it before calling initTitleBar again.
     */
    int page = 1;
    int pageSize = 30;
    private ResultCallback<String> recordsCallback = new ConsumeRecordCallback(this);
    private ResultCallback<String> orderDetailCallback = new ConsumeRecordDetailCallback(this);

    void requestOrderDetail(String number) {
        try {
            if (params == null) {
                params = new JSONObject();
            }
            params.put("orderNumber", number);//订单编号
            // consumeId is taken from the field rather than a parameter, so it must be set before
            // this call.
            params.put("consumeId", consumeId);//消费订单Id
        } catch (Exception ex) {
        }
        HttpSender.getInstance().postObject(ApiUrls.rechargePayDetailUrl, params, orderDetailCallback);
    }

    final void initTitleBar() {
        try {
            if (params == null) {
                params = new JSONObject();
            }
            if (card != null) {
                params.put("cardId", card.cardId);
            }
        } catch (Exception e) {
        }
        // The shared params are wrapped together with page and pageSize into a paged JSON string
        // and posted as a body.
        HttpSender.getInstance().postJson(ApiUrls.rechargePayListUrl, JsonUtils.toPagedJsonString(params, page, pageSize), recordsCallback);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_common_listview);
        titleView.setText(R.string.rechargeable_consume_record);
        listView = (XListView) recordListView.getRefreshableView();
        listView.setEmptyViewText(R.string.rechargeable_no_consume);
        recordListView.setPullRefreshEnabled(true);
        recordListView.setScrollLoadEnabled(true);
        recordListView.setOnRefreshListener(new ConsumeRecordRefreshListener(this));
        listView.setAdapter(recordAdapter = new RechargeableConsumeRecordAdapter(this, null));
        listView.setOnItemClickListener(new ConsumeRecordItemClickListener(this));
    }

    @Override
    public void loadData() {
        super.loadData();
        card = MyApplication.getRechargeableCard();
        // With no card in MyApplication, no request is sent and the list stays on its empty text.
        if (card != null) {
            this.initTitleBar();
        }
    }
}
