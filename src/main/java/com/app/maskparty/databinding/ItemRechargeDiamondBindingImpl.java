/*
 * Binds one recharge entity to a frame that holds two text views, writing the entity's number and
 * price as decimal strings. setEntity sets dirty bit 0x1 and invalidateAll sets bit 0x2, and each
 * schedules a rebind. executeBindings later copies and clears the bits under the object lock. When
 * either bit is set, it reads the entity once and rewrites both views. A null entity shows "0" in
 * both views, because the int locals keep their default of 0.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.ui.view.PriceTextView;

public class ItemRechargeDiamondBindingImpl extends ItemRechargeDiamondBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final PriceTextView mboundView2;

    public ItemRechargeDiamondBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 3-slot array from the binding tags in
        // the layout. No ids or included layouts are registered, so slot 0 is the frame and slots
        // 1 and 2 are the number and price views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRechargeDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clearing each view's tag after it is found removes the binding marker that mapBindings
        // used to locate it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (PriceTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Linking the root back to this binding must happen before invalidateAll requests the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by 0x2 alone. That bit
                // still passes the 0x3 mask in executeBindings, so both views are rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 (the entity) is known here; any other id is left unapplied and
        // reported as false.
        if (1 == variableId) {
            setEntity((com.app.maskparty.entity.RechargeEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.app.maskparty.entity.RechargeEntity Entity) {
        // The field is written first; the dirty bit set under the lock then tells the next
        // executeBindings pass to read this new value.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about property id 1, the same id that setVariable accepts for the
        // entity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered with this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and the reset happen in one synchronized block. A setEntity racing with
            // this pass therefore sets a fresh bit and triggers another rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.RechargeEntity entity = mEntity;
        int entityNumber = 0;
        int entityPrice = 0;
        java.lang.String entityNumberJavaLangString = null;
        java.lang.String entityPriceJavaLangString = null;

        // The mask 0x3 covers both an entity change (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                if (entity != null) {
                    // read entity.number
                    entityNumber = entity.getNumber();
                    // read entity.price
                    entityPrice = entity.getPrice();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    // For example, number 60 and price 6 become "60" and "6"; a null entity yields
                    // "0" for both.
                    entityNumberJavaLangString = java.lang.String.valueOf(entityNumber);
                    entityPriceJavaLangString = java.lang.String.valueOf(entityPrice);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entityNumberJavaLangString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, entityPriceJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
    flag mapping end*/
}
