// Stand-in for GSYVideoPlayer's option builder: keeps the settings and applies URL, cover and
// callback to the player on build; the touch/rotation/wifi-tip settings have nothing to act on here.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumb;
    private String url;
    private VideoAllCallBack callBack;

    public GSYVideoOptionBuilder setThumbImageView(View v) { thumb = v; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean b) { return this; }
    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean b) { return this; }
    public GSYVideoOptionBuilder setRotateViewAuto(boolean b) { return this; }
    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean b) { return this; }
    public GSYVideoOptionBuilder setUrl(String u) { url = u; return this; }
    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack c) { callBack = c; return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setThumbImageView(thumb);
        player.setUp(url, false, null);
        player.setVideoAllCallBack(callBack);
    }
}
