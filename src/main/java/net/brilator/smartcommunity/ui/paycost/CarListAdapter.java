/*
 * Binds each Car in the list to one row by writing its plateNumber into the row's text1 view as
 * black 15sp text. CarListCallback builds this adapter with the platform simple_list_item_1 layout
 * and passes itself as owner.
 */
package net.brilator.smartcommunity.ui.paycost;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.TextView;

import com.quick.adapter.ViewHolder;
import com.quick.adapter.QuickAdapter;

import java.util.List;

import net.brilator.smartcommunity.model.Car;

class CarListAdapter extends QuickAdapter<Car> {
    final CarListCallback owner;

    CarListAdapter(CarListCallback owner, Context context, int layoutResId, List<Car> data) {
        super(context, layoutResId, data);
        this.owner = owner;
    }

    @Override
    protected void convert(ViewHolder helper, Car item) {
        // The cast needs the row layout to hold a TextView with id android.R.id.text1, and
        // simple_list_item_1 provides one.
        TextView text1 = (TextView) helper.getView(android.R.id.text1);
        text1.setTextColor(Color.BLACK);
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text1.setText(item.plateNumber);
    }
}
