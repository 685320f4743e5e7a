/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMGroupManager; the served SDK needs native libraries
 * the JVM host cannot load): joining and leaving groups for the logged-in user. */
package com.tencent.imsdk;

public class TIMGroupManager {

    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    private TIMGroupManager() {
    }

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the logged-in user a member of the group (joining one is a member already succeeds).
     */
    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        TIMManager.getInstance().joinGroup(groupId, reason, callback);
    }

    /**
     * Removes the logged-in user from the group; an error when not a member.
     */
    public void quitGroup(String groupId, TIMCallBack callback) {
        TIMManager.getInstance().quitGroup(groupId, callback);
    }
}
