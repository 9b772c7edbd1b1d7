/*
 * Binds parking cards into rows. The list is typed Object and each item is cast to
 * ParkingCardInfo. A card with examineState 1 shows its review state name and hides the payment
 * controls. Other cards show a payment record link and a pay button, plus either an overdue label
 * or a day count. One shared listener serves both controls: the link opens PaymentRecordActivity
 * for its plate number, and the button calls payCost, which is empty here so that subclasses can
 * override it.
 */
package net.brilator.smartcommunity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ParkingCardInfo;
import net.brilator.smartcommunity.data.JsonUtils;
import net.brilator.smartcommunity.ui.account.PaymentRecordActivity;
import com.a.a.b;
import com.a.a.i;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.DateUtils;

/**
 * Function:停车卡适配器
 */
public class ParkingCardAdapter extends i<Object> {
    /**
     * Kept so the overdue label string can be looked up on each bind.
     */
    private Resources resources;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_pay_record:
                    if (v.getTag() != null && v.getTag() instanceof String) {
                        // d is cast to Activity to start PaymentRecordActivity, passing the plate
                        // number under the key "plateNumber".
                        ActivityHelper.startActivity((Activity) d, PaymentRecordActivity.class, "plateNumber", (String) v.getTag());
                    }
                    break;
                case R.id.btn_payCost:
                    // The tag's type, String or Integer, matches the control that set it, so a
                    // wrong tag is ignored instead of cast.
                    if (v.getTag() != null && v.getTag() instanceof Integer) {
                        payCost((Integer) v.getTag());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public ParkingCardAdapter(Context context, List<Object> items) {
        super(context, R.layout.adapter_parking_card_v2, items);

        this.resources = context.getResources();
    }

    @Override
    protected void a(b holder, Object item) {
        // Every item must be a ParkingCardInfo; any other type fails this cast.
        ParkingCardInfo card = (ParkingCardInfo) item;

        holder.a(R.id.tv_plateNumber, card.plateNumber);

        TextView statusView = (TextView) holder.a(R.id.tv_status);
        View payRecordView = holder.a(R.id.view_pay_record);
        payRecordView.setTag(card.plateNumber);
        payRecordView.setOnClickListener(clickListener);

        TextView dayView = (TextView) holder.a(R.id.tv_valid_day);
        TextView nameView = (TextView) holder.a(R.id.txt_valid_day);

        View button = holder.a(R.id.btn_payCost);
        // The pay button stores the value of holder.b() as its tag, and the click hands that
        // Integer to payCost.
        button.setTag(holder.b());
        button.setOnClickListener(clickListener);

        //停车卡未启用 显示审核状态
        if (card.examineState == 1) {
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(JsonUtils.getModeName(card.examineState));
            dayView.setText("");
            nameView.setVisibility(View.GONE);
            // INVISIBLE, unlike GONE, keeps the link's and button's space in the layout.
            payRecordView.setVisibility(View.INVISIBLE);
            button.setVisibility(View.INVISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
            payRecordView.setVisibility(View.VISIBLE);
            button.setVisibility(View.VISIBLE);
            // Days are counted between timeStart and timeExpired, both read with the pattern
            // yyyyMMdd. The count is shown only when isLate is not 0.
            int livedays = DateUtils.daysBetweenStrings(card.timeStart, card.timeExpired, "yyyyMMdd");
            // An isLate value of 0 shows the overdue text in place of the day count; any other
            // value shows the count.
            if (card.isLate == 0) {
                nameView.setVisibility(View.VISIBLE);
                dayView.setVisibility(View.GONE);
                nameView.setText(resources.getString(R.string.home_parking_card_overdue));
            } else {
                dayView.setText(String.valueOf(livedays));
                nameView.setVisibility(View.GONE);
                dayView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This hook is empty; subclasses override it to handle pay taps for the given position.
     */
    public void payCost(int position) {

    }
}
