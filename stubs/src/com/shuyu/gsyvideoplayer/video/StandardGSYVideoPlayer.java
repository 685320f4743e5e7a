/* Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer, not served; the real
 * player decodes in native code): the video player view of the layouts, a FrameLayout that shows the cover
 * view it is given and keeps the address it is set up with, since nothing is decoded on this host. */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class StandardGSYVideoPlayer extends FrameLayout {

    private String url;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the video to play. Returns false for an empty address.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        return url != null && url.length() > 0;
    }

    /**
     * Starts playing the video set up. Nothing is decoded on this host, so the cover stays on show.
     */
    public void startPlayLogic() {
    }

    /**
     * Pauses the video; nothing plays on this host.
     */
    public void onVideoPause() {
    }

    /**
     * Goes on with a paused video; nothing plays on this host.
     */
    public void onVideoResume() {
    }

    /**
     * Stops playing and forgets the video.
     */
    public void release() {
        url = null;
    }

    /**
     * Shows view (the cover) over the whole player, in place of an earlier one.
     */
    public void setThumbImageView(View view) {
        removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
