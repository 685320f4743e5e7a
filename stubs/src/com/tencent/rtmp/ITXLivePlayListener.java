/* Stand-in for the LiteAV player SDK (com.tencent.rtmp.ITXLivePlayListener, not served; the real SDK is
 * native): the listener a TXLivePlayer reports its play events to. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    /** A play event: one of the TXLiveConstants PLAY_EVT_* / PLAY_ERR_* codes, with its values. */
    void onPlayEvent(int event, Bundle param);

    /** Network status of the stream. */
    void onNetStatus(Bundle status);
}
