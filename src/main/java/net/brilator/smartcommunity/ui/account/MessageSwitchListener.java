/*
 * Reacts to the message-setting switches on MessageSettingActivity. Each switch stores its state
 * in settingsStore under its own key. The main receive switch also starts or stops JPush and
 * enables or disables the other switches, and the limit switch narrows JPush delivery hours. The
 * sound and vibration switches refresh the activity through initTitleBar.
 */
package net.brilator.smartcommunity.ui.account;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.brinelin.library.widget.SlideListener;

import java.util.HashSet;

import net.brilator.smartcommunity.R;

class MessageSwitchListener implements SlideListener {
    final MessageSettingActivity activity;

    MessageSwitchListener(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(View view, boolean checked) {
        switch (view.getId()) {
            case R.id.slide_receive:
                this.activity.settingsStore.saveBoolean("receiverMsg", checked);
                // The remaining switches can be slid only while receiving is on.
                this.activity.setSwitchesSlideable(checked);
                if (checked) {
                    // Push is resumed only when it is currently stopped, so turning the switch on
                    // while push already runs does nothing to JPush.
                    if (JPushInterface.isPushStopped(this.activity)) JPushInterface.resumePush(this.activity);
                } else JPushInterface.stopPush(this.activity);
                break;
            case R.id.slide_receive_limit:
                this.activity.settingsStore.saveBoolean("receiveLimit", checked);

                // Week days 0 through 6 are all added, so the time window applies on every day of
                // the week.
                HashSet<Integer> days = new HashSet<Integer>();
                days.add(Integer.valueOf(0));
                days.add(Integer.valueOf(1));
                days.add(Integer.valueOf(2));
                days.add(Integer.valueOf(3));
                days.add(Integer.valueOf(4));
                days.add(Integer.valueOf(5));
                days.add(Integer.valueOf(6));
                // With the limit on, delivery is allowed from 7 to 23. With it off, the window
                // becomes 0 to 23.
                JPushInterface.setPushTime(this.activity, days, checked ? 7 : 0, 23);
                break;
            case R.id.slide_audio_remind:
                this.activity.settingsStore.saveBoolean("receiveAudioRemind", checked);
                this.activity.initTitleBar();
                break;
            case R.id.slide_vibration_remind:
                this.activity.settingsStore.saveBoolean("receiveVibrationRemind", checked);
                this.activity.initTitleBar();
        }
    }
}
