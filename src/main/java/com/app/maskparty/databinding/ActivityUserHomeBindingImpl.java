/*
 * Binds a user's profile screen to a user model and a page view model. Setters and the included
 * user-info layout set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, derives text, an icon and visibility from the model, and writes them to the
 * views in one pass. The one click callback, on the "more album" text, reads both variables when
 * the click happens and forwards to the view model. mDirtyFlags bits: 0x1 include changed, 0x2
 * model set, 0x4 view model set, 0x8 full invalidate; higher bits exist only inside
 * executeBindings.
 */
package com.app.maskparty.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.app.maskparty.R;
import com.app.maskparty.generated.callback.OnClickListener;

public class ActivityUserHomeBindingImpl extends ActivityUserHomeBinding implements OnClickListener.Listener {

    /**
     * Reserves 28 binding slots; slot 7 (the LinearLayout) holds the user-info include, whose own
     * binding object lands in slot 15 rather than a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(28);
        sIncludes.setIncludes(7, 
            new String[] {"layout_user_info"},
            new int[] {15},
            new int[] {R.layout.layout_user_info});
        // Views that are only looked up by id, with no bound expressions, take slots 16 to 27;
        // with the tagged views at 0 to 14 and the include at 15 they fill all 28 slots the
        // private constructor casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_avatar, 16);
        sViewsWithIds.put(R.id.appbar, 17);
        sViewsWithIds.put(R.id.collapsingToolbarLayout, 18);
        sViewsWithIds.put(R.id.tool_bar, 19);
        sViewsWithIds.put(R.id.btn_more, 20);
        sViewsWithIds.put(R.id.tagLayout, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
        sViewsWithIds.put(R.id.moment, 23);
        sViewsWithIds.put(R.id.gallery, 24);
        sViewsWithIds.put(R.id.btn_estimate, 25);
        sViewsWithIds.put(R.id.space, 26);
        sViewsWithIds.put(R.id.btn_chat, 27);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The mboundView fields are views that carry expressions but are kept here rather than as
     * public fields of the superclass; each is read from the slot matching its suffix.
     */
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree once and fills a 28-element array by slot; the private
     * constructor then casts each slot to a fixed view type, so slot numbers must match sIncludes
     * and sViewsWithIds.
     */
    public ActivityUserHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityUserHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields: only userInfoLayout, which arrives in
        // onFieldChange as local id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.appbar.AppBarLayout) bindings[17]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageButton) bindings[20]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[18]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[23]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[22]
            , (android.view.View) bindings[26]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.appcompat.widget.Toolbar) bindings[19]
            , (com.app.maskparty.databinding.LayoutUserInfoBinding) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            );
        // Clears the tag that mapBindings used to find each bound view, so the lookup is not
        // repeated and the tag is free again.
        this.age.setTag(null);
        this.albumList.setTag(null);
        this.avatar.setTag(null);
        this.btnLike.setTag(null);
        this.comment.setTag(null);
        this.distance.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.noAlbum.setTag(null);
        this.noScore.setTag(null);
        this.scoreList.setTag(null);
        // Registers the include so its changes reach onFieldChange as local id 0.
        setContainedBinding(this.userInfoLayout);
        this.userName.setTag(null);
        this.vip.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind; no view shows model data until it runs.
        invalidateAll();
    }

    /**
     * Sets only 0x8, which executeBindings treats like a model change (mask 0xa) and which also
     * attaches the click listener; the include is invalidated as well so both rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        userInfoLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the include still has unbound
     * changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (userInfoLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 3 goes to setModel and id 7 to setViewModel; any other id returns false so the caller
     * knows this layout declares no such variable, and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setModel((com.app.maskparty.entity.UserEntity) variable);
        }
        else if (7 == variableId) {
            setViewModel((com.app.maskparty.viewmodel.UserPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x2 so the next executeBindings recomputes every model-derived view; requestRebind
     * merges repeated calls into one pass.
     */
    @Override
    public void setModel(@Nullable com.app.maskparty.entity.UserEntity Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets 0x4, but executeBindings tests no mask that includes 0x4, so a new view model changes
     * no view; it is read only when the click fires.
     */
    @Override
    public void setViewModel(@Nullable com.app.maskparty.viewmodel.UserPageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the include so both bindings follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        userInfoLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local id 0 is the only observed field, userInfoLayout; any other id is not handled and
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeUserInfoLayout((com.app.maskparty.databinding.LayoutUserInfoBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the include as a whole changed: it sets 0x1 and returns true so a rebind is
     * requested. Other field ids return false.
     */
    private boolean onChangeUserInfoLayout(com.app.maskparty.databinding.LayoutUserInfoBinding UserInfoLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reads and clears the flags under the lock, so a setter that runs during this pass sets
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.entity.UserEntity model = mModel;
        com.app.maskparty.viewmodel.UserPageViewModel viewModel = mViewModel;
        java.lang.String modelUsername = null;
        java.lang.String modelLast_seen_on_f = null;
        int modelVip_level = 0;
        int modelCert_level = 0;
        java.lang.String modelAvatar_url = null;
        java.lang.String modelBirthday_f = null;
        com.app.maskparty.entity.EstimateEntity modelReceived_estimate = null;
        int modelGender = 0;
        boolean modelIs_favorite = false;
        java.util.List<com.app.maskparty.entity.AlbumEntity> modelAlbum = null;
        java.lang.String modelDistance = null;
        boolean modelVipLevelGreaterThan0 = false;
        boolean modelCert_levelInt2 = false;
        boolean modelGenderInt2 = false;
        java.lang.String distancePrefix = null;
        int scoreTotal = 0;
        int albumSize = 0;
        boolean scoreTotalGreaterThan0 = false;
        boolean scoreTotalZero = false;
        boolean albumSizeZero = false;
        boolean albumSizeGreaterThan6 = false;
        boolean albumSizeGreaterThan0 = false;
        android.graphics.drawable.Drawable genderDrawable = null;
        java.lang.String distanceText = null;
        int vipVisible = 0;
        int certVisible = 0;
        int scoreVisible = 0;
        int noScoreVisible = 0;
        int noAlbumVisible = 0;
        int moreAlbumVisible = 0;
        int albumVisible = 0;
        java.lang.String newTotal = null;
        java.lang.String commentStr = null;

        // 0xa covers model set (0x2) and full invalidate (0x8). With a null model every read keeps
        // its default of null, 0 or false, which gives gender icon male and both "no data"
        // placeholders visible.
        if ((dirtyFlags & 0xaL) != 0) {

                if (model != null) {
                    // read model.username
                    modelUsername = model.getUsername();
                    // read model.last_seen_on_f
                    modelLast_seen_on_f = model.getLast_seen_on_f();
                    // read model.vip_level
                    modelVip_level = model.getVip_level();
                    // read model.cert_level
                    modelCert_level = model.getCert_level();
                    // read model.avatar_url
                    modelAvatar_url = model.getAvatar_url();
                    // read model.birthday_f
                    modelBirthday_f = model.getBirthday_f();
                    // read model.received_estimate
                    modelReceived_estimate = model.getReceived_estimate();
                    // read model.gender
                    modelGender = model.getGender();
                    // read model.is_favorite
                    modelIs_favorite = model.is_favorite();
                    // read model.album
                    modelAlbum = model.getAlbum();
                    // read model.distance
                    modelDistance = model.getDistance();
                }

                // read model.vip_level > 0
                modelVipLevelGreaterThan0 = (modelVip_level) > (0);
                // read model.cert_level == 2
                modelCert_levelInt2 = (modelCert_level) == (2);
                // read model.gender == 2
                modelGenderInt2 = (modelGender) == (2);
                // read model.distance + " · "
                distancePrefix = (modelDistance) + (" · ");
            // Bits 0x10 to 0x200000 only record which side each condition took; later in this
            // method only 0x800 is tested.
            if((dirtyFlags & 0xaL) != 0) {
                if(modelVipLevelGreaterThan0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(modelCert_levelInt2) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(modelGenderInt2) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (model.received_estimate) != (null) ? (model.received_estimate.total) : (0)
                scoreTotal = ((modelReceived_estimate) != (null)) ? (modelReceived_estimate.getTotal()) : (0);
                // read (model.album) != (null) ? (model.album.size()) : (0)
                albumSize = ((modelAlbum) != (null)) ? (modelAlbum.size()) : (0);


                // read model.vip_level > 0 ? View.VISIBLE : View.GONE
                vipVisible = modelVipLevelGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read model.cert_level == 2 ? View.VISIBLE : View.GONE
                certVisible = modelCert_levelInt2 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read model.gender == 2 ? @drawable/ic_gender_female : @drawable/ic_gender_male
                genderDrawable = modelGenderInt2 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(this.age.getContext(), R.drawable.ic_gender_female) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.age.getContext(), R.drawable.ic_gender_male);
                // read model.distance + " · " + model.last_seen_on_f
                distanceText = (distancePrefix) + (modelLast_seen_on_f);
                // read scoreTotal > 0
                scoreTotalGreaterThan0 = (scoreTotal) > (0);
                // read scoreTotal == 0
                scoreTotalZero = (scoreTotal) == (0);
                // read albumSize == 0
                albumSizeZero = (albumSize) == (0);
                // read albumSize > 6
                albumSizeGreaterThan6 = (albumSize) > (6);
                // read albumSize > 0
                albumSizeGreaterThan0 = (albumSize) > (0);
            // The score total falls back to 0 when the model has no estimate, and the album size
            // to 0 when the album is null. A total of 5 sets 0x200 and 0x800, so scoreList shows
            // and noScore hides; 0 sets 0x100 and 0x400 and only noScore shows. A negative total
            // fails both > 0 and == 0, so both are GONE.
            if ((dirtyFlags & 0xaL) != 0) {
                if(scoreTotalGreaterThan0) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(scoreTotalZero) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(albumSizeZero) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // Example: 8 photos show the album list and the "more" text and hide noAlbum; 3 photos
            // show the list without "more"; 0 photos show only noAlbum.
            if((dirtyFlags & 0xaL) != 0) {
                if(albumSizeGreaterThan6) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(albumSizeGreaterThan0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read scoreTotal > 0 ? View.VISIBLE : View.GONE
                scoreVisible = scoreTotalGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read scoreTotal == 0 ? View.VISIBLE : View.GONE
                noScoreVisible = scoreTotalZero ? android.view.View.VISIBLE : android.view.View.GONE;
                // read albumSize == 0 ? View.VISIBLE : View.GONE
                noAlbumVisible = albumSizeZero ? android.view.View.VISIBLE : android.view.View.GONE;
                // read albumSize > 6 ? View.VISIBLE : View.GONE
                moreAlbumVisible = albumSizeGreaterThan6 ? android.view.View.VISIBLE : android.view.View.GONE;
                // read albumSize > 0 ? View.VISIBLE : View.GONE
                albumVisible = albumSizeGreaterThan0 ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x800 is set only when the total is above 0, so newTotal, for example "5+", is built
        // only when commentStr uses it.
        if ((dirtyFlags & 0x800L) != 0) {
                // read scoreTotal + "+"
                newTotal = (scoreTotal) + ("+");
        }

            // A fixed prefix plus newTotal or nothing: a total of 5 gives the prefix followed by
            // "5+", and 0 gives the prefix alone.
            if ((dirtyFlags & 0xaL) != 0) {
                // read "评价" + (scoreTotal > 0 ? scoreTotal + "+" : "")
                commentStr = ("评价") + ((scoreTotalGreaterThan0) ? (newTotal) : (""));
            }
            // Every model-derived view is written under the same mask, so one model change
            // refreshes them together. The avatar gets a round default drawable as placeholder,
            // and the other optional adapter arguments are passed as null.
            if ((dirtyFlags & 0xaL) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.age, genderDrawable);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.age, modelBirthday_f);
                this.albumList.setVisibility(albumVisible);
                com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.avatar, modelAvatar_url, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.avatar.getContext(), R.drawable.ic_def_round_image), (android.graphics.drawable.Drawable)null, (java.lang.Float)null, (java.lang.Integer)null);
                com.app.maskparty.binding.ExtendBindingAdapter.setTextSelected(this.btnLike, modelIs_favorite);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.comment, commentStr);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.distance, distanceText);
                this.mboundView6.setVisibility(certVisible);
                this.mboundView8.setVisibility(moreAlbumVisible);
                this.noAlbum.setVisibility(noAlbumVisible);
                this.noScore.setVisibility(noScoreVisible);
                this.scoreList.setVisibility(scoreVisible);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userName, modelUsername);
                this.vip.setVisibility(vipVisible);
            }
            // The listener depends on no variable, so it is attached only on a full invalidate,
            // not on each model change.
            if ((dirtyFlags & 0x8L) != 0) {
                this.mboundView8.setOnClickListener(mCallback1);
            }
        // Runs the include's own pending bindings after this layout's, on every pass.
        executeBindingsOn(userInfoLayout);
    }

    /**
     * sourceId is not checked because the layout has only callback 1. Both fields are copied to
     * locals before the null checks. The click does nothing unless the view model and the model
     * are both set, then it asks the view model to preview the model's album from index 0.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // model
        com.app.maskparty.entity.UserEntity model = mModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // viewModel
        com.app.maskparty.viewmodel.UserPageViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {

                // read model.album
                java.util.List<com.app.maskparty.entity.AlbumEntity> modelAlbum = model.getAlbum();

                viewModel.previewAlbum(callbackArg_0, modelAlbum, 0);
            }
        }
    }

}
