/*
 * Backs a list view of discovered Bluetooth devices, keeping devices and their signal strengths in
 * two parallel lists filled through addDevice and drawn row by row in getView. A position indexes
 * both lists together, so getDevice, getItem and getView all read the same entry.
 */
package net.brilator.smartcommunity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.brilator.smartcommunity.R;

/**
 * @ClassName DeviceListAdapter
 * @Description SPP蓝牙列表Adapter
 */
class DeviceListAdapter extends BaseAdapter {
    private ArrayList<BluetoothDevice> devices;
    /**
     * Parallel to devices: index i holds the RSSI given when device i was first added.
     */
    private ArrayList<Integer> rssis;
    private LayoutInflater inflater;
    final DeviceListActivity activity;

    public DeviceListAdapter(DeviceListActivity activity) {
        this.activity = activity;
        this.devices = new ArrayList<BluetoothDevice>();
        this.rssis = new ArrayList<Integer>();
        this.inflater = activity.getLayoutInflater();
    }

    public BluetoothDevice getDevice(int position) {
        return this.devices.get(position);
    }

    public void addDevice(BluetoothDevice device, int rssi) {
        // A device already in the list is skipped, so a repeat sighting keeps its first RSSI
        // rather than updating it.
        if (!this.devices.contains(device)) {
            this.devices.add(device);
            this.rssis.add(rssi);
        }
    }

    public int getCount() {
        return this.devices.size();
    }

    public Object getItem(int position) {
        return this.devices.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; convertView is not reused.
        View view = this.inflater.inflate(R.layout.adapter_bluetooth_item, null);
        TextView addressText = (TextView) view.findViewById(R.id.tv_deviceAddr);
        TextView nameText = (TextView) view.findViewById(R.id.tv_deviceName);
        TextView rssiText = (TextView) view.findViewById(R.id.tv_rssi);

        BluetoothDevice device = this.devices.get(position);
        addressText.setText(device.getAddress());
        nameText.setText(device.getName());
        rssiText.setText(String.valueOf(this.rssis.get(position)));
        return view;
    }
}
