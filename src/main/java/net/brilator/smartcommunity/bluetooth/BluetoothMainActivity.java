/*
 * Turns Bluetooth on if needed, lets the user pick a nearby device and shows that device's name
 * and address. onCreate starts one of two requests. onActivityResult chains the enable request
 * (code 2) into the device list (code 1), and closes the screen on any result other than
 * RESULT_OK.
 */
package net.brilator.smartcommunity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * @ClassName BluetoothMainActivity
 * @Description 蓝牙：打开蓝牙，选择设备并显示其名称和地址
 */
public class BluetoothMainActivity extends Activity {
    private TextView deviceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
        // A null default adapter means the device has no Bluetooth, so the screen closes before
        // any view is set.
        if (bluetooth == null) {
            Toast.makeText(this, "本机不支持蓝牙", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        deviceText = new TextView(this);
        setContentView(deviceText);
        if (bluetooth.isEnabled()) {
            startActivityForResult(new Intent(this, DeviceListActivity.class), 1);
        } else {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancel from either the enable prompt or the device list closes this screen.
        if (resultCode != RESULT_OK) {
            finish();
        } else if (requestCode == 2) {
            startActivityForResult(new Intent(this, DeviceListActivity.class), 1);
        } else {
            // The device comes back under EXTRA_DEVICE, which is the key DeviceListActivity puts
            // it under.
            BluetoothDevice device = data.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            deviceText.setText(device.getName() + "\n" + device.getAddress());
        }
    }
}
