// Stand-in for GSYVideoPlayer's GSYVideoManager: tracks the player last started.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {
    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private StandardGSYVideoPlayer player;

    public static GSYVideoManager instance() { return INSTANCE; }

    public void setPlayer(StandardGSYVideoPlayer p) { player = p; }

    /**
     * This touches only the last started player, and its release just resets state, unlike the
     * library's media teardown.
     */
    public static void releaseAllVideos() {
        if (INSTANCE.player != null) INSTANCE.player.release();
        INSTANCE.player = null;
    }

    public static void onPause() { if (INSTANCE.player != null) INSTANCE.player.onVideoPause(); }

    public static void onResume() { if (INSTANCE.player != null) INSTANCE.player.onVideoResume(); }

    public static boolean backFromWindowFull(Context context) {
        return INSTANCE.player != null && INSTANCE.player.backFromWindowFull();
    }
}
