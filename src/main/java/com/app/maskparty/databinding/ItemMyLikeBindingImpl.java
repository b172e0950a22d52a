/*
 * Implements the liked-user row binding. The constructor maps four slots from the CardView root,
 * keeps the avatar, name and delete views, and schedules a first bind. setModel sets bit 0x1 and
 * invalidateAll replaces the flags with 0x2. executeBindings then takes and clears the flags under
 * the lock, and when either bit is set it loads the avatar from the user's avatar_url and writes
 * the username.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ItemMyLikeBindingImpl extends ItemMyLikeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The delete button has an id but no expression, so it is found by id into slot 3; slots 0
        // to 2 hold the root, the avatar and the name, which are found through tags.
        sViewsWithIds.put(R.id.btn_delete, 3);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * All bits are set at the start, so hasPendingBindings is true until the first pass clears
     * them.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMyLikeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMyLikeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears tags only on the bound views; btnDelete keeps its own because it was located by
        // id.
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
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
        // id of the model variable
        if (3 == variableId) {
            // Any other id returns false and changes nothing.
            setModel((com.app.maskparty.entity.UserEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.UserEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Marks the model dirty and defers the view update to executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock keeps a concurrent setModel from losing its dirty bit between the read and the
        // reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.UserEntity model = mModel;
        java.lang.String modelUsername = null;
        java.lang.String modelAvatarUrl = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves both values null, and those nulls are still pushed to the
                // views below.
                if (model != null) {
                    // read model.avatar_url
                    modelAvatarUrl = model.getAvatar_url();
                    // read model.username
                    modelUsername = model.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The ic_def_round_image drawable is resolved from the avatar's context on every pass
            // before it is handed to setImageUrl.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.avatar, modelAvatarUrl, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), com.app.maskparty.R.drawable.ic_def_round_image), null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelUsername);
        }
    }
}
