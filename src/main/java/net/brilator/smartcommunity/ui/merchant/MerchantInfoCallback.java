/*
 * Loads merchant details for WashCarFillOrderActivity and writes them straight into that
 * activity's fields and views. The parsed MerchantInfo becomes activity.merchantInfo and backs the
 * service-item adapter, shop text, photo, rating and hours, and then the title bar is rebuilt.
 * Last, it picks a default wash time from the date and time wheels, so those wheels must be filled
 * before the reply arrives. A reply that does not parse changes no view.
 */
package net.brilator.smartcommunity.ui.merchant;

import android.text.TextUtils;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.ContactUtils;
import com.brinelin.library.common.ImageLoaderManager;
import com.brinelin.library.control.AppException;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.adapter.MerchantItemAdapter;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.http.ResultCallback;
import net.brilator.smartcommunity.model.MerchantInfo;

/**
 * 商户详细信息（服务项目，洗车类型）；
 */
class MerchantInfoCallback extends ResultCallback {
    final WashCarFillOrderActivity activity;

    MerchantInfoCallback(WashCarFillOrderActivity activity){
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityHelper.showLoading(activity);
    }

    @Override
    public void onError(AppException exception) {
        JsonUtils.handleError(getCode(), resolveMessage(exception, activity.getString(R.string.error_getmerchant_details_fail)));
    }

    @Override
    public void onSuccess(Object result) {
        applyMerchantInfo((String) result);
    }

    public void applyMerchantInfo(String text){
        // The field is assigned even when parsing yields null, so a failed parse replaces any
        // earlier merchant data with null.
        activity.merchantInfo = JsonUtils.fromJson(text, MerchantInfo.class);

        if (activity.merchantInfo != null) {
            // itemAdapter is assigned here, and ServiceTypeItemClickListener ignores clicks until
            // then.
            activity.serviceTypeList.setAdapter(activity.itemAdapter = new MerchantItemAdapter(activity, R.layout.adapter_fillorder_servicetype, activity.merchantInfo.itemMark));
            activity.itemAdapter.setListView(activity.serviceTypeList);

            //门店地址
            activity.shopAddressView.setText(activity.merchantInfo.detailAddress);

            //联系电话
            activity.shopPhoneView.setText(activity.merchantInfo.contactPhone);

            //商户图片
            if (!TextUtils.isEmpty(activity.merchantInfo.merchantPhotoNew))
                ImageLoaderManager.getInstance(R.drawable.default_img).display(activity.merchantInfo.merchantPhotoNew, activity.carImageView,
                        new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(3000));

            //商户描述
            activity.shopIntroView.setText(activity.merchantInfo.merchantIntroduce);

            // The same avgScore drives both the star rating and the score text, which
            // ContactUtils.formatFloat formats to one decimal digit.
            activity.ratingBar.setRating(activity.merchantInfo.avgScore);
            activity.scoreView.setText(activity.getString(R.string.merchant_score_format, ContactUtils.formatFloat(activity.merchantInfo.avgScore, 1)));

            //营业时间
            activity.businessTimeView.setText(JsonUtils.defaultIfEmpty(activity.merchantInfo.businessBegin) + "-" + JsonUtils.defaultIfEmpty(activity.merchantInfo.businessEnd));

            activity.initTitleBar();

            //重置洗车时间
            if(activity.dateWheel.getCount() > 0){
                // The time wheel is read before any date change, so this first slot belongs to
                // whichever date the wheel currently shows.
                String t = activity.serviceTimeWheel.getItemText(0);
                //首先选中当天第一个时间段
                String d = activity.dateWheel.getItemText(0);
                //如果当天没有可选时间段
                if(TextUtils.isEmpty(t)){
                    //选第二天
                    activity.dateWheel.setCurrentItem(1);
                    // Re-reading slot 0 below relies on the time wheel having been refilled for
                    // the newly selected date by the time setCurrentItem returns.
                    d = activity.dateWheel.getItemText(1);
                    //第二天的第一个时间段
                    t = activity.serviceTimeWheel.getItemText(0);
                }
                // Both texts must be non-empty, so when no slot is found the earlier washTime
                // value is kept.
                if(!TextUtils.isEmpty(d) && !TextUtils.isEmpty(t)){
                    activity.washTimeView.setText(d +  "  " + t);
                    // washTime is read back from the view, so date d and time t are stored as "d
                    // t" with two spaces between them.
                    activity.washTime = activity.washTimeView.getText().toString();
                }
            }

        }
    }
}
