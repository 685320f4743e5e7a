/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMFriendshipManager; the served SDK needs native
 * libraries the JVM host cannot load): changing the logged-in user's profile. */
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {

    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the logged-in user's nickname (TIM_PROFILE_TYPE_KEY_NICK) and avatar URL
     * (TIM_PROFILE_TYPE_KEY_IMAGEURL), both strings. Any other key, or a value that is not a string, changes
     * nothing and is reported to onError.
     */
    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        TIMManager.getInstance().modifySelfProfile(profileMap, callback);
    }
}
