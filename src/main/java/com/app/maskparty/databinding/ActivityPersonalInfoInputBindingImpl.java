/*
 * Keeps the personal-info form in step with a PersonalObservable. executeBindings pushes its seven
 * observable fields into the avatar, name, birthday, height, weight, job and description views,
 * and two inverse listeners copy typed name and description text back. A long bitmask,
 * mDirtyFlags, guarded by synchronized(this), links the steps: bits 0–6 track the seven fields,
 * bit 7 (0x80) a new observable, and bit 8 (0x100) a full invalidate. onFieldChange and
 * setObservable set bits, and executeBindings takes and clears them, then refreshes only the views
 * whose mask matches.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ActivityPersonalInfoInputBindingImpl extends ActivityPersonalInfoInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the three views without bound data are found by id; slots 1 to 7 come from the
        // layout tags that the constructor clears afterwards, and slot 0 is the root.
        sViewsWithIds.put(R.id.image_list, 8);
        sViewsWithIds.put(R.id.job_list, 9);
        sViewsWithIds.put(R.id.photo_count, 10);
    }
    /**
     * Bound views with no public field: slot 2 shows the name, slot 6 the job, slot 7 the
     * description; only 2 and 7 get inverse listeners.
     */
    @NonNull private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull private final android.widget.EditText mboundView2;
    @NonNull private final android.widget.TextView mboundView6;
    @NonNull private final android.widget.EditText mboundView7;

    public ActivityPersonalInfoInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root, seven tag-bound views and three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalInfoInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local field slots, one for each observable field registered with ids 0 to 6 in
        // executeBindings.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView7 = (android.widget.EditText) bindings[7];
        // Clears the tags that mapBindings used to find the bound views.
        this.ivAvatar.setTag(null);
        this.mboundView0.setTag(null);
        this.mboundView2.setTag(null);
        this.mboundView6.setTag(null);
        this.mboundView7.setTag(null);
        this.tvBirthday.setTag(null);
        this.tvHeight.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        // Forces one full pass so every view is filled and the text watchers get attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting only bit 8 still passes every mask in executeBindings, since each one
            // includes 0x100, so all seven views refresh and the watchers are installed.
            mDirtyFlags = 0x100L;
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
        boolean variableSet = true;
        // Only id 4 is handled, the same id setObservable passes to notifyPropertyChanged; any
        // other id is left unset and false is returned.
        if (4 == variableId) {
            setObservable((com.app.maskparty.viewmodel.PersonalObservable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.app.maskparty.viewmodel.PersonalObservable Observable) {
        this.mObservable = Observable;
        synchronized(this) {
            // Bit 0x80 is part of every field mask, so a new observable refreshes all seven views
            // and moves the listener registrations to the new object's fields.
            mDirtyFlags |= 0x80L;
        }
        // Tells property listeners on this binding that variable 4 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only a change reported with BR._all marks a bit; any other property id is ignored and
        // false is returned.
        if (fieldId == com.app.maskparty.BR._all) {
            synchronized(this) {
                    // A field registered as local id N sets bit 1<<N; for example a birthday
                    // change (id 2) sets 0x4, which only the 0x184 mask picks up, so only
                    // tvBirthday is rewritten.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives while the
            // views update sets fresh bits that are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.viewmodel.PersonalObservable observable = mObservable;
        // Each block tests its own field bit plus 0x80 and 0x100; a null observable or null field
        // yields a null value, and updateRegistration still runs with the current field so the
        // slot follows it.
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f0 = observable != null ? observable.getAvatar() : null;
            updateRegistration(0, f0);
            java.lang.String avatarValue = f0 != null ? f0.get() : null;
            // The avatar URL goes to ExtendBindingAdapter.setImageUrl together with the
            // ic_def_round_image drawable, loaded from the image view's own context.
            com.app.maskparty.binding.ExtendBindingAdapter.setImageUrl(this.ivAvatar, avatarValue, true, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.ic_def_round_image), null, null, null);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f1 = observable != null ? observable.getName() : null;
            updateRegistration(1, f1);
            java.lang.String nameValue = f1 != null ? f1.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, nameValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f2 = observable != null ? observable.getBirthday() : null;
            updateRegistration(2, f2);
            java.lang.String birthdayValue = f2 != null ? f2.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBirthday, birthdayValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            androidx.databinding.ObservableField<java.lang.Integer> f3 = observable != null ? observable.getHeight() : null;
            updateRegistration(3, f3);
            java.lang.Integer tvHeightValue = f3 != null ? f3.get() : null;
            // safeUnbox turns a null height into 0, so null, 0 or a negative value shows an empty
            // string, while 170 shows as "170cm".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeight, safeUnbox(tvHeightValue) > 0 ? tvHeightValue + "cm" : "");
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.ObservableField<java.lang.Integer> f4 = observable != null ? observable.getWeight() : null;
            updateRegistration(4, f4);
            java.lang.Integer tvWeightValue = f4 != null ? f4.get() : null;
            // Same rule as height: 55 becomes "55kg", while null or 0 gives an empty string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, safeUnbox(tvWeightValue) > 0 ? tvWeightValue + "kg" : "");
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f5 = observable != null ? observable.getJob() : null;
            updateRegistration(5, f5);
            java.lang.String jobValue = f5 != null ? f5.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, jobValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f6 = observable != null ? observable.getDesc() : null;
            updateRegistration(6, f6);
            java.lang.String descValue = f6 != null ? f6.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, descValue);
        }
        // Only invalidateAll sets bit 0x100, so a new observable or a field change never
        // reattaches these watchers.
        if ((dirtyFlags & 0x100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView7, null, null, null, mboundView7androidTextAttrChanged);
        }
    }
    /**
     * Copies the name input's text into the observable's name field; does nothing when no
     * observable or no name field is present.
     */
    private androidx.databinding.InverseBindingListener mboundView2androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView2);
            com.app.maskparty.viewmodel.PersonalObservable observable = mObservable;
            if (observable != null && observable.getName() != null) {
                observable.getName().set(callbackArg_0);
            }
        }
    };
    /**
     * Same write-back for the description input and the desc field, with the same null checks.
     */
    private androidx.databinding.InverseBindingListener mboundView7androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView7);
            com.app.maskparty.viewmodel.PersonalObservable observable = mObservable;
            if (observable != null && observable.getDesc() != null) {
                observable.getDesc().set(callbackArg_0);
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true until the first executeBindings;
     * the constructor's invalidateAll narrows it to 0x100 before then.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
