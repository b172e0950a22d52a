/*
 * Keeps the chat input field and the model's inputMessage LiveData in step in both directions;
 * otherwise it only maps the conversation layout's views. Three dirty bits drive executeBindings:
 * 0x1 when the observed LiveData changes, 0x2 when setModel stores a model, and 0x4 from
 * invalidateAll. Any of the three re-reads the LiveData, registers it as observed field 0 and
 * copies its value into the field. The text watcher is installed only on the invalidateAll pass.
 * Typed text flows back through inputEditandroidTextAttrChanged into the LiveData, whose change
 * sets 0x1 again.
 */
package com.app.maskparty.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.R;

public class ActivityConversationBindingImpl extends ActivityConversationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The root (slot 0) and inputEdit (slot 1) have no entry here; they are located by the
        // tags that the constructor clears below, which is why the array needs 12 slots.
        sViewsWithIds.put(R.id.bottom_layout, 2);
        sViewsWithIds.put(R.id.btn_add, 3);
        sViewsWithIds.put(R.id.btn_emoji, 4);
        sViewsWithIds.put(R.id.btn_send, 5);
        sViewsWithIds.put(R.id.btn_unlock, 6);
        sViewsWithIds.put(R.id.chat_warning, 7);
        sViewsWithIds.put(R.id.hidden_wx, 8);
        sViewsWithIds.put(R.id.layout_un_lock, 9);
        sViewsWithIds.put(R.id.more_groups, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    public ActivityConversationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityConversationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, the inputMessage LiveData. Views are passed in
        // the parent's parameter order, so slot 1 lands in inputEdit and slot 0 in keyboardLayout.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (com.app.maskparty.ui.view.KeyboardLinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.inputEdit.setTag(null);
        this.keyboardLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Id 3 is the one setModel reports, and only this id is routed to the model; any other id
        // returns false and is ignored.
        if (3 == variableId) {
            setModel((com.app.maskparty.viewmodel.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable com.app.maskparty.viewmodel.MessageViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == com.app.maskparty.BR._all) {
            synchronized(this) {
                    // Local field 0 is the LiveData, so a change to it yields 1L << 0 = 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.maskparty.viewmodel.MessageViewModel model = mModel;
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> modelInputMessage = model != null ? model.getInputMessage() : null;
            // Switches observation to the new model's LiveData. Its value changes reach this
            // method only after a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, modelInputMessage);
            // setText leaves the field alone when the text is unchanged, so the rebind caused by
            // the user's own typing does not reset the cursor.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inputEdit, modelInputMessage != null ? modelInputMessage.getValue() : null);
        }
        // Only the invalidateAll bit installs the watcher, so replacing the model keeps the same
        // listener, which reads mModel afresh on each change.
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputEditandroidTextAttrChanged);
        }
    }
    private androidx.databinding.InverseBindingListener inputEditandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(inputEdit);
            com.app.maskparty.viewmodel.MessageViewModel model = mModel;
            // With no model or no LiveData, the typed text is not stored anywhere.
            if (model != null && model.getInputMessage() != null) {
                model.getInputMessage().setValue(callbackArg_0);
            }
        }
    };
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
