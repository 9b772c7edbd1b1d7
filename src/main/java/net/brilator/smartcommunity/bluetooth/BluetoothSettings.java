/*
 * Holds process-wide static settings: one name string plus four key strings, each paired with a
 * mutable boolean flag that any class can read or set.
 */
package net.brilator.smartcommunity.bluetooth;

/**
 * @ClassName BluetoothSettings
 * @Description 蓝牙设置
 */
public class BluetoothSettings {
    public static String prefsName = "BluetoothChatSetting";
    public static String sendModeKey = "SETTING_SEND_MODE";
    public static boolean sendModeEnabled = false;
    public static String loopbackKey="SETTING_LOOPBACK";
    /**
     * Left unassigned, so this and the next two flags start false by Java field default.
     */
    public static boolean loopbackEnabled;
    public static String secureConnectKey = "SETTING_SECURE_CONNECT";
    public static boolean secureConnectEnabled;
    public static String fixChannelKey="SETTING_FIX_CHANNEL";
    public static boolean fixChannelEnabled;
}
