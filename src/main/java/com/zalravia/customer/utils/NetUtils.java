/*
 * Reads the active network from the system ConnectivityManager through getActiveNetworkInfo, which
 * both public checks share. isConnected reports only whether that network is connected, while
 * getNetWorkStatus goes on to classify it. Classification checks the connection first, then the
 * transport type, then the radio subtype for mobile networks, so any connected transport other
 * than Wi-Fi or mobile falls to NETWORK_UNKNOWN.
 */
package com.zalravia.customer.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.zalravia.customer.broadcast.NetworkConnectChangedReceiver;

/**
 * Connectivity checks through ConnectivityManager.
 */
public class NetUtils {

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A null result, from a missing service or no active network, counts as disconnected, as
        // does a network that is still connecting.
        return info != null && info.isConnected();
    }

    /**
     * The kind of the active connection, as one of the NetworkConnectChangedReceiver.Net codes:
     * NETWORK_NONE when not connected, NETWORK_WIFI, NETWORK_2G / 3G / 4G for a mobile network
     * by its radio type, NETWORK_UNKNOWN for anything else.
     */
    public static int getNetWorkStatus(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return NetworkConnectChangedReceiver.Net.NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkConnectChangedReceiver.Net.NETWORK_WIFI;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return NetworkConnectChangedReceiver.Net.NETWORK_UNKNOWN;
        }
        // Example: a mobile network reporting NETWORK_TYPE_HSPA returns NETWORK_3G, while a
        // subtype not listed, such as NETWORK_TYPE_NR or NETWORK_TYPE_UNKNOWN, returns
        // NETWORK_UNKNOWN.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return NetworkConnectChangedReceiver.Net.NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return NetworkConnectChangedReceiver.Net.NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN is grouped with LTE here, so it reports NETWORK_4G.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return NetworkConnectChangedReceiver.Net.NETWORK_4G;
            default:
                return NetworkConnectChangedReceiver.Net.NETWORK_UNKNOWN;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService may yield null, which is mapped to null so callers treat it as no
        // network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
