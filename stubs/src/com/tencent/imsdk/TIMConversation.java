/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMConversation; the served SDK needs native libraries
 * the JVM host cannot load): a conversation with a peer (a group id); messages are sent through it. */
package com.tencent.imsdk;

public class TIMConversation {

    private final TIMConversationType type;
    private final String peer;

    TIMConversation(TIMConversationType type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    /**
     * Sends msg as the logged-in user. The callback gets the sent message, or an error when not logged in,
     * the message is empty, or the user is not a member of the group.
     */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callback) {
        TIMManager.getInstance().sendMessage(this, msg, callback);
    }
}
