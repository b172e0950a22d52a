// Stand-in for TUIKit's FaceFragment: a grid of unicode emoji; a tap types it into the focused field and tells the listener.
package com.tencent.qcloud.tim.uikit.component.face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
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
            String e = emoji.get(pos);
            View focus = requireActivity().getCurrentFocus();
            if (focus instanceof EditText) {
                EditText edit = (EditText) focus;
                int start = Math.max(edit.getSelectionStart(), 0), end = Math.max(edit.getSelectionEnd(), 0);
                edit.getText().replace(Math.min(start, end), Math.max(start, end), e);
            }
            if (listener != null) listener.onEmojiClick(e);
        });
        return grid;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(String emoji);
    }
}
