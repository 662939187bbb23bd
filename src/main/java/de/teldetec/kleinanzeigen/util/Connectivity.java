/*
 * Turns the active network into a short label. It reads ConnectivityManager's active NetworkInfo,
 * settles "no connection", Wi-Fi and non-mobile types first, and only then maps the mobile subtype
 * to a generation.
 */
package de.teldetec.kleinanzeigen.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Describes the network the device is connected to.
 */
public final class Connectivity {

    private Connectivity() {
    }

    /**
     * The class of the active network: "WIFI", "2G", "3G" or "4G", "-" without a connection and
     * "?" for any other network.
     */
    public static String getNetworkClass(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may return null, and so may getActiveNetworkInfo without a network;
        // both cases end up as "-".
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // A network that is present but still connecting counts as no connection.
        if (info == null || !info.isConnected()) {
            return "-";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Ethernet, Bluetooth and VPN types are among those that end here as "?".
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "?";
        }
        // The subtype tells which radio technology the mobile network uses; TYPE_MOBILE alone does
        // not give the generation.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            // Any subtype not listed above, including an unknown one, gives "?".
            default:
                return "?";
        }
    }
}
