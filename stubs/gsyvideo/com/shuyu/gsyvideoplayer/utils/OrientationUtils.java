// Stand-in for GSYVideoPlayer's OrientationUtils: while enabled, turns the activity with the device
// (portrait or either landscape).
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class OrientationUtils {
    private final OrientationEventListener listener;
    private boolean enable = true;

    /**
     * The player argument is unused here, whereas the library's OrientationUtils also updates the
     * player's fullscreen button as the device turns.
     */
    public OrientationUtils(Activity activity, StandardGSYVideoPlayer player) {
        listener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int deg) {
                if (!enable || deg < 0) return;
                if (deg <= 30 || deg >= 330) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                else if (deg >= 240 && deg <= 300) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else if (deg >= 60 && deg <= 120) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
            }
        };
        listener.enable();
    }

    public boolean isEnable() { return enable; }

    public void setEnable(boolean enable) { this.enable = enable; }

    public void releaseListener() { listener.disable(); }
}
