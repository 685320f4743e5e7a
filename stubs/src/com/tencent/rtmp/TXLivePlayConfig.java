/* Stand-in for the LiteAV player SDK (com.tencent.rtmp.TXLivePlayConfig, not served): the buffer settings
 * handed to TXLivePlayer.setConfig. The stand-in player decodes nothing, so they are only kept. */
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean autoAdjustCacheTime;
    /** Seconds. */
    private float minAutoAdjustCacheTime;
    /** Seconds. */
    private float maxAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        this.autoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(float minAutoAdjustCacheTime) {
        this.minAutoAdjustCacheTime = minAutoAdjustCacheTime;
    }

    public void setMaxAutoAdjustCacheTime(float maxAutoAdjustCacheTime) {
        this.maxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
    }
}
