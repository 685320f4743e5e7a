/* Stand-in for the Tencent IM SDK (com.tencent.imsdk.TIMMessage; the served SDK needs native libraries the JVM
 * host cannot load): a message of elements; once sent it carries its sender and its conversation. */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {

    private final List<TIMElem> elements = new ArrayList<>();
    private String sender;
    private TIMConversation conversation;
    private long timestamp;

    public TIMMessage() {
    }

    /**
     * Adds an element; returns 0, or an error code when elem is null.
     */
    public int addElement(TIMElem elem) {
        if (elem == null) {
            return TIMManager.ERR_INVALID_PARAMETERS;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int i) {
        return i >= 0 && i < elements.size() ? elements.get(i) : null;
    }

    /**
     * The identifier of the user who sent the message; null before it is sent.
     */
    public String getSender() {
        return sender;
    }

    /**
     * Gets the sender's current profile (on the main thread).
     */
    public void getSenderProfile(TIMValueCallBack<TIMUserProfile> callback) {
        TIMManager.getInstance().getProfile(sender, callback);
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    void markSent(String sender, TIMConversation conversation, long timestamp) {
        this.sender = sender;
        this.conversation = conversation;
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TIMMessage{sender=").append(sender);
        if (conversation != null) {
            sb.append(", conversation=").append(conversation.getType()).append(':').append(conversation.getPeer());
        }
        sb.append(", timestamp=").append(timestamp).append(", elements=[");
        for (int i = 0; i < elements.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            TIMElem elem = elements.get(i);
            sb.append(elem.getType());
            if (elem instanceof TIMTextElem) {
                sb.append('(').append(((TIMTextElem) elem).getText()).append(')');
            } else if (elem instanceof TIMCustomElem) {
                byte[] data = ((TIMCustomElem) elem).getData();
                sb.append('(').append(data != null ? data.length : 0).append(" bytes)");
            }
        }
        return sb.append("]}").toString();
    }
}
