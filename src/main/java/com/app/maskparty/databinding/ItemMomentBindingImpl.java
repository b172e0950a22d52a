/*
 * Implements the moment row binding. The constructor maps a thirteen-slot view array from the
 * root, stores the views and schedules the first bind. setModel and invalidateAll record work in
 * mDirtyFlags and ask for a rebind. executeBindings later copies and clears those flags under the
 * instance lock, derives every display value from the model and its user, and pushes text,
 * visibility and the avatar image to the views. Bit 0x1 means the model changed and 0x2 means a
 * full refresh; either bit rewrites every bound view.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ItemMomentBindingImpl extends ItemMomentBinding {

    /**
     * There are no included layouts, so sIncludes stays null and mapBindings only looks at views
     * inside this tree.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are found by id and placed in fixed
        // slots, delete at 11 and btn_chat at 12, after the tagged slots 0 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.delete, 11);
        sViewsWithIds.put(R.id.btn_chat, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemMomentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots hold the root at 0, the ten tagged bound views at 1 to 10 and the two
        // views found only by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMomentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the bound views; delete and btnChat keep
        // theirs because they were found by id.
        this.albumList.setTag(null);
        this.avatar.setTag(null);
        this.cityName.setTag(null);
        this.content.setTag(null);
        this.createTime.setTag(null);
        this.dist.setTag(null);
        this.ivCert.setTag(null);
        this.ivVip.setTag(null);
        this.likeNum.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.userName.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 instead of OR-ing it, which drops any other pending bits; 0x2 alone
                // is enough because every bind check tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending work, including the initial all-ones value.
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
            // Any other id returns false and leaves the binding unchanged.
            setModel((com.app.maskparty.entity.MomentEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.entity.MomentEntity Model) {
        // The field is written before the dirty bit is set, so the rebind that follows reads the
        // new model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of the model property, and requestRebind then defers the view updates
        // to executeBindings instead of applying them here.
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
        // Taking and clearing the flags under the lock means a setModel that arrives during a bind
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mModel once, so the whole pass uses a single model even if setModel replaces it
        // meanwhile.
        com.app.maskparty.entity.MomentEntity model = mModel;
        java.lang.String likeNumText = null;
        java.util.List<com.app.maskparty.entity.AlbumEntity> modelAlbum = null;
        com.app.maskparty.entity.UserEntity modelUser = null;
        int albumListVisibility = 0;
        int modelVip_level = 0;
        java.lang.String modelText = null;
        int albumSize = 0;
        int modelCert_level = 0;
        java.lang.String modelCity_name = null;
        int modelReceived_like_number = 0;
        int certVisibility = 0;
        java.lang.String modelAvatar_url = null;
        int vipVisibility = 0;
        java.lang.String modelUsername = null;
        int contentVisibility = 0;
        int distVisibility = 0;
        java.lang.String modelCreated_on_f = null;
        java.lang.String distText = null;
        java.lang.String modelDstF = null;
        boolean likeNumHidden = false;
        boolean modelDstFIsEmpty = false;
        boolean modelTextIsEmpty = false;
        boolean albumIsEmpty = false;
        boolean certified = false;
        boolean isVip = false;

        // Both the model bit and the refresh bit recompute everything. With a null model every
        // value keeps its default: strings null, numbers zero and booleans false.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                // read model.received_like_number
                modelReceived_like_number = model.getReceived_like_number();
                // read model.dstF
                modelDstF = model.getDstF();
                // read model.album
                modelAlbum = model.getAlbum();
                // read model.text
                modelText = model.getText();
                // read model.created_on_f
                modelCreated_on_f = model.getCreated_on_f();
                // read model.user
                modelUser = model.getUser();
            }


            // read model.received_like_number <= 0
            likeNumHidden = (modelReceived_like_number) <= (0);
            // read ("距离：") + (model.dstF)
            distText = ("距离：") + (modelDstF);


            // Bits 0x4 to 0x2000 are set only on the local copy, to record which side of each
            // choice was taken. Of these, only 0x1000 is read later, to decide whether the
            // like-count text is built.
            if((dirtyFlags & 0x3L) != 0) {
                if(likeNumHidden) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


            // A null dstF, including the null-model case, leaves modelDstFIsEmpty false. The dist
            // view then stays visible, and distText is the prefix followed by the word null, which
            // is how string concatenation renders a null.
            if (modelDstF != null) {
                // read (model.dstF).isEmpty()
                modelDstFIsEmpty = modelDstF.isEmpty();
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(modelDstFIsEmpty) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }


            // read (model.album != null) ? (model.album.size()) : (0)
            albumSize = ((modelAlbum != null) ? (modelAlbum.size()) : (0));
            // Only an empty string hides content. A null text leaves modelTextIsEmpty false, so
            // the view stays visible and receives null text.
            if (modelText != null) {
                // read (model.text).isEmpty()
                modelTextIsEmpty = modelText.isEmpty();
            }


            if((dirtyFlags & 0x3L) != 0) {
                if(modelTextIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // With no user, cert_level and vip_level stay 0, so both badges end up GONE, and city
            // name, avatar url and username stay null.
            if (modelUser != null) {
                // read model.user.cert_level
                modelCert_level = modelUser.getCert_level();
                // read model.user.city_name
                modelCity_name = modelUser.getCity_name();
                // read model.user.avatar_url
                modelAvatar_url = modelUser.getAvatar_url();
                // read model.user.vip_level
                modelVip_level = modelUser.getVip_level();
                // read model.user.username
                modelUsername = modelUser.getUsername();
            }
            // read (model.dstF).isEmpty() ? View.GONE : View.VISIBLE
            distVisibility = ((modelDstFIsEmpty) ? (View.GONE) : (View.VISIBLE));
            // read album size == 0
            albumIsEmpty = (albumSize) == (0);
            // read (model.text).isEmpty() ? View.GONE : View.VISIBLE
            contentVisibility = ((modelTextIsEmpty) ? (View.GONE) : (View.VISIBLE));
            // read model.user.cert_level == 2
            certified = (modelCert_level) == (2);
            // read model.user.vip_level > 0
            isVip = (modelVip_level) > (0);


            // Example: an album of three entries gives albumSize 3, albumIsEmpty false, bit 0x4
            // and a VISIBLE album list. A null album counts as size 0 and hides the list.
            if((dirtyFlags & 0x3L) != 0) {
                if(albumIsEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // The certification badge shows only when cert_level is exactly 2, so 1 or 3 hide it,
            // while any vip_level above 0 shows the vip badge.
            if((dirtyFlags & 0x3L) != 0) {
                if(certified) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(isVip) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read (album size == 0) ? View.GONE : View.VISIBLE
            albumListVisibility = ((albumIsEmpty) ? (View.GONE) : (View.VISIBLE));


            // read (model.user.cert_level == 2) ? View.VISIBLE : View.GONE
            certVisibility = ((certified) ? (View.VISIBLE) : (View.GONE));


            // read (model.user.vip_level > 0) ? View.VISIBLE : View.GONE
            vipVisibility = ((isVip) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs only when the count was positive. Example: received_like_number 5 sets 0x1000 and
        // gives the text 5. A count of 0 or less sets 0x2000 instead, which leaves likeNumText
        // null until the next step turns it into an empty string.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read String.valueOf(model.received_like_number)
            likeNumText = String.valueOf(modelReceived_like_number);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read (model.received_like_number <= 0) ? "" : String.valueOf(model.received_like_number)
            likeNumText = ((likeNumHidden) ? ("") : (likeNumText));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.albumList.setVisibility(albumListVisibility);
            // Loads the avatar from modelAvatar_url and passes ic_def_round_image as the drawable
            // argument, resolved from the avatar's context on every pass; the last three adapter
            // arguments are null.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.avatar, modelAvatar_url, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
            // TextViewBindingAdapter.setText compares the new text with the current text and skips
            // the update when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityName, modelCity_name);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, modelText);
            this.content.setVisibility(contentVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createTime, modelCreated_on_f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dist, distText);
            this.dist.setVisibility(distVisibility);
            this.ivCert.setVisibility(certVisibility);
            this.ivVip.setVisibility(vipVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeNum, likeNumText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelUsername);
        }
    }
}
