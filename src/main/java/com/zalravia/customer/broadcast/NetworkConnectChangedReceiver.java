/*
 * Reacts to any broadcast it receives by asking NetUtils for the current network type, logging it,
 * and showing a short toast only for the 2G and no-connection results; every other type, including
 * values outside the listed codes, only produces the log line. The intent's action and extras are
 * never read, so all registered actions trigger the same check.
 */
package com.zalravia.customer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalravia.customer.utils.NetUtils;
import com.zalravia.customer.utils.ToastTools;

public class NetworkConnectChangedReceiver extends BroadcastReceiver{
    /**
     * 我们只在这个类定义需要判断的网络的类型，再次不做过多的判断,如果需要，自己添加
     */
    public static class Net {
        /**
         * These codes must match what NetUtils.getNetWorkStatus returns; connected types run 0 to
         * 4 and NETWORK_NONE is -1.
         */
        public static final int NETWORK_WIFI = 0;
        public static final int NETWORK_UNKNOWN = 1;
        public static final int NETWORK_2G = 2;
        public static final int NETWORK_3G = 3;
        public static final int NETWORK_4G = 4;
        public static final int NETWORK_NONE = -1;
    }

    private static final String TAG = "NetworkChangedReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        int netWorkState = NetUtils.getNetWorkStatus(context);
        Log.e(TAG, "onReceive: 当前网络 "+ netWorkState);

        // WIFI, unknown, 3G, 4G and default all just break, so adding a message for them means
        // filling in that case.
        switch (netWorkState) {
            case Net.NETWORK_UNKNOWN:
                break;
            case Net.NETWORK_WIFI:
                break;
            case Net.NETWORK_2G:
                ToastTools.showShort("当前网络糟糕，请检查网络环境");
                break;
            case Net.NETWORK_3G:
                break;
            case Net.NETWORK_4G:
                break;
            case Net.NETWORK_NONE:
                ToastTools.showShort("当前网络无连接，请检查网络环境");
                break;
            default:
                break;
        }
    }
}
