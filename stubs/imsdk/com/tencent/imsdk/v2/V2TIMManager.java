// Stand-in for Tencent IM SDK's V2TIMManager: in-memory IM shared by every user of this process, no server.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import java.util.*;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();
    static final Map<String, Map<String, V2TIMConversation>> STORE = new HashMap<>();
    static final List<V2TIMAdvancedMsgListener> msgListeners = new ArrayList<>();
    static final List<V2TIMConversationListener> convListeners = new ArrayList<>();
    static String user;
    static long seq, lastTotal;
    private static Context app;

    public static V2TIMManager getInstance() { return INSTANCE; }
    public static V2TIMMessageManager getMessageManager() { return V2TIMMessageManager.I; }
    public static V2TIMConversationManager getConversationManager() { return V2TIMConversationManager.I; }

    /**
     * sdkAppID and config are ignored and true is always returned, whereas the SDK itself can fail
     * and return false.
     */
    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config) {
        Context c = context.getApplicationContext();
        if (c != app) { app = c; user = null; msgListeners.clear(); convListeners.clear(); }
        return true;
    }

    public void login(String userID, String userSig, V2TIMCallback cb) {
        // Any non-empty userSig is accepted, whereas the SDK has the server verify the signature
        // and fails a login with a bad one.
        if (TextUtils.isEmpty(userID) || TextUtils.isEmpty(userSig)) { fail(cb, 6017, "invalid userID or userSig"); return; }
        user = userID;
        lastTotal = unread(userID);
        ok(cb);
    }

    public void logout(V2TIMCallback cb) { user = null; ok(cb); }

    public String getLoginUser() { return user; }

    static void post(Runnable r) { new Handler(Looper.getMainLooper()).post(r); }
    static void ok(V2TIMCallback cb) { if (cb != null) post(cb::onSuccess); }
    static <T> void ok(V2TIMValueCallback<T> cb, T v) { if (cb != null) post(() -> cb.onSuccess(v)); }
    static void fail(V2TIMCallback cb, int code, String desc) { if (cb != null) post(() -> cb.onError(code, desc)); }
    static void fail(V2TIMValueCallback<?> cb, int code, String desc) { if (cb != null) post(() -> cb.onError(code, desc)); }

    static Map<String, V2TIMConversation> convs(String owner) { return STORE.computeIfAbsent(owner, k -> new LinkedHashMap<>()); }

    static V2TIMConversation conv(String owner, String peer, boolean create) {
        String id = "c2c_" + peer;
        V2TIMConversation c = convs(owner).get(id);
        if (c == null && create) convs(owner).put(id, c = new V2TIMConversation(id, peer));
        return c;
    }

    static long unread(String owner) {
        long n = 0;
        for (V2TIMConversation c : convs(owner).values()) n += c.getUnreadCount();
        return n;
    }

    static void changed(String owner, V2TIMConversation c, boolean isNew) {
        post(() -> {
            if (!owner.equals(user)) return;
            List<V2TIMConversation> one = c == null ? null : Collections.singletonList(c);
            long total = unread(owner);
            boolean totalChanged = total != lastTotal;
            lastTotal = total;
            for (V2TIMConversationListener l : new ArrayList<>(convListeners)) {
                if (one != null) { if (isNew) l.onNewConversation(one); else l.onConversationChanged(one); }
                if (totalChanged) l.onTotalUnreadMessageCountChanged(total);
            }
        });
    }
}
