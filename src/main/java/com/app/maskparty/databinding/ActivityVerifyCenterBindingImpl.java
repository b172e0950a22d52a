/*
 * Keeps the verify-center form in two-way sync with a VerifyCenterViewObservable. Five
 * ObservableFields on it (height, weight, job, wx and desc) are watched at local field ids 0–4,
 * and a change to any of them sets its own dirty bit, so executeBindings rewrites only the
 * matching view. Height and weight appear as text ending in "cm" or "kg", job fills a TextView,
 * and the two EditTexts for wx and desc also push typed text back into their fields through
 * InverseBindingListeners. Bits are set under the instance lock, and executeBindings takes and
 * clears the whole mask in one locked step.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ActivityVerifyCenterBindingImpl extends ActivityVerifyCenterBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only job_list and btn_next are found by id; slots 1–5 hold the tagged views whose text
        // is bound.
        sViewsWithIds.put(R.id.job_list, 6);
        sViewsWithIds.put(R.id.btn_next, 7);
    }
    @NonNull private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityVerifyCenterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, five bound views and two id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityVerifyCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable fields tracked; their local ids 0–4 match the
        // updateRegistration calls in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags mapBindings used to find the bound views, now that the slots are filled.
        this.etDesc.setTag(null);
        this.etWechat.setTag(null);
        this.mboundView0.setTag(null);
        this.tvHeight.setTag(null);
        this.tvJob.setTag(null);
        this.tvWeight.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-invalidate bit, above the five field bits 0x1–0x10 and the variable
            // bit 0x20; only this bit installs the text watchers.
            mDirtyFlags = 0x40L;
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
        // Any id other than 4 returns false, telling the caller the variable was not accepted.
        if (4 == variableId) {
            setObservable((com.app.maskparty.viewmodel.VerifyCenterViewObservable) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setObservable(@Nullable com.app.maskparty.viewmodel.VerifyCenterViewObservable Observable) {
        // The new object's inner fields are not watched yet; executeBindings registers them
        // through updateRegistration on the next pass.
        this.mObservable = Observable;
        synchronized(this) {
            // Every view mask below includes 0x20, so replacing the observable refreshes all five
            // bound views.
            mDirtyFlags |= 0x20L;
        }
        // Tells listeners of this binding that its own property 4 changed.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object notifications count, which is what ObservableField.set sends; a change
        // at local id 2 sets bit 0x4, and returning true makes ViewDataBinding schedule a rebind.
        if (fieldId == com.app.maskparty.BR._all) {
            synchronized(this) {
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
            // Taking and clearing the mask together means a change that arrives during the pass
            // sets fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.viewmodel.VerifyCenterViewObservable observable = mObservable;
        // 0x61 is height bit 0x1, variable bit 0x20 and full bit 0x40; a height of 175 shows
        // "175cm", while null or any value not above 0 unboxes to at most 0 and gives empty text.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.ObservableField<java.lang.Integer> f0 = observable != null ? observable.getHeight() : null;
            // Moves the slot-0 listener from the previous height field to this one, or removes it
            // when f0 is null.
            updateRegistration(0, f0);
            java.lang.Integer tvHeightValue = f0 != null ? f0.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvHeight, safeUnbox(tvHeightValue) > 0 ? tvHeightValue + "cm" : "");
        }
        // 0x62 combines weight bit 0x2 with 0x20 and 0x40; a weight of 60 shows "60kg" and null or
        // 0 shows nothing.
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.ObservableField<java.lang.Integer> f1 = observable != null ? observable.getWeight() : null;
            updateRegistration(1, f1);
            java.lang.Integer tvWeightValue = f1 != null ? f1.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWeight, safeUnbox(tvWeightValue) > 0 ? tvWeightValue + "kg" : "");
        }
        // 0x64 is the job bit 0x4 plus 0x20 and 0x40; a null job is passed to setText as null.
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f2 = observable != null ? observable.getJob() : null;
            updateRegistration(2, f2);
            java.lang.String jobValue = f2 != null ? f2.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJob, jobValue);
        }
        // 0x68 adds the wx bit 0x8; the value goes into the etWechat field.
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f3 = observable != null ? observable.getWx() : null;
            updateRegistration(3, f3);
            java.lang.String wxValue = f3 != null ? f3.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etWechat, wxValue);
        }
        // 0x70 adds the desc bit 0x10 for etDesc.
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> f4 = observable != null ? observable.getDesc() : null;
            updateRegistration(4, f4);
            java.lang.String descValue = f4 != null ? f4.get() : null;
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etDesc, descValue);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The listener objects never change, so attaching them only on full invalidation is
            // enough.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etDesc, null, null, null, etDescandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etWechat, null, null, null, etWechatandroidTextAttrChanged);
        }
    }
    /**
     * After an edit to etDesc, writes its text into the desc field; that set sets bit 0x10 and
     * triggers a rebind, and TextViewBindingAdapter.setText leaves the view alone when the text is
     * unchanged, so the round trip stops. With no observable or desc field, the text stays only in
     * the view.
     */
    private androidx.databinding.InverseBindingListener etDescandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etDesc);
            com.app.maskparty.viewmodel.VerifyCenterViewObservable observable = mObservable;
            if (observable != null && observable.getDesc() != null) {
                observable.getDesc().set(callbackArg_0);
            }
        }
    };
    /**
     * Same round trip for etWechat into the wx field, skipped when the observable or its wx field
     * is null.
     */
    private androidx.databinding.InverseBindingListener etWechatandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(etWechat);
            com.app.maskparty.viewmodel.VerifyCenterViewObservable observable = mObservable;
            if (observable != null && observable.getWx() != null) {
                observable.getWx().set(callbackArg_0);
            }
        }
    };
    /**
     * All bits start set so every mask matches until the first pass clears them.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
