// Stand-in for Tencent IM SDK's V2TIMMessageManager: creates, stores and delivers C2C messages in memory.
package com.tencent.imsdk.v2;

import android.text.TextUtils;
import java.util.ArrayList;
import java.util.List;
import static com.tencent.imsdk.v2.V2TIMManager.*;

public class V2TIMMessageManager {
    static final V2TIMMessageManager I = new V2TIMMessageManager();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener l) { msgListeners.add(l); }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener l) { msgListeners.remove(l); }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage(1);
        m.text = new V2TIMTextElem(text);
        return m;
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        V2TIMMessage m = new V2TIMMessage(3);
        m.image = new V2TIMImageElem(imagePath);
        return m;
    }

    /**
     * The type argument is ignored in this stub; the SDK records it as the video's file type.
     */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        V2TIMMessage m = new V2TIMMessage(5);
        m.video = new V2TIMVideoElem(videoFilePath, duration, snapshotPath);
        return m;
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        V2TIMMessage m = new V2TIMMessage(7);
        m.location = new V2TIMLocationElem(desc, longitude, latitude);
        return m;
    }

    /**
     * The extension argument is dropped here, so it cannot be read back, unlike the SDK's custom
     * element, which keeps it.
     */
    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        V2TIMMessage m = new V2TIMMessage(2);
        m.custom = new V2TIMCustomElem(data, description);
        return m;
    }

    /**
     * groupID, priority, onlineUserOnly and offlinePushInfo are ignored: only one-to-one messages
     * go out and an empty receiver fails, whereas the SDK sends to the group named by groupID.
     */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              V2TIMOfflinePushInfo offlinePushInfo, V2TIMSendCallback<V2TIMMessage> cb) {
        String me = user;
        if (me == null) { fail(cb, 6014, "not logged in"); return msg.id; }
        if (TextUtils.isEmpty(receiver)) { fail(cb, 6017, "invalid receiver"); return msg.id; }
        msg.sender = me;
        msg.userID = receiver;
        msg.self = true;
        msg.seq = ++seq;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.message.setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        V2TIMMessage copy = msg.copyFor(me);
        boolean newMine = conv(me, receiver, false) == null, newTheirs = conv(receiver, me, false) == null;
        V2TIMConversation mine = conv(me, receiver, true), theirs = conv(receiver, me, true);
        mine.add(msg);
        theirs.add(copy);
        post(() -> {
            if (cb != null) cb.onProgress(100);
            msg.message.setMessageStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
            if (cb != null) cb.onSuccess(msg);
        });
        changed(me, mine, newMine);
        changed(receiver, theirs, newTheirs);
        post(() -> {
            if (receiver.equals(user)) for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) l.onRecvNewMessage(copy);
        });
        return msg.id;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> cb) {
        if (user == null) { fail(cb, 6014, "not logged in"); return; }
        V2TIMConversation c = conv(user, userID, false);
        List<V2TIMMessage> out = new ArrayList<>();
        for (int i = c == null ? -1 : c.msgs.size() - 1; i >= 0 && out.size() < count; i--) {
            V2TIMMessage m = c.msgs.get(i);
            if (lastMsg == null || m.seq < lastMsg.seq) out.add(m);
        }
        ok(cb, out);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback cb) {
        String me = user;
        if (me == null) { fail(cb, 6014, "not logged in"); return; }
        V2TIMConversation c = conv(me, userID, false);
        if (c != null && c.getUnreadCount() > 0) {
            for (V2TIMMessage m : c.msgs) m.read = true;
            changed(me, c, false);
            V2TIMConversation p = conv(userID, me, false);
            if (p != null) for (V2TIMMessage m : p.msgs) if (m.self) m.peerRead = true;
            V2TIMMessageReceipt r = new V2TIMMessageReceipt(me, System.currentTimeMillis() / 1000);
            post(() -> {
                if (!userID.equals(user)) return;
                List<V2TIMMessageReceipt> rs = new ArrayList<>();
                rs.add(r);
                for (V2TIMAdvancedMsgListener l : new ArrayList<>(msgListeners)) l.onRecvC2CReadReceipt(rs);
            });
        }
        ok(cb);
    }
}
