// Stand-in for Tencent IM SDK's V2TIMImageElem: original, thumb and large image all point at the sent file.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMImageElem {
    private final List<V2TIMImage> list = new ArrayList<>();

    V2TIMImageElem(String path) { for (int i = 0; i < 3; i++) list.add(new V2TIMImage(path)); }

    public List<V2TIMImage> getImageList() { return list; }

    public static class V2TIMImage {
        private final String url;
        V2TIMImage(String url) { this.url = url; }
        public String getUrl() { return url; }
    }
}
