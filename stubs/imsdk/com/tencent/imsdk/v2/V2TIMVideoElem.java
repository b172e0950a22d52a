// Stand-in for Tencent IM SDK's V2TIMVideoElem (no video messages are made here; read by the chat adapter).
package com.tencent.imsdk.v2;

public class V2TIMVideoElem {
    private int duration;
    private String snapshotUrl, videoUrl;

    public int getDuration() { return duration; }
    public void getSnapshotUrl(V2TIMValueCallback<String> cb) { V2TIMManager.ok(cb, snapshotUrl); }
    public void getVideoUrl(V2TIMValueCallback<String> cb) { V2TIMManager.ok(cb, videoUrl); }
}
