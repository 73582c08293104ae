/*
 * Finds a device MAC address string and caches it in the static macAddress, which getMacAddress2
 * fills on first use. It first asks NetworkInterface for eth1, then wlan0. If that yields nothing,
 * initMacAddress reads sysfs through a shell command on Android M and later, then eth0's sysfs
 * file, then the interface list; below M it asks WifiManager. Callers get "" when every source
 * fails.
 */
package ad.utils;

import app.ad.util.ContextProvider;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Iterator;

public final class MacAddressUtils {
    /**
     * Empty means not found yet; getMacAddress2 retries all sources on every call while it stays
     * empty.
     */
    public static  String macAddress="";
    public static  final String MAC_TAG = "p";
    public static void initMacAddress() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            macAddress = readWlanMacFromShell();
        } else {
            Context ctx = ContextProvider.getInstance().getContext();
            if (ctx != null) {
                macAddress = getWifiMacAddress((WifiManager) ctx.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
            }
        }
    }
    /**
     * Formats each byte as "%02X:" and drops the trailing colon. Formatter prints a negative Byte
     * as its unsigned value, so -1 becomes "FF", giving e.g. "0A:1B:FF:00:12:34". A
     * SocketException leaves macAddress unchanged.
     */
    public static void readEth1OrWlanMac() {
        byte[] mac;
        StringBuffer buf = new StringBuffer();
        try {
            NetworkInterface networkInterface = NetworkInterface.getByName("eth1");
            if (networkInterface == null) {
                 networkInterface = NetworkInterface.getByName("wlan0");
            }
            if (networkInterface == null) {
                return;
            }
            mac = networkInterface.getHardwareAddress();
            if (mac == null || mac.length <= 0) {
                return;
            }
            int length = mac.length;
            for (int i = 0;i < length; i++) {
                buf.append(String.format("%02X:", new Object[]{Byte.valueOf(mac[i])}));
            }

            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }

            macAddress = buf.toString();

           } catch(SocketException e){
           }
    }
    /**
     * Tries the eth1/wlan0 interfaces first and falls back to initMacAddress only when that leaves
     * the value empty.
     */
    public static  String getMacAddress2(){
        if (TextUtils.isEmpty(macAddress)) {
            readEth1OrWlanMac();
             if (TextUtils.isEmpty(macAddress)) {
                initMacAddress();
            }
        }
        return macAddress;

    }


    /**
     * Only the first output line of the shell read is kept. If it is empty, eth0's file is
     * upper-cased and cut to 17 characters, the length of "XX:XX:XX:XX:XX:XX". A shorter or
     * unreadable file throws, and the method then returns the interface-list result instead.
     */
    public static String readWlanMacFromShell() {
        String result = "";
        try {
            Process process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(process.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            // Only the first line of the output is used
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    result = line.trim();
                    break;
                }
            }
        } catch (Exception e) {


        }
        if (TextUtils.isEmpty(result)) {
            try {
                result =  MacAddressUtils.readFileText("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
            } catch (Exception e2) {
                return readWlanMacFromInterfaces();
            }
        }
        return result;
    }

    /**
     * Scans every interface for the name wlan0, ignoring case. It returns "" when none exists,
     * when it has no hardware address, or on any exception.
     */
    public static String readWlanMacFromInterfaces() {
        NetworkInterface wlan0 = null;
        String result = "";
        try {
            Iterator it = Collections.list(NetworkInterface.getNetworkInterfaces()).iterator();
            while (it.hasNext()) {
                NetworkInterface intf = (NetworkInterface) it.next();
                if (intf.getName().equalsIgnoreCase("wlan0")) {
                    wlan0 = intf;

                    break;
                }
            }
            if (wlan0 == null) {
                return result;
            }
            byte[] mac = wlan0.getHardwareAddress();
            if (mac == null) {
                return result;
            }
            StringBuilder buf = new StringBuilder();
            int length = mac.length;
            for (int i = 0; i < length; i++) {
                buf.append(String.format("%02X:", new Object[]{Byte.valueOf(mac[i])}));
            }


            if (buf.length() > 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            return buf.toString();

        } catch (Exception ex) {
            return result;
        }
    }

    /**
     * Returns "" for an empty address or any exception, including a null WifiManager.
     */
    public static String getWifiMacAddress(WifiManager wifi) {
        try {
            String mac = wifi.getConnectionInfo().getMacAddress();
            if (TextUtils.isEmpty(mac)) {
                return "";
            }
            return mac;
        } catch (Exception e) {
            return "";
        }
    }
    public static String readFileText(String file) throws Exception {
        FileReader fr = new FileReader(file);
        String text = readAll(fr);
        fr.close();
        return text;
    }
    public static String readAll(Reader reader) throws Exception {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[4096];
        // Reads in 4096-character chunks until read returns -1, appending only the r characters
        // actually read each time.
        for (int r = reader.read(buf); r >= 0; r = reader.read(buf)) {
            sb.append(buf, 0, r);
        }
        return sb.toString();
    }
}
