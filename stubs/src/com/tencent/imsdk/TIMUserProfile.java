/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMUserProfile; the served SDK needs native libraries the
 * JVM host cannot load): a user's nickname and avatar URL, as set by TIMFriendshipManager.modifySelfProfile
 * under the profile keys below. */
package com.tencent.imsdk;

public class TIMUserProfile {

    public static final String TIM_PROFILE_TYPE_KEY_NICK = "Tag_Profile_IM_Nick";
    public static final String TIM_PROFILE_TYPE_KEY_IMAGEURL = "Tag_Profile_IM_Image";

    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    TIMUserProfile copy() {
        TIMUserProfile copy = new TIMUserProfile(identifier);
        copy.nickName = nickName;
        copy.faceUrl = faceUrl;
        return copy;
    }

    public String getNickName() {
        return nickName;
    }

    void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }
}
