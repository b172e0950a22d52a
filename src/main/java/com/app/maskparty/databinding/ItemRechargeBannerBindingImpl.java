/*
 * Implements the recharge banner binding. The constructor maps four slots from the LinearLayout
 * root and schedules a first bind. setEntity sets bit 0x1 and invalidateAll sets 0x2.
 * executeBindings copies and clears the flags under the lock, and when either bit is set it writes
 * the entity's title and subtitle into their text views. This class holds the image view but never
 * assigns it a value.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ItemRechargeBannerBindingImpl extends ItemRechargeBannerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image has an id but no expression, so it is located by id into slot 3, after the
        // root at 0, the title at 1 and the subtitle at 2.
        sViewsWithIds.put(R.id.image, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * All bits are set at the start, so hasPendingBindings stays true until the first bind clears
     * them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemRechargeBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRechargeBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the lookup tags on the root and the two bound text views; the image keeps its tag
        // because it was found by id.
        this.subTitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // id of the entity variable
        if (1 == variableId) {
            // Returns true only for id 1; any other id leaves the entity unchanged.
            setEntity((com.app.maskparty.ui.dialog.VipRecommendDialog.BannerEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable com.app.maskparty.ui.dialog.VipRecommendDialog.BannerEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the entity property, then defers the text update to
        // executeBindings.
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
            // Reading and clearing under the lock keeps a setEntity made during the bind from
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.ui.dialog.VipRecommendDialog.BannerEntity entity = mEntity;
        java.lang.String title = null;
        java.lang.String subTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null entity both strings stay null, and the text views are then given
                // null text.
                if (entity != null) {
                    // read entity.title
                    title = entity.getTitle();
                    // read entity.subTitle
                    subTitle = entity.getSubTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subTitle, subTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, title);
        }
    }
}
