/*
 * Concrete chat-message binding that only locates views. Thirteen ids map to slots 1 to 13 of a
 * fourteen-slot array. The constructor casts each slot to the type of the matching superclass
 * parameter, clears the root tag and schedules one pass. With no variables, setVariable accepts
 * any id and executeBindings only clears the dirty flags.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.R;

public class ItemMessageBindingImpl extends ItemMessageBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots run in registration order, from time at 1 to avatar at 13. Changing a number here
        // requires the same change in the constructor's casts, or a view is cast to the wrong
        // type.
        sViewsWithIds.put(R.id.time, 1);
        sViewsWithIds.put(R.id.sending_progress, 2);
        sViewsWithIds.put(R.id.iv_send_error, 3);
        sViewsWithIds.put(R.id.tvMsgState, 4);
        sViewsWithIds.put(R.id.text_message, 5);
        sViewsWithIds.put(R.id.image_message, 6);
        sViewsWithIds.put(R.id.iv_play_video, 7);
        sViewsWithIds.put(R.id.tv_video_duration, 8);
        sViewsWithIds.put(R.id.rl_location, 9);
        sViewsWithIds.put(R.id.tv_location, 10);
        sViewsWithIds.put(R.id.tv_location_sub, 11);
        sViewsWithIds.put(R.id.item_map, 12);
        sViewsWithIds.put(R.id.avatar, 13);
    }

    public ItemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ItemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 13 (avatar) comes first and
        // slot 1 (time) comes ninth.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to the root view through its tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without keeping the value; no variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write; clearing mDirtyFlags makes hasPendingBindings false until the next
        // invalidateAll.
        synchronized(this) { mDirtyFlags = 0; }
    }

    /**
     * Replaced by 0x1 before the constructor finishes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
