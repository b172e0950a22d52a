// Stand-in for GSYVideoPlayer's playback callback.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Only three of the library's callbacks exist here.
 */
public interface VideoAllCallBack {
    void onPrepared(String url, Object... objects);
    void onAutoComplete(String url, Object... objects);
    void onComplete(String url, Object... objects);
}
