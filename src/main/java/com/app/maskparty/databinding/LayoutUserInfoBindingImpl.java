/*
 * Writes a UserEntity into the user-info layout. setModel stores it, sets dirty bit 0x1 and
 * requests a rebind. executeBindings then reads and clears the flags and sets the height, weight,
 * job and hiddenWx texts. The unlock container and button are found by id and left to other code.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.BR;
import com.app.maskparty.R;

public class LayoutUserInfoBindingImpl extends LayoutUserInfoBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two unlock views have ids without expressions; slots 1 to 4 are filled from
        // binding tags.
        sViewsWithIds.put(R.id.unlock_layout, 5);
        sViewsWithIds.put(R.id.btn_unlock, 6);
    }

    public LayoutUserInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0, the four text views at 1 to 4, and the unlock views at 5 and
        // 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LayoutUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // The binding tags of the four tagged views are cleared once they are found.
        this.height.setTag(null);
        this.hiddenWx.setTag(null);
        this.job.setTag(null);
        this.weight.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x2 is the full-invalidation bit, kept apart from the model bit 0x1.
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
        if (BR.model == variableId) setModel((com.app.maskparty.entity.UserEntity) variable);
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
        com.app.maskparty.entity.UserEntity model = mModel;
        // The mask 0x3 runs the pass after a model change or a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model gives 0 for height and weight and null for job and hiddenWx, so the
            // labels still show, with 0 values.
            int height = model != null ? model.getHeight() : 0;
            int weight = model != null ? model.getWeight() : 0;
            java.lang.String job = model != null ? model.getJob() : null;
            java.lang.String hiddenWx = model != null ? model.getHidden_wx() : null;
            // Each number is placed between a fixed label and a unit; a height of 170 gives the
            // label followed by 170cm.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.height, "身高：" + height + "cm");
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weight, "体重：" + weight + "kg");
            // A null job is replaced by an empty string, so the label stands alone instead of
            // ending in the word null from string concatenation.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.job, "从事职业：" + (job != null ? job : ""));
            // Set as it is, so a null hiddenWx leaves the view empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hiddenWx, hiddenWx);
        }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
