/*
 * Shows four push-message switches, reads each starting state from PreferenceHelper keys that
 * default to true, and sends every switch change to one MessageSwitchListener built with this
 * activity. The limit, audio and vibration switches can be slid only while the receive switch is
 * on, through setSwitchesSlideable. initTitleBar builds a JPush notification builder whose sound
 * and vibrate defaults follow the audio and vibration switches, and registers it under builder id
 * 1.
 */
package net.brilator.smartcommunity.ui.account;

import android.app.Notification;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.widget.SlideListener;
import com.brinelin.library.widget.SlideSwitch;
import com.lidroid.xutils.view.annotation.ViewInject;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.ui.BaseActivity;

/** 消息设置 */
public class MessageSettingActivity extends BaseActivity {

    @ViewInject(R.id.slide_receive)
    SlideSwitch receiveSwitch;

    @ViewInject(R.id.slide_receive_limit)
    SlideSwitch receiveLimitSwitch;

    @ViewInject(R.id.slide_audio_remind)
    SlideSwitch audioRemindSwitch;

    @ViewInject(R.id.slide_vibration_remind)
    SlideSwitch vibrationRemindSwitch;

    /**
     * Opened in initViews and null before that, so any code reading it must run after initViews.
     */
    PreferenceHelper settingsStore;

    /**
     * Created when the field is initialised; one instance is shared by all four switches.
     */
    private SlideListener switchListener = new MessageSwitchListener(this);

    /**
     * Takes the receive switch state; passing false makes the limit, audio and vibration switches
     * non-slideable in whatever position they hold.
     */
    final void setSwitchesSlideable(boolean receiveStatus) {
        receiveLimitSwitch.setSlideable(receiveStatus);
        audioRemindSwitch.setSlideable(receiveStatus);
        vibrationRemindSwitch.setSlideable(receiveStatus);
    }

    final void initTitleBar(){
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        // 指定通知栏icon
        builder.statusBarDrawable = R.drawable.ic_launcher;
        // 指定通知点击后自动处理
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;

        // notificationDefaults is set only when at least one of the two switches is open; with
        // both closed it is left untouched. Example: audio on and vibration off gives
        // DEFAULT_SOUND alone, and both on gives DEFAULT_SOUND | DEFAULT_VIBRATE.
        if (audioRemindSwitch.isOpen() || vibrationRemindSwitch.isOpen()) {
            builder.notificationDefaults = audioRemindSwitch.isOpen() && vibrationRemindSwitch.isOpen() ? Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE
                    : (audioRemindSwitch.isOpen() ? Notification.DEFAULT_SOUND : Notification.DEFAULT_VIBRATE);
        }

        // 使用自定义样式
        JPushInterface.setPushNotificationBuilder(1, builder);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_message_setting);

        settingsStore = PreferenceHelper.getInstance(this);
        titleView.setText(R.string.message_setting_title);
        receiveSwitch.setSlideListener(switchListener);
        receiveLimitSwitch.setSlideListener(switchListener);
        audioRemindSwitch.setSlideListener(switchListener);
        vibrationRemindSwitch.setSlideListener(switchListener);

        receiveSwitch.setOpen(settingsStore.getBoolean("receiverMsg", true));
        receiveLimitSwitch.setOpen(settingsStore.getBoolean("receiveLimit", true));
        audioRemindSwitch.setOpen(settingsStore.getBoolean("receiveAudioRemind", true));
        vibrationRemindSwitch.setOpen(settingsStore.getBoolean("receiveVibrationRemind", true));
        // Runs after the four stored states are applied, so the lock follows the saved receive
        // setting.
        setSwitchesSlideable(receiveSwitch.isOpen());
    }
}
