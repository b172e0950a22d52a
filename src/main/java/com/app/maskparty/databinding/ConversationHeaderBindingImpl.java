/*
 * Fills the conversation header fields from a view tree. The public constructor has mapBindings
 * place the five id-bearing views into a six-slot array, and the private constructor casts each
 * slot into the matching base-class argument. No expressions are bound, so the dirty-flag methods
 * only drive an empty rebind that clears the flags.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.app.maskparty.R;

public class ConversationHeaderBindingImpl extends ConversationHeaderBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        // These numbers are array slots, not the order of the base constructor's parameters: slot
        // 4 goes first as btnSayHi, then slot 1 as btnVisit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_visit, 1);
        sViewsWithIds.put(R.id.visit_sub_title, 2);
        sViewsWithIds.put(R.id.visit_time, 3);
        sViewsWithIds.put(R.id.btn_say_hi, 4);
        sViewsWithIds.put(R.id.say_hi_sub_title, 5);
    }

    public ConversationHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ConversationHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Ties this binding to root so DataBindingUtil can find it from that view later.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) { mDirtyFlags = 0; }
    }

    private long mDirtyFlags = 0xffffffffffffffffL;
}
