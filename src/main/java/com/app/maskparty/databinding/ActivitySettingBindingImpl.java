/*
 * Connects the activity_setting view tree to its binding: a static table gives each of thirteen
 * view ids a slot from 1 to 13 in the array that mapBindings fills, slot 0 holds the root
 * NestedScrollView, and the private constructor casts every slot to the field type the base class
 * expects. No variables or observables are bound, so the dirty flag only records whether the
 * single pending pass has run, and executeBindings clears it without changing any view.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must line up with the casts in the private constructor; each listed id must
        // exist in the layout, or its slot stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_black, 1);
        sViewsWithIds.put(R.id.btn_logout, 2);
        sViewsWithIds.put(R.id.btn_private_protocol, 3);
        sViewsWithIds.put(R.id.btn_unregister, 4);
        sViewsWithIds.put(R.id.btn_user_protocol, 5);
        sViewsWithIds.put(R.id.fl_show_visible, 6);
        sViewsWithIds.put(R.id.gone_switch, 7);
        sViewsWithIds.put(R.id.message_switch, 8);
        sViewsWithIds.put(R.id.notify_switch, 9);
        sViewsWithIds.put(R.id.protect_switch, 10);
        sViewsWithIds.put(R.id.tv_current_version, 11);
        sViewsWithIds.put(R.id.tv_gone_tip, 12);
        sViewsWithIds.put(R.id.visible_switch, 13);
    }
    @NonNull private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivitySettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the thirteen id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            );
        // If the layout's root stops being a NestedScrollView, this cast throws
        // ClassCastException.
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so it can be found again from the view.
        setRootTag(root);
        // Sets the single dirty bit and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the rebind-everything bit and the only one this layout uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing to store, since the layout declares no variables; every id is answered with
        // true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a pass does, since no view properties are bound.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set so hasPendingBindings is true from construction until the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
