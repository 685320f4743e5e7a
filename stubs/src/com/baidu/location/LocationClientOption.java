/* Stand-in for the Baidu Location SDK (com.baidu.location.LocationClientOption, not served; the real SDK
 * is native): the options of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {

    /** Milliseconds between location requests once the client is started; 0 asks once. */
    private int scanSpan;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
