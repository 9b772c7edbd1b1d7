/*
 * Lets the user edit the server base URL. The field starts with ServerConfig.baseUrl, and the OK
 * button stores a non-empty entry both in ServerConfig.baseUrl and in preferences under
 * server_url, then opens MainActivity and finishes. It extends plain Activity, so no title bar
 * setup runs here.
 */
package net.brilator.smartcommunity.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.brinelin.library.common.ActivityHelper;
import com.brinelin.library.common.PreferenceHelper;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import net.brilator.smartcommunity.R;
import net.brilator.smartcommunity.http.ServerConfig;

@ContentView(R.layout.activity_config)
public class ConfigActivity extends Activity {

    @ViewInject(R.id.et_url)
    EditText urlEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before urlEditText is read, or the field would still be null.
        ViewUtils.inject(this);
        urlEditText.setText(ServerConfig.baseUrl);
    }

    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        // Empty input is ignored and the screen stays open.
        if (!TextUtils.isEmpty(urlEditText.getText())) {
            ServerConfig.baseUrl = urlEditText.getText().toString();
            PreferenceHelper.getInstance(this).saveString("server_url", ServerConfig.baseUrl);
            ActivityHelper.startActivity(this, MainActivity.class);
            finish();
        }
    }
}
