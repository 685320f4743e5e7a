/* Stand-in for the Baidu Location SDK (com.baidu.location.LocationClient, not served; the real SDK reads
 * the device's GPS, cell and Wi-Fi in native code): the client MyApplication keeps in mLocationClient.
 * It keeps its options and started state, but this host has no location device, so it never gets a fix
 * and never reports one. */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

    private final Context context;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
    }

    /** Asks for a fix now; with no location device there is none to give. */
    public void requestLocation() {
    }
}
