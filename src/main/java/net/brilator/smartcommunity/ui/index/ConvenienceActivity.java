/*
 * Convenience-service screen that sets its layout and title, then attaches one shared
 * ConvenienceItemClickListener to every direct child of the left and right columns.
 */
package net.brilator.smartcommunity.ui.index;

import android.view.View;
import android.widget.LinearLayout;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;

public class ConvenienceActivity extends BaseActivity {

    /**
     * One listener instance serves all items; it must tell items apart by the clicked view.
     */
    private View.OnClickListener clickListener = new ConvenienceItemClickListener(this);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_convenience_service_v2);

        titleView.setText(R.string.home_bianmin);

        // 左侧
        LinearLayout llLeft = (LinearLayout) findViewById(R.id.ll_left);
        // Only direct children are wired, so a view nested deeper in a column gets no listener.
        int size = llLeft.getChildCount();
        for (int i = 0; i < size; i++) {
            llLeft.getChildAt(i).setOnClickListener(clickListener);
        }
        // 右侧
        LinearLayout llRight = (LinearLayout) findViewById(R.id.ll_right);
        size = llRight.getChildCount();
        for (int i = 0; i < size; i++) {
            llRight.getChildAt(i).setOnClickListener(clickListener);
        }
    }

}
