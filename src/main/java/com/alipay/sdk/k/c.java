/*
 * Collects device identifiers once into a lazily created shared instance, normalising the device
 * and subscriber IDs to 15 characters and the MAC to a fallback. A static helper maps the active
 * network to a value of f. Getters replace missing IDs with fifteen zeros, so callers always
 * receive a 15-character string.
 */
package com.alipay.sdk.k;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public final class c {

    /**
     * Used as the MAC whenever none could be read.
     */
    private static final String a = "00:00:00:00:00:00";
    private String b;
    private String c;
    private String d;
    /**
     * Created on the first call to a(Context). The context passed on later calls is ignored.
     */
    private static c e = null;

    private void a(String subscriberId) {
        if (subscriberId != null) {
            // Pads with zeros and cuts to exactly 15 characters: "12345" becomes
            // "123450000000000".
            subscriberId = (subscriberId + "000000000000000").substring(0, 15);
        }
        this.b = subscriberId;
    }

    private String d() {
        String result = b() + "|";
        String subscriptId = a();
        if (TextUtils.isEmpty(subscriptId)) {
            result += "000000000000000";
        } else {
            result += subscriptId;
        }
        return result;
    }

    public static f b(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
        f networkType;
        try {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();

            // Type 0 is a mobile connection, whose subtype is mapped by f.a, and type 1 is Wi-Fi.
            // No active network, or any exception such as a null manager, yields NONE.
            if (networkInfo != null && networkInfo.getType() == 0) {
                networkType = f.a(networkInfo.getSubtype());
            } else if (networkInfo != null && networkInfo.getType() == 1) {
                networkType = f.WIFI;
            } else {
                networkType = f.NONE;
            }
        } catch (Exception ex) {
            networkType = f.NONE;
        }

        return networkType;
    }

    private void b(String deviceId) {
        if (deviceId != null) {
            byte[] bytes = deviceId.getBytes();
            for (int i = 0; i < bytes.length; i++) {
                // Non-digit bytes become '0': "35A9" becomes "3509" and is then padded to 15
                // characters.
                if ((bytes[i] < '0') || (bytes[i] > '9')) {
                    bytes[i] = '0';
                }
            }
            deviceId = new String(bytes);
            deviceId = (deviceId + "000000000000000").substring(0, 15);
        }
        this.c = deviceId;
    }

    public static c a(Context context) {
        if (e == null) {
            e = new c(context);
        }
        return e;
    }

    public static String c(Context context) {
        c deviceInfo = a(context);
        String result = deviceInfo.b() + "|";
        String subscriptId = deviceInfo.a();
        if (TextUtils.isEmpty(subscriptId)) {
            result += "000000000000000";
        } else {
            result += subscriptId;
        }
        // b() always returns 15 characters, so the first eight characters are all device-ID digits
        // and the subscriber part never appears in the result.
        result = result.substring(0, 8);
        return result;
    }

    public final String a() {
        // Fills in the default lazily, so an empty or failed read still returns fifteen zeros
        // rather than null.
        if (TextUtils.isEmpty(b)) {
            b = "000000000000000";
        }
        return b;
    }

    public final String b() {
        if (TextUtils.isEmpty(c)) {
            c = "000000000000000";
        }
        return c;
    }

    private c(Context context) {
        // An exception at any step skips the later reads; for example, if getDeviceId throws, c
        // and b stay null, and the getters later return zeros.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
            this.b(tm.getDeviceId());
            this.a(tm.getSubscriberId());
            WifiManager wifiMan = (WifiManager) context.getSystemService("wifi");
            WifiInfo wifiInfo = wifiMan.getConnectionInfo();
            d = wifiInfo.getMacAddress();
        } catch (Exception ex) {
        } finally {
            // The finally block guarantees d is never empty, even when the Wi-Fi lookup throws.
            if (TextUtils.isEmpty(d)) {
                d = a;
            }
        }
    }

    public final String c() {
        return d;
    }
}
