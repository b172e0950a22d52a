// Stand-in for Tencent IM SDK's V2TIMVideoElem: the sent video file, its length in seconds and its snapshot file.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private final int duration;
    private final String snapshotUrl, videoUrl;

    V2TIMVideoElem(String videoUrl, int duration, String snapshotUrl) {
        this.videoUrl = videoUrl; this.duration = duration; this.snapshotUrl = snapshotUrl;
    }

    public int getDuration() { return duration; }
    public void getSnapshotUrl(V2TIMValueCallback<String> cb) { V2TIMManager.ok(cb, snapshotUrl); }
    public void getVideoUrl(V2TIMValueCallback<String> cb) { V2TIMManager.ok(cb, videoUrl); }
}
