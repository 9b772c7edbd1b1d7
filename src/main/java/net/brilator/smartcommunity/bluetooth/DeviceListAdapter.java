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
    private ArrayList<Integer> rssis;
    private LayoutInflater inflater;
    final DeviceListActivity activity;

    public DeviceListAdapter(DeviceListActivity paramDeviceListActivity) {
        this.activity = paramDeviceListActivity;
        this.devices = new ArrayList<BluetoothDevice>();
        this.rssis = new ArrayList<Integer>();
        this.inflater = paramDeviceListActivity.getLayoutInflater();
    }

    /**
     * The position must be between 0 and getCount() - 1, or the list throws
     * IndexOutOfBoundsException.
     */
    public BluetoothDevice getDevice(int paramInt) {
        return (BluetoothDevice) this.devices.get(paramInt);
    }

    public void addDevice(BluetoothDevice paramBluetoothDevice, int paramInt) {
        // A device already in the list is skipped, so repeated discovery reports keep one row per
        // device, in first-seen order.
        if (!this.devices.contains(paramBluetoothDevice)) {
            this.devices.add(paramBluetoothDevice);
            this.rssis.add(paramInt);
        }
    }

    public int getCount() {
        return this.devices.size();
    }

    public Object getItem(int paramInt) {
        return (BluetoothDevice) this.devices.get(paramInt);
    }

    public long getItemId(int paramInt) {
        // The id is simply the row position, since the list only ever grows at its end.
        return paramInt;
    }

    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View vConvertView = this.inflater.inflate(R.layout.adapter_bluetooth_item, null);
        TextView ItemTextDeviceAddress = (TextView) vConvertView.findViewById(R.id.tv_deviceAddr);
        TextView ItemTextDeviceName = (TextView) vConvertView.findViewById(R.id.tv_deviceName);
        TextView ItemTextDeviceRSSI = (TextView) vConvertView.findViewById(R.id.tv_rssi);

        BluetoothDevice device = (BluetoothDevice) this.devices.get(paramInt);
        ItemTextDeviceAddress.setText(device.getAddress());
        ItemTextDeviceName.setText(device.getName());
        ItemTextDeviceRSSI.setText(String.valueOf(this.rssis.get(paramInt)));
        return vConvertView;
    }
}
