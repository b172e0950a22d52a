// Stand-in for Tencent IM SDK's V2TIMConversationManager: the logged-in user's C2C conversations, in memory.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;
import static com.tencent.imsdk.v2.V2TIMManager.*;

/**
 * Conversations live in memory only, with no server; each call except addConversationListener
 * fails with 6014 while no user is set.
 */
public class V2TIMConversationManager {
    static final V2TIMConversationManager I = new V2TIMConversationManager();

    public void addConversationListener(V2TIMConversationListener l) { convListeners.add(l); }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> cb) {
        if (user == null) { fail(cb, 6014, "not logged in"); return; }
        List<V2TIMConversation> all = new ArrayList<>();
        for (V2TIMConversation c : convs(user).values()) if (c.getLastMessage() != null || !c.draft.isEmpty()) all.add(c);
        all.sort((a, b) -> Long.compare(b.order, a.order));
        // Here nextSeq is a plain offset into the list sorted by descending order: with 25 listed,
        // nextSeq 20 and count 10 yield items 20 to 24, next 25, finished.
        int from = (int) Math.min(nextSeq, all.size()), to = Math.min(from + count, all.size());
        ok(cb, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> cb) {
        if (user == null) { fail(cb, 6014, "not logged in"); return; }
        V2TIMConversation c = convs(user).get(conversationID);
        if (c == null) fail(cb, 6017, "conversation not found"); else ok(cb, c);
    }

    public void deleteConversation(String conversationID, V2TIMCallback cb) {
        if (user == null) { fail(cb, 6014, "not logged in"); return; }
        V2TIMConversation c = convs(user).remove(conversationID);
        if (c != null && c.getUnreadCount() > 0) changed(user, null, false);
        ok(cb);
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback cb) {
        if (user == null) { fail(cb, 6014, "not logged in"); return; }
        String text = draftText == null ? "" : draftText;
        V2TIMConversation c = convs(user).get(conversationID);
        boolean isNew = c == null && !text.isEmpty() && conversationID.startsWith("c2c_");
        if (isNew) c = conv(user, conversationID.substring(4), true);
        if (c != null && !c.draft.equals(text)) {
            c.draft = text;
            c.draftTime = text.isEmpty() ? 0 : System.currentTimeMillis() / 1000;
            if (!text.isEmpty()) c.order = ++seq;
            changed(user, c, isNew);
        }
        ok(cb);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> cb) {
        if (user == null) { fail(cb, 6014, "not logged in"); return; }
        ok(cb, unread(user));
    }
}
