// Stand-in for GSYVideoPlayer's GSYVideoType (global picture scale type).
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static final int SCREEN_TYPE_FULL = 4;
    private static int showType;

    public static void setShowType(int type) { showType = type; }
}
