// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a plain renderer with no decoder. It shows
// the cover and title; a set-up URL counts as prepared at once (onPrepared) and plays until paused
// or released; nothing completes by itself.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0, CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5;
    protected final FrameLayout thumb;
    protected final TextView titleView;
    protected final ImageView backButton, fullscreenButton;
    protected VideoAllCallBack videoAllCallBack;
    protected String url, title;
    protected int state = CURRENT_STATE_NORMAL;
    private ViewGroup home;
    private int homeIndex;
    private ViewGroup.LayoutParams homeParams;

    public StandardGSYVideoPlayer(Context context) { this(context, null); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int d = (int) (40 * getResources().getDisplayMetrics().density);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = new ImageView(context);
        addView(backButton, new LayoutParams(d, d, Gravity.TOP | Gravity.START));
        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, d, Gravity.TOP | Gravity.START);
        lp.leftMargin = d;
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleView, lp);
        fullscreenButton = new ImageView(context);
        addView(fullscreenButton, new LayoutParams(d, d, Gravity.BOTTOM | Gravity.END));
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        this.url = url;
        this.title = title;
        titleView.setText(title);
        return true;
    }

    public void setThumbImageView(View v) {
        thumb.removeAllViews();
        if (v != null) thumb.addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { videoAllCallBack = callBack; }

    public ImageView getBackButton() { return backButton; }

    public ImageView getFullscreenButton() { return fullscreenButton; }

    public TextView getTitleTextView() { return titleView; }

    public StandardGSYVideoPlayer getCurrentPlayer() { return this; }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(url)) return;
        GSYVideoManager.instance().setPlayer(this);
        state = CURRENT_STATE_PLAYING;
        post(() -> {
            if (state == CURRENT_STATE_PLAYING && videoAllCallBack != null) videoAllCallBack.onPrepared(url, title, this);
        });
    }

    public void onVideoPause() { if (state == CURRENT_STATE_PLAYING) state = CURRENT_STATE_PAUSE; }

    public void onVideoResume() { if (state == CURRENT_STATE_PAUSE) state = CURRENT_STATE_PLAYING; }

    /**
     * Release only resets the state to normal; there is no media here to free.
     */
    public void release() { state = CURRENT_STATE_NORMAL; }

    /**
     * This moves this same view into the activity's content view and returns it, whereas the
     * library builds a new player in a full window and returns that one; context must be an
     * Activity.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        if (home == null && getParent() instanceof ViewGroup) {
            home = (ViewGroup) getParent();
            homeIndex = home.indexOfChild(this);
            homeParams = getLayoutParams();
            home.removeView(this);
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content))
                    .addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return this;
    }

    public boolean backFromWindowFull() {
        if (home == null) return false;
        ((ViewGroup) getParent()).removeView(this);
        home.addView(this, homeIndex, homeParams);
        home = null;
        return true;
    }
}
