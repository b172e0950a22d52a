/*
 * Concrete binding for the tip row. setModel stores the message, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings only clears the flags, so nothing in this
 * class writes the message into customMessage.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class ItemMessageTipBindingImpl extends ItemMessageTipBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_message, 1);
    }

    public ItemMessageTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and custom_message at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemMessageTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Uses 0x2 because 0x1 is taken by the model bit.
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
        // Only BR.model is accepted. Any other id returns false, and a value that is not a
        // V2TIMMessage throws ClassCastException.
        if (BR.model == variableId) setModel((com.tencent.imsdk.v2.V2TIMMessage) variable);
        else variableSet = false;
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.tencent.imsdk.v2.V2TIMMessage Model) {
        this.mModel = Model;
        // notifyPropertyChanged then tells observers of this binding that model changed; a null
        // message is accepted.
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
        // Clears both bits at once; neither a model change nor a full invalidation writes anything
        // to the view.
        synchronized(this) { mDirtyFlags = 0; }
    }

    /**
     * Overwritten with 0x2 by invalidateAll in the constructor.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
