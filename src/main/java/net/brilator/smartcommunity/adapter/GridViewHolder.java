/*
 * Holds a grid cell's message, icon and badge views, filled by xUtils annotation injection. It
 * stores itself as the view's tag so a recycled view can hand it back.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;

public final class GridViewHolder {

    @ViewInject(R.id.tv_msg)
    TextView message;

    @ViewInject(R.id.im_icon)
    ImageView icon;

    @ViewInject(R.id.tv_badge)
    TextView badge;

    public GridViewHolder(View view) {
        ViewUtils.inject(this, view);
        view.setTag(this);
    }

}
