/*
 * Binds an AlbumEntity to the album item. setModel or setVariable stores the model and sets a
 * dirty bit, and requestRebind schedules executeBindings. That pass reads and clears the bits,
 * then sets the play button, hot badge and tip from the model. Only the image is found by id; the
 * other three views are reached through their layout binding tags.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class ItemUserAlbumViewBindingImpl extends ItemUserAlbumViewBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image carries no expression, so it is found by id at slot 4; slots 1 to 3 are filled
        // from binding tags.
        sViewsWithIds.put(R.id.image, 4);
    }

    public ItemUserAlbumViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemUserAlbumViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (com.app.maskparty.ui.view.SquareImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Once the views are found, their binding tags are cleared; setRootTag then links the root
        // view to this binding.
        this.btnPlay.setTag(null);
        this.hot.setTag(null);
        this.tip.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 marks a full invalidation and is kept apart from the 0x1 that setModel sets;
        // executeBindings tests both with the mask 0x3.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than BR.model returns false; a value of another type fails the cast with
        // ClassCastException.
        if (BR.model == variableId) setModel((com.app.maskparty.entity.AlbumEntity) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.AlbumEntity Model) {
        this.mModel = Model;
        // The model bit is set under the same lock that executeBindings uses to read and clear
        // flags, so a change made during a bind pass stays pending and is not lost.
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        com.app.maskparty.entity.AlbumEntity model = mModel;
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, video and secret stay false and leftTip stays null, so the play
            // button, hot badge and tip are all hidden.
            boolean video = model != null && model.isVideo();
            boolean secret = model != null && model.isPrivate();
            java.lang.String leftTip = model != null ? model.getLeft_tip() : null;
            // Example: a left tip of "" sets empty text and hides the view, while "3 left" is
            // shown.
            boolean hasTip = leftTip != null && !leftTip.isEmpty();
            this.btnPlay.setVisibility(video ? View.VISIBLE : View.GONE);
            this.hot.setVisibility(secret ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tip, leftTip);
            this.tip.setVisibility(hasTip ? View.VISIBLE : View.GONE);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
