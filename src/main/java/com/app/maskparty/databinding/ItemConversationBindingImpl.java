/*
 * Concrete binding for the conversation row. setViewModel and setModel store their value, set one
 * dirty bit and request a rebind. executeBindings later reads and clears the bits and, when any is
 * set, pushes the avatar URL, name, preview text and time from the ConversationEntity into four
 * views. Bit 0x1 marks viewModel, 0x2 marks model and 0x4 is set by invalidateAll. The constructor
 * ends with invalidateAll, so the first pass always writes the views.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class ItemConversationBindingImpl extends ItemConversationBinding {

    /**
     * Maps view ids to slots in the bindings array: iv_verify to 5 and un_read to 6, the two slots
     * the constructor hands to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_verify, 5);
        sViewsWithIds.put(R.id.un_read, 6);
    }
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;

    public ItemConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are the views written by executeBindings, and 5 and 6
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        // Slots 1 to 4 are kept private because only executeBindings touches them; each one's tag
        // is cleared once the array is built.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; mDirtyFlags keeps its all-ones start value until this
        // call sets it to 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them, leaving 0x4 alone, which still passes the 0x7
        // test in executeBindings.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes a value by its BR id. Any id other than viewModel or model returns false and
        // changes nothing, and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) setViewModel((com.app.maskparty.viewmodel.MessageViewModel) variable);
        else if (BR.model == variableId) setModel((com.app.maskparty.entity.ConversationEntity) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.app.maskparty.viewmodel.MessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Sets only bit 0x1. executeBindings reads no view-model field, but the bit still passes
        // the 0x7 test, so setting the view model rewrites all four views from the current model.
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.ConversationEntity Model) {
        this.mModel = Model;
        // Bit 0x2. A null model is allowed, and the next pass then writes nulls into all four
        // views.
        synchronized(this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is tracked and no change is ever reported
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter that runs during the pass
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        com.app.maskparty.viewmodel.MessageViewModel viewModel = mViewModel;
        com.app.maskparty.entity.ConversationEntity model = mModel;
        // Any of the three bits runs the whole block; there is no per-variable split because every
        // written view depends only on the model.
        if ((dirtyFlags & 0x7L) != 0) {
            java.lang.String faceUrl = null;
            java.lang.String showName = null;
            java.lang.String lastText = null;
            java.lang.String lastTime = null;
            // With a null model, all four values stay null.
            if (model != null) {
            faceUrl = model.getFaceUrl();
            showName = model.getShowName();
            com.tencent.imsdk.v2.V2TIMMessage last = model.getLastMessage();
            // A non-empty draft wins over the last message: the preview becomes the bracketed
            // draft label, a space and the draft text.
            if (!model.getDraftText().isEmpty()) {
            lastText = "[草稿] " + model.getDraftText();
            } else if (last != null) {
            int elemType = last.getElemType();
            // Type 1 shows the text element's text, types 3, 5 and 7 each get their own fixed
            // bracketed label, and any other type gets a default label. For example, a type 5
            // message always shows its label, whatever it carries.
            lastText = elemType == 1 ? last.getTextElem().getText() : elemType == 3 ? "[图片]" : elemType == 5 ? "[视频]" : elemType == 7 ? "[位置]" : "[消息]";
            }
            // The time comes from the last message even when a draft fills the preview; with no
            // last message, the time view gets null.
            if (last != null) {
            lastTime = com.app.maskparty.utils.DateUtils.parseMessageTime(last.getTimestamp());
            }
            }
            // The avatar call gets the URL, the flag true, the default round drawable and three
            // nulls; the drawable is resolved again on every pass.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.mboundView1, faceUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_def_round_image), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, showName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, lastText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, lastTime);
        }
    }

    /**
     * Starts with all bits set, but the constructor's invalidateAll overwrites it before any pass
     * runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
