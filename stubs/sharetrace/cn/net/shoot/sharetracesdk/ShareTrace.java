// Stand-in for ShareTrace install attribution: no attribution server, so an install carries no
// trace (empty AppData); before init the listener gets an error.
package cn.net.shoot.sharetracesdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class ShareTrace {
    private static Application app;

    public static void init(Application application) { app = application; }

    public static void getInstallTrace(ShareTraceInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (app == null) listener.onError(-1, "ShareTrace not initialized");
            else listener.onInstall(new AppData(null, null));
        });
    }
}
