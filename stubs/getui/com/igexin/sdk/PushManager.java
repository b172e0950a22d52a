// Stand-in for Getui's PushManager: no Getui server; a client id is made once per install and
// handed to the registered GTIntentService, and the push on/off switch is kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> service;
    private String cid;

    public static PushManager getInstance() { return INSTANCE; }

    private SharedPreferences prefs(Context c) { return c.getApplicationContext().getSharedPreferences("getui", Context.MODE_PRIVATE); }

    public void initialize(Context c) {
        context = c.getApplicationContext();
        cid = prefs(c).getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs(c).edit().putString("cid", cid).apply();
        }
        deliver();
    }

    public void registerPushIntentService(Context c, Class<? extends GTIntentService> cls) {
        service = cls;
        deliver();
    }

    private void deliver() {
        if (context == null || service == null) return;
        final Class<? extends GTIntentService> cls = service;
        final Context c = context;
        final String id = cid;
        // The service class is built by reflection and given the id on the main thread, whereas
        // Getui's SDK runs GTIntentService as an Android service that the system starts.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                GTIntentService s = cls.getDeclaredConstructor().newInstance();
                s.attach(c);
                s.onReceiveClientId(c, id);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public String getClientid(Context c) { return context == null ? null : cid; }

    public boolean isPushTurnedOn(Context c) { return prefs(c).getBoolean("on", true); }

    public void turnOnPush(Context c) { prefs(c).edit().putBoolean("on", true).apply(); }

    public void turnOffPush(Context c) { prefs(c).edit().putBoolean("on", false).apply(); }
}
