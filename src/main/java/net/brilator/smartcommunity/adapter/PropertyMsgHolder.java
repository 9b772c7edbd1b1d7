/*
 * Holds a message row's text and icon views, bound by xUtils injection. It tags itself onto the
 * view so PropertyMsgAdapter can reuse it for recycled rows.
 */
package net.brilator.smartcommunity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;

public final class PropertyMsgHolder {

    @ViewInject(R.id.tv_msg)
    TextView message;

    @ViewInject(R.id.im_icon)
    ImageView icon;

    public PropertyMsgHolder(View view) {
        ViewUtils.inject(this, view);
        view.setTag(this);
    }

}
