/* Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapStatusUpdate, not served): a change of a map's
 * status, applied by BaiduMap.animateMapStatus. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
