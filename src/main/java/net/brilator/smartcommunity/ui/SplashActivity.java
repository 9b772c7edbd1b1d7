/*
 * Shows a splash image for about two seconds, then opens MainActivity. onCreate registers with
 * AppManager, records whether the app version changed, sends a poster request through HttpSender
 * with SplashAdCallback, and starts a SplashCountDownTimer of 2000 ms with a 1000 ms interval
 * whose finish calls gotoMain. onDestroy cancels both the timer and the pending request so neither
 * acts after the screen closes.
 */
package net.brilator.smartcommunity.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.CountDownTimer2;
import com.brinelin.library.common.PreferenceHelper;
import com.brinelin.library.control.AppManager;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.util.LogUtils;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ApiUrls;
import net.brilator.smartcommunity.http.HttpSender;

public class SplashActivity extends Activity {
    ImageView splashView;
    CountDownTimer2 countDownTimer;
    protected boolean firstLaunch;
    int tickCount;

    /**
     * Starts MainActivity through ActivityHelper with request code 789; reached from the timer's
     * finish and from onActivityResult.
     */
    final void gotoMain() {
        ActivityHelper.startActivity(this, MainActivity.class, 789);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires activity_splash's root view to be an ImageView.
        splashView = (ImageView) View.inflate(this, R.layout.activity_splash, null);
        setContentView(splashView);
        AppManager.getInstance().addActivity(this);
        StatService.setLogSenderDelayed(10);
        firstLaunch = PreferenceHelper.getInstance(this).isVersionChanged();
        loadAppConfig();
        countDownTimer = new SplashCountDownTimer(this, 2000, 1000);
        countDownTimer.start();
    }

    /**
     * Taken from HttpSender right after posting so onDestroy can cancel the request.
     */
    private HttpHandler<String> httpHandler;

    @Override
    protected void onDestroy() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        if (httpHandler != null)
            httpHandler.cancel(true);
        super.onDestroy();
    }

    private void loadAppConfig() {
        // Adds the app_name string resource as the appName query parameter.
        String url = ApiUrls.posterPicUrl
                + "?appName=" + getString(R.string.app_name);
        HttpSender.getInstance().postNoBody(url, new SplashAdCallback(this));
        httpHandler = HttpSender.getInstance().getHandler();
    }

    /**
     * Fades the view from 0.9 to full opacity over 100 ms, with SplashAnimationListener receiving
     * the animation callbacks.
     */
    public void alphaAnimation(View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.9f, 1.0f);
        alphaAnimation.setDuration(100);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new SplashAnimationListener(this));
    }

    /**
     * Any result returning here moves on to MainActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("----->Splash()---->ddddddddddddddd");
        gotoMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        LogUtils.i("----->onResume()---->ddddddddddddddd");
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
