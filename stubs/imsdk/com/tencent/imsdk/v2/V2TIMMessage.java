// Stand-in for Tencent IM SDK's V2TIMMessage: one C2C message as seen by one of its two users.
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1, V2TIM_MSG_STATUS_SEND_SUCC = 2, V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    final String id;
    final int elemType;
    final Message message = new Message();
    String sender, userID;
    long seq = ++V2TIMManager.seq, timestamp = System.currentTimeMillis() / 1000;
    boolean self, read, peerRead;
    V2TIMTextElem text;
    V2TIMImageElem image;
    V2TIMLocationElem location;
    V2TIMVideoElem video;
    V2TIMCustomElem custom;

    V2TIMMessage(int elemType) { this(UUID.randomUUID().toString(), elemType); }
    private V2TIMMessage(String id, int elemType) { this.id = id; this.elemType = elemType; }

    V2TIMMessage copyFor(String peer) {
        V2TIMMessage m = new V2TIMMessage(id, elemType);
        m.sender = sender; m.userID = peer; m.seq = seq; m.timestamp = timestamp;
        m.text = text; m.image = image; m.location = location; m.video = video; m.custom = custom;
        m.message.setMessageStatus(V2TIM_MSG_STATUS_SEND_SUCC);
        return m;
    }

    public String getUserID() { return userID; }
    public long getTimestamp() { return timestamp; }
    public boolean isSelf() { return self; }
    public boolean isPeerRead() { return peerRead; }
    public int getStatus() { return message.getMessageStatus(); }
    public int getElemType() { return elemType; }
    /**
     * This is always null in this stub, whereas the SDK gives the sender's avatar URL.
     */
    public String getFaceUrl() { return null; }
    public V2TIMTextElem getTextElem() { return text; }
    public V2TIMImageElem getImageElem() { return image; }
    public V2TIMLocationElem getLocationElem() { return location; }
    public V2TIMCustomElem getCustomElem() { return custom; }
    public V2TIMVideoElem getVideoElem() { return video; }
    public Message getMessage() { return message; }

    public static class Message {
        private int status;
        public int getMessageStatus() { return status; }
        public void setMessageStatus(int s) { status = s; }
    }
}
