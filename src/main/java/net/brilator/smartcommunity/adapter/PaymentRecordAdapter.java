/*
 * Binds ParkingPaymentRecord entries into rows. All rows share one title, loaded once from
 * home_parking_card. Each row shows quantity with unit, the total fee, the normalized creation
 * date and the plate number.
 */
package net.brilator.smartcommunity.adapter;

import android.content.Context;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.model.ParkingPaymentRecord;
import com.a.a.b;
import com.a.a.i;
import com.brinelin.library.common.DateUtils;

//充值记录列表

public class PaymentRecordAdapter extends i<ParkingPaymentRecord> {

    private String title;

    public PaymentRecordAdapter(Context context, ArrayList<ParkingPaymentRecord> records) {
        super(context, R.layout.adapter_payment_record_list, records);

        this.title = context.getString(R.string.home_parking_card);
    }

    @Override
    protected void a(b holder, ParkingPaymentRecord record) {
        holder.a(R.id.tv_title, title);
        holder.a(R.id.tv_type, record.feeNumber + (record.feeUnit));
        // totalFee is inserted into the pay_money_format string resource.
        holder.a(R.id.tv_money, d.getString(R.string.pay_money_format, record.totalFee));
        holder.a(R.id.tv_date, DateUtils.normalize(record.createDate, "yyyy-MM-dd HH:mm:ss"));
        holder.a(R.id.tv_detail, record.plateNumber);
    }
}
