/*
 * Handles taps on MyCarActivity's car list. In choice mode, the tapped car is wrapped with
 * PG.createParcelable and returned to the caller as the "choiceCarItem" result. Otherwise, the car
 * opens in CarDetailActivity under the "carParams" extra.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.baoyz.pg.PG;
import com.brinelin.library.common.ActivityHelper;

class MyCarItemClickListener implements AdapterView.OnItemClickListener {
    final MyCarActivity myCarActivity;

    MyCarItemClickListener(MyCarActivity myCarActivity) {
        this.myCarActivity = myCarActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            final View view, int position, long id) {
        // Rows whose view is a TextView are ignored, as are all taps while no adapter is set.
        if (view instanceof TextView || myCarActivity.carAdapter == null) return;
        if (myCarActivity.choiceMode) {
            // The activity's own launching intent is reused as the result intent, so extras passed
            // in come back together with the choice.
            Intent i = myCarActivity.getIntent();
            Object car = myCarActivity.carAdapter.getItem(position);
            i.putExtra("choiceCarItem", PG.createParcelable(car));
            myCarActivity.setResult(Activity.RESULT_OK, i);
            myCarActivity.finish();
        } else {
            Object car = myCarActivity.carAdapter.getItem(position);
            ActivityHelper.startActivity(myCarActivity, CarDetailActivity.class, "carParams", PG.createParcelable(car));
        }
    }
}
