// Stand-in for TUIKit's FaceManager: emoji are plain unicode characters, so text shows as it is.
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class FaceManager {
    public static List<String> getEmojiList() {
        List<String> list = new ArrayList<>();
        for (int cp = 0x1F600; cp <= 0x1F64F; cp++) list.add(new String(Character.toChars(cp)));
        return list;
    }

    public static void handlerEmojiText(TextView view, String content, boolean typing) {
        view.setText(content);
    }
}
