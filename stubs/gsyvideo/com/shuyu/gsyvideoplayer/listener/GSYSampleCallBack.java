// Stand-in for GSYVideoPlayer's empty callback adapter.
package com.shuyu.gsyvideoplayer.listener;

/**
 * This covers only three of the library's many VideoAllCallBack methods.
 */
public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPrepared(String url, Object... objects) {}

    @Override
    public void onAutoComplete(String url, Object... objects) {}

    @Override
    public void onComplete(String url, Object... objects) {}
}
