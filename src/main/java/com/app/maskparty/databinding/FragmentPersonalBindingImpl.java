/*
 * Wires a UserEntity into the profile layout: avatar image, user name, a VIP indicator's
 * visibility and three counters. Views with bound expressions take slots 1 to 6 of the mapped
 * array; the rest are looked up by id in slots 7 to 27. setModel or invalidateAll sets a dirty bit
 * and requests a rebind, and executeBindings later reads and clears the bits and pushes model
 * values into the views. The dirty flags are read and written under the binding's own lock.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class FragmentPersonalBindingImpl extends FragmentPersonalBinding {

    /**
     * Holds only views found by id, so numbering starts at 7; slots 1 to 6 are filled from layout
     * tags for views with bound expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 7);
        sViewsWithIds.put(R.id.bg_avatar, 8);
        sViewsWithIds.put(R.id.name_layout, 9);
        sViewsWithIds.put(R.id.tagLayout, 10);
        sViewsWithIds.put(R.id.btn_edit, 11);
        sViewsWithIds.put(R.id.num_layout, 12);
        sViewsWithIds.put(R.id.btn_my_like, 13);
        sViewsWithIds.put(R.id.btn_like_me, 14);
        sViewsWithIds.put(R.id.btn_my_diamond, 15);
        sViewsWithIds.put(R.id.toolBar, 16);
        sViewsWithIds.put(R.id.btn_more, 17);
        sViewsWithIds.put(R.id.btn_recharge, 18);
        sViewsWithIds.put(R.id.btn_verify, 19);
        sViewsWithIds.put(R.id.btn_modify_wechat, 20);
        sViewsWithIds.put(R.id.btn_my_moment, 21);
        sViewsWithIds.put(R.id.btn_mine_score, 22);
        sViewsWithIds.put(R.id.btn_question_feedback, 23);
        sViewsWithIds.put(R.id.rl_online_service, 24);
        sViewsWithIds.put(R.id.un_read_admin, 25);
        sViewsWithIds.put(R.id.share_link_layout, 26);
        sViewsWithIds.put(R.id.btn_setting, 27);
    }
    /**
     * Expression-bound views 3 to 6 (VIP indicator and three counters) have no public field, so
     * this class keeps its own references.
     */
    private final android.widget.ImageView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;

    public FragmentPersonalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty-eight slots: root at 0, six expression-bound views, then twenty-one views found
        // by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private FragmentPersonalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's alphabetical field order, so slot numbers jump around;
        // avatar comes from slot 1 and userName from slot 2.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.flexbox.FlexboxLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that located the bound views, leaving setTag free for other use.
        this.avatar.setTag(null);
        this.userName.setTag(null);
        ((View) bindings[0]).setTag(null);
        // The private bound views are assigned before invalidateAll so the first pass never meets
        // an unset field.
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // Last step: sets dirty bit 0x2 and schedules the first pass, which fills the views even
        // if no model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the full-invalidation bit, distinct from the model's 0x1; the assignment drops
        // any pending 0x1, but both bits fall under the 0x3 check in executeBindings.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.model is handled; any other id leaves variableSet false, telling the caller the
        // variable does not exist here.
        boolean variableSet = true;
        // The cast throws if the value is not a UserEntity; null passes through.
        if (BR.model == variableId) setModel((com.app.maskparty.entity.UserEntity) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.UserEntity Model) {
        // Field first, then flag, then notification, so listeners and the scheduled pass both read
        // the new model.
        this.mModel = Model;
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.model);
        // Schedules executeBindings rather than running it, so several setModel calls before the
        // next frame lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags in one locked step, so a setModel arriving during the pass
        // sets a new bit and triggers another rebind.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        // Local copy, so a concurrent setModel cannot change the model halfway through this pass.
        com.app.maskparty.entity.UserEntity model = mModel;
        // True after either setModel (0x1) or invalidateAll (0x2); for example flags 0x2 give 0x2
        // & 0x3 = 0x2, which is non-zero, so the views refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            // Null model gives null strings and zero counts instead of a NullPointerException.
            java.lang.String avatarUrl = model != null ? model.getAvatar_url() : null;
            java.lang.String username = model != null ? model.getUsername() : null;
            // With no model vipLevel is 0, so the VIP indicator is hidden below.
            int vipLevel = model != null ? model.getVip_level() : 0;
            int likeNumber = model != null ? model.getLike_number() : 0;
            int receivedLike = model != null ? model.getReceived_like_number() : 0;
            int diamond = model != null ? model.getDiamond() : 0;
            // Loads the avatar through the project's ExtendBindingAdapter, passing
            // ic_def_round_image as the drawable argument alongside the URL, which may be null.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.avatar, avatarUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, username);
            // Any level above 0 shows the indicator; 0 or a negative level removes it from layout
            // with GONE.
            this.mboundView3.setVisibility(vipLevel > 0 ? View.VISIBLE : View.GONE);
            // Counts are shown as plain decimal text; with no model each counter reads "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, java.lang.String.valueOf(likeNumber));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, java.lang.String.valueOf(receivedLike));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, java.lang.String.valueOf(diamond));
        }
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until the first pass clears it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
