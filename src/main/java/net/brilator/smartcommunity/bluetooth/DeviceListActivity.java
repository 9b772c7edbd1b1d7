/*
 * Scans for nearby Bluetooth devices and returns the one the user taps. onCreate builds the list,
 * registers a receiver for found-device broadcasts and starts discovery. Each broadcast adds a row
 * to the adapter, and a tap sets the result and finishes. onDestroy stops discovery and removes
 * the receiver.
 */
package net.brilator.smartcommunity.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * @ClassName DeviceListActivity
 * @Description 搜索附近的蓝牙设备，点选后返回该设备
 */
public class DeviceListActivity extends Activity implements AdapterView.OnItemClickListener {
    private DeviceListAdapter adapter;
    private final BroadcastReceiver foundReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // RSSI falls back to Short.MIN_VALUE when the broadcast carries none.
            adapter.addDevice((BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE),
                    intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE));
            // Redraws the list so the new device shows.
            adapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        // The adapter is assigned before the receiver is registered, because onReceive uses it.
        listView.setAdapter(adapter = new DeviceListAdapter(this));
        listView.setOnItemClickListener(this);
        setContentView(listView);
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        BluetoothAdapter.getDefaultAdapter().startDiscovery();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The chosen device goes back under EXTRA_DEVICE with RESULT_OK, and the caller reads it
        // in onActivityResult.
        setResult(RESULT_OK, new Intent().putExtra(BluetoothDevice.EXTRA_DEVICE, adapter.getDevice(position)));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Discovery is cancelled and the receiver unregistered here, pairing with the calls in
        // onCreate.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        unregisterReceiver(foundReceiver);
        super.onDestroy();
    }
}
