/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.broadcast.BroadcastManager, not served): the
 * in-process broadcasts by which the picker's preview tells the app about deletions. It keeps which
 * receivers listen for which actions; the stand-in preview deletes nothing, so nothing is sent. */
package com.luck.picture.lib.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BroadcastManager {

    private static BroadcastManager instance;

    private final Map<String, List<BroadcastReceiver>> receivers = new HashMap<>();

    private BroadcastManager() {
    }

    /** The one manager of the process. */
    public static synchronized BroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastManager();
        }
        return instance;
    }

    public synchronized void registerReceiver(BroadcastReceiver receiver, String... actions) {
        for (String action : actions) {
            List<BroadcastReceiver> list = receivers.get(action);
            if (list == null) {
                list = new ArrayList<>();
                receivers.put(action, list);
            }
            if (!list.contains(receiver)) {
                list.add(receiver);
            }
        }
    }

    public synchronized void unregisterReceiver(BroadcastReceiver receiver, String... actions) {
        for (String action : actions) {
            List<BroadcastReceiver> list = receivers.get(action);
            if (list != null) {
                list.remove(receiver);
                if (list.isEmpty()) {
                    receivers.remove(action);
                }
            }
        }
    }
}
