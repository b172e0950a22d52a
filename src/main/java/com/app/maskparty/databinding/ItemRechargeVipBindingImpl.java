/*
 * Fills the VIP recharge item from one RechargeEntity, putting subtitle, price, original price,
 * description and discount tip into five text views. The tip's view is hidden when the tip is
 * empty. setEntity (bit 0x1) or invalidateAll (bit 0x2) schedules a rebind. executeBindings then
 * takes and clears the bits under the lock, reads every entity field once, and writes all five
 * views together. The card is found only by its id and is not written here.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ItemRechargeVipBindingImpl extends ItemRechargeVipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The card carries no binding expression, so it is found by its id, which this table maps
        // to slot 6. The other slots come from binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView5;

    public ItemRechargeVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: 0 container, 1 subtitle, 2 price, 3 original price, 4 description, 5 discount
        // tip, 6 card.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemRechargeVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the parent constructor's parameters: card 6, container
        // 0, desc 4, originalPrice 3, price 2.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.app.maskparty.ui.view.OriginPriceTextView) bindings[3]
            , (com.app.maskparty.ui.view.PriceTextView) bindings[2]
            );
        // Tags are cleared only on the views found through binding tags; the card at slot 6 was
        // found by id and keeps its tag.
        this.container.setTag(null);
        this.desc.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.originalPrice.setTag(null);
        this.price.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x2, which passes the 0x3 mask, so every bound view
                // is refreshed on the next pass.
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
        // Id 1 maps to the entity; every other id returns false without touching state.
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
        // Store the entity, mark bit 0x1 under the lock, notify property 1, then schedule the pass
        // that reads it.
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset together, so a setEntity arriving during this pass marks a new
            // bit rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.RechargeEntity entity = mEntity;
        java.lang.String entityOriginPrice = null;
        java.lang.String entityDiscountTip = null;
        java.lang.String entitySubTitle = null;
        java.lang.String entityDesc = null;
        int entityPrice = 0;
        java.lang.String entityPriceJavaLangString = null;
        boolean entityDiscountTipLengthGt0 = false;
        int discountTipVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null entity, all four strings stay null and the price stays 0.
                if (entity != null) {
                    // read entity.origin_price
                    entityOriginPrice = entity.getOrigin_price();
                    // read entity.discount_tip
                    entityDiscountTip = entity.getDiscount_tip();
                    // read entity.sub_title
                    entitySubTitle = entity.getSub_title();
                    // read entity.desc
                    entityDesc = entity.getDesc();
                    // read entity.price
                    entityPrice = entity.getPrice();
                }

                // read String.valueOf(entity.price)
                entityPriceJavaLangString = java.lang.String.valueOf(entityPrice);

                // read entity.discount_tip == null
                boolean entityDiscountTipNull = (entityDiscountTip) == (null);

                // read ((entity.discount_tip == null) ? 0 : entity.discount_tip.length()) > 0
                entityDiscountTipLengthGt0 = ((entityDiscountTipNull) ? (0) : (entityDiscountTip.length())) > (0);
                // Both branches only set bits on the local copy; the visibility itself is chosen
                // just below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(entityDiscountTipLengthGt0) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                    // read ((entity.discount_tip == null) ? 0 : entity.discount_tip.length()) > 0 ? View.VISIBLE : View.GONE
                    discountTipVisibility = ((entityDiscountTipLengthGt0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All five views are written in the same pass whenever either dirty bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.desc, entityDesc);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, entitySubTitle);
            // The tip text is written even when the view is then hidden, so the view always holds
            // the current tip.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, entityDiscountTip);
            this.mboundView5.setVisibility(discountTipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.originalPrice, entityOriginPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.price, entityPriceJavaLangString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): entity
        flag 1 (0x2L): null
        flag 2 (0x4L): ((entity.discount_tip == null) ? 0 : entity.discount_tip.length()) > 0 ? View.VISIBLE : View.GONE
        flag 3 (0x8L): ((entity.discount_tip == null) ? 0 : entity.discount_tip.length()) > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
