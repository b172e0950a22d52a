/*
 * Fills the user list item from a UserEntity and the isRich flag. Each setter records its own
 * dirty bit and requests a rebind. executeBindings then reads and clears the bits and, if any of
 * the three is set, writes the avatar, name, VIP and certification badges, online status, distance
 * and album-list visibility in one pass. Views bound by expressions are found through layout tags;
 * the flex layout is found by id.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class ItemUserBindingImpl extends ItemUserBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The flex layout has no expression, so it is found by id at slot 8, the last of the nine
        // slots.
        sViewsWithIds.put(R.id.flex_layout, 8);
    }
    /**
     * Bound views without ids get private fields named after their slot: 1 avatar, 2 username, 3
     * VIP icon, 4 certification icon, 6 distance.
     */
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.TextView mboundView6;

    public ItemUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root, 1 to 7 are tagged views and 8 is the flex layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ItemUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.flexbox.FlexboxLayout) bindings[8]
            , (android.widget.TextView) bindings[5]
            );
        this.albumList.setTag(null);
        this.onlineStatus.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x4 is the full-invalidation bit; 0x1 and 0x2 belong to setModel and setIsRich.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A BR.isRich value is cast to Boolean and unboxed, so a null value throws
        // NullPointerException rather than setting false.
        if (BR.model == variableId) setModel((com.app.maskparty.entity.UserEntity) variable);
        else if (BR.isRich == variableId) setIsRich((java.lang.Boolean) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.UserEntity Model) {
        this.mModel = Model;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    public void setIsRich(boolean IsRich) {
        this.mIsRich = IsRich;
        synchronized(this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.isRich);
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
        com.app.maskparty.entity.UserEntity model = mModel;
        boolean isRich = mIsRich;
        // The mask 0x7 covers the model, isRich and full invalidation, so a change to either
        // variable rewrites every bound view.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String avatarUrl = null;
            java.lang.String username = null;
            java.lang.String lastSeen = null;
            java.lang.String distance = null;
            int vipLevel = 0;
            int certLevel = 0;
            boolean hasMedia = false;
            // With a null model every text becomes null, both levels stay 0 and hasMedia stays
            // false, which hides both badges and the album list.
            if (model != null) {
            avatarUrl = model.getAvatar_url();
            username = model.getUsername();
            lastSeen = model.getLast_seen_on_f();
            distance = model.getDistance();
            vipLevel = model.getVip_level();
            certLevel = model.getCert_level();
            hasMedia = !model.getImages().isEmpty() || !model.getVideos().isEmpty();
            }
            // Loads the avatar through the app's ExtendBindingAdapter, passing
            // R.drawable.ic_def_rect_image as a drawable and 8f, with the other arguments set to
            // false or null.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.mboundView1, avatarUrl, false, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_def_rect_image), null, 8f, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, username);
            // Any positive VIP level shows the icon: level 3 shows it, and 0 or a negative level
            // hides it.
            this.mboundView3.setVisibility(vipLevel > 0 ? View.VISIBLE : View.GONE);
            // Only a certification level of exactly 2 shows the icon; level 1 or 3 hides it.
            this.mboundView4.setVisibility(certLevel == 2 ? View.VISIBLE : View.GONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onlineStatus, lastSeen);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, distance);
            // Shown only when isRich is true and the model has at least one image or video.
            // Example: isRich true with no images and one video shows the list; isRich false hides
            // it whatever the media.
            this.albumList.setVisibility(isRich && hasMedia ? View.VISIBLE : View.GONE);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
