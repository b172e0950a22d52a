/*
 * Renders a UserEntity, a price and a type into the unlock dialog's views. Each setter stores its
 * value, ORs one bit into mDirtyFlags, notifies listeners and requests a rebind. When the rebind
 * runs, executeBindings takes and clears the flags and, if any bit is set, rewrites the avatar,
 * title, hidden_wx text and price label together.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class DialogUnlockChatBindingImpl extends DialogUnlockChatBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only views without bound expressions are listed here; mapBindings fills slots 1 to 4 for
        // the bound views, and the nine-slot array must reach slot 8.
        sViewsWithIds.put(R.id.btn_close, 5);
        sViewsWithIds.put(R.id.tv_vip_tip, 6);
        sViewsWithIds.put(R.id.tv_vip_permission, 7);
        sViewsWithIds.put(R.id.unlock_vip, 8);
    }
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;

    public DialogUnlockChatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DialogUnlockChatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.hiddenWx.setTag(null);
        this.unlockNormal.setTag(null);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x8 means a full refresh. It is distinct from the per-variable bits 0x1, 0x2 and 0x4
        // but falls inside the 0xf mask, so every view is rewritten.
        synchronized(this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) { return mDirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of the wrong type throws ClassCastException, and a null price or type throws
        // NullPointerException when the Integer is unboxed for the int setter.
        if (BR.entity == variableId) setEntity((com.app.maskparty.entity.UserEntity) variable);
        else if (BR.price == variableId) setPrice((java.lang.Integer) variable);
        else if (BR.type == variableId) setType((java.lang.Integer) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.app.maskparty.entity.UserEntity Entity) {
        this.mEntity = Entity;
        // Each call marks the entity dirty even if the same object is passed again, so the views
        // are rewritten on the next pass.
        synchronized(this) { mDirtyFlags |= 0x1L; }
        notifyPropertyChanged(BR.entity);
        super.requestRebind();
    }

    @Override
    public void setPrice(int Price) {
        this.mPrice = Price;
        synchronized(this) { mDirtyFlags |= 0x2L; }
        notifyPropertyChanged(BR.price);
        super.requestRebind();
    }

    @Override
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) { mDirtyFlags |= 0x4L; }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags in one locked step, so a setter that runs afterwards sets a
        // fresh bit and gets its own pass.
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        com.app.maskparty.entity.UserEntity entity = mEntity;
        int price = mPrice;
        int type = mType;
        // Any of the four bits reruns all four view updates; for example, setPrice(30) alone sets
        // 0x2, which passes the mask and also rewrites the avatar and title.
        if ((dirtyFlags & 0xfL) != 0) {
            java.lang.String avatarUrl = entity != null ? entity.getAvatar_url() : null;
            java.lang.String hiddenWx = entity != null ? entity.getHidden_wx() : null;
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.mboundView1, avatarUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.mboundView1.getContext(), R.drawable.ic_def_round_image), null, null, null);
            // Type 0 picks the first label; any other value, including a negative one, picks the
            // second.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, type == 0 ? "解锁TA的微信" : "解锁TA的私聊");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenWx, hiddenWx);
            // Concatenates the int with a fixed suffix, so price 30 gives "30" followed by the
            // suffix, and the unset default gives "0".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unlockNormal, price + "钻石解锁");
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
