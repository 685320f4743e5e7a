/* Stand-in for the LiteAV player SDK (com.tencent.rtmp.TXLiveConstants, not served): the event codes a
 * TXLivePlayer reports and the Bundle keys of its progress event. */
package com.tencent.rtmp;

public class TXLiveConstants {

    /** Playback has begun. */
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    /** Progress of an on-demand video; the Bundle holds EVT_PLAY_PROGRESS and EVT_PLAY_DURATION. */
    public static final int PLAY_EVT_PLAY_PROGRESS = 2005;
    /** Playback has reached its end. */
    public static final int PLAY_EVT_PLAY_END = 2006;
    /** The connection was lost and could not be restored. */
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;

    /** Bundle key of PLAY_EVT_PLAY_PROGRESS: position in seconds. */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    /** Bundle key of PLAY_EVT_PLAY_PROGRESS: length in seconds. */
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";
}
