/*
 * Holds one Bluetooth device's address, name and signal strength as an int.
 */
package net.brilator.smartcommunity.model;

public class BluetoothInfo extends EntityBase {

    private static final long serialVersionUID = 6010125617731994028L;

	public String bluetoothAddress;
    public String bluetoothName;
    public int bluetoothRssi;
}
