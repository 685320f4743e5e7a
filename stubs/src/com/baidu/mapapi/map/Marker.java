/* Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.Marker, not served): a marker on a BaiduMap, made
 * by addOverlay from its MarkerOptions. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker {

    final LatLng position;
    final BitmapDescriptor icon;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
    }
}
