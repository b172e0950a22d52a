// Stand-in for Tencent IM SDK's V2TIMConversation: one user's C2C conversation with a peer, kept in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    final String id, peer;
    final List<V2TIMMessage> msgs = new ArrayList<>();
    String draft = "";
    long draftTime, order;

    V2TIMConversation(String id, String peer) { this.id = id; this.peer = peer; }

    void add(V2TIMMessage m) { msgs.add(m); order = ++V2TIMManager.seq; }

    public String getConversationID() { return id; }
    public String getUserID() { return peer; }
    public String getShowName() { return peer; }
    /**
     * This is always empty in this stub, whereas the SDK gives the peer's avatar URL.
     */
    public String getFaceUrl() { return ""; }
    public String getDraftText() { return draft; }
    public long getDraftTimestamp() { return draftTime; }
    public V2TIMMessage getLastMessage() { return msgs.isEmpty() ? null : msgs.get(msgs.size() - 1); }

    public int getUnreadCount() {
        int n = 0;
        for (V2TIMMessage m : msgs) if (!m.self && !m.read) n++;
        return n;
    }
}
