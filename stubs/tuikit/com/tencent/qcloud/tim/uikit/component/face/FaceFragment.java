// Stand-in for TUIKit's FaceFragment: a grid of unicode emoji; a tap hands the emoji to the listener.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import androidx.fragment.app.Fragment;
import java.util.List;

public class FaceFragment extends Fragment {
    private OnEmojiClickListener listener;

    public static FaceFragment Instance() { return new FaceFragment(); }

    public void setListener(OnEmojiClickListener listener) { this.listener = listener; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<String> emoji = FaceManager.getEmojiList();
        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener((p, v, pos, id) -> {
            if (listener != null) listener.onEmojiClick(emoji.get(pos));
        });
        return grid;
    }

    /**
     * Unlike TUIKit's listener, which also has delete and custom-face callbacks, this one reports
     * only emoji taps.
     */
    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }
}
