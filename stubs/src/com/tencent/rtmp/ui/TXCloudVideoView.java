/* Stand-in for the LiteAV player SDK (com.tencent.rtmp.ui.TXCloudVideoView, not served): the view a
 * TXLivePlayer renders into. Nothing is decoded on this host, so it is an empty FrameLayout for layouts. */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Releases the rendering surface; this stand-in holds none, so it only drops its children. */
    public void onDestroy() {
        removeAllViews();
    }
}
