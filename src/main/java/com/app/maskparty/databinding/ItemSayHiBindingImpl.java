/*
 * Shows one say-hi record: the content as the message, the creation time passed through
 * DateUtils.parseExpireDate, and the recipient user's name and avatar. setModel sets bit 0x1 and
 * invalidateAll sets 0x2, and either one schedules executeBindings. That method snapshots and
 * clears the bits under the lock, reads the model and its to_user once, and writes all four bound
 * views together. The verification icon is only located by id and is left untouched here.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ItemSayHiBindingImpl extends ItemSayHiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The verification icon has no binding expression, so its id is mapped to slot 5 for
        // lookup.
        sViewsWithIds.put(R.id.iv_verify, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemSayHiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: 0 root constraint layout, 1 avatar, 2 user name, 3 message, 4 time, 5
        // verification icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSayHiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.message.setTag(null);
        this.time.setTag(null);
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
        // Variable id 3 is the model; any other id is refused with false.
        if (3 == variableId) {
            setModel((com.app.maskparty.entity.SayHiUserItemEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.SayHiUserItemEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3, matching the id that setVariable accepts.
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            // The reset happens in the same lock as the copy, so a concurrent setModel is not
            // lost.
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.SayHiUserItemEntity model = mModel;
        com.app.maskparty.entity.UserEntity toUser = null;
        java.lang.String modelToUserAvatarUrl = null;

        java.lang.String userNameModelToUserUsername = null;

        java.lang.String modelToUserAvatarUrlOrEmpty = null;
        java.lang.String modelContent = null;
        java.lang.String modelCreatedOn = null;
        java.lang.String dateUtilsParseExpireDateModelCreatedOn = null;
        boolean modelToUserAvatarUrlNull = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the creation time, content and to_user all null.
                if (model != null) {
                    // read model.createdOn
                    modelCreatedOn = model.getCreated_on();
                    // read model.content
                    modelContent = model.getContent();
                    // read model.toUser
                    toUser = model.getTo_user();
                }
                // read DateUtils.parseExpireDate(model.createdOn)
                dateUtilsParseExpireDateModelCreatedOn = com.app.maskparty.utils.DateUtils.parseExpireDate(modelCreatedOn);


                // A null to_user leaves both the avatar URL and the user name null.
                if (toUser != null) {
                    // read toUser.avatarUrl
                    modelToUserAvatarUrl = toUser.getAvatar_url();
                    // read toUser.username
                    userNameModelToUserUsername = toUser.getUsername();
                }


                // read toUser.avatarUrl == null
                modelToUserAvatarUrlNull = (modelToUserAvatarUrl) == (null);
                // These bits go only into the local copy; the empty-string choice is made directly
                // below.
                if((dirtyFlags & 0x3L) != 0) {
                    if(modelToUserAvatarUrlNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                // read toUser.avatarUrl == null ? "" : toUser.avatarUrl
                modelToUserAvatarUrlOrEmpty = modelToUserAvatarUrlNull ? "" : modelToUserAvatarUrl;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The default round drawable is resolved from the avatar's own context on every pass.
            // The remaining drawable, float and integer arguments are passed as null.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.avatar, modelToUserAvatarUrlOrEmpty, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), com.app.maskparty.R.drawable.ic_def_round_image), (android.graphics.drawable.Drawable)(null), (java.lang.Float)(null), (java.lang.Integer)(null));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelContent);
            // The time view shows parseExpireDate's result for the creation time, not the raw
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dateUtilsParseExpireDateModelCreatedOn);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, userNameModelToUserUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
        flag 2 (0x4L): model.toUser.avatarUrl == null ? "" : model.toUser.avatarUrl
        flag 3 (0x8L): model.toUser.avatarUrl == null ? "" : model.toUser.avatarUrl
    flag mapping end*/
}
