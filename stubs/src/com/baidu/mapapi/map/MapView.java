/* Stand-in for the Baidu Map SDK (com.baidu.mapapi.map.MapView, not served; the real view renders in
 * native code): the map view of the layouts, an empty FrameLayout holding one BaiduMap. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /** Drops the map's info window; the view is not used after this. */
    public void onDestroy() {
        map.hideInfoWindow();
    }
}
