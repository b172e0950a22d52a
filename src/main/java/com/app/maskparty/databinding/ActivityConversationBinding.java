/*
 * Exposes the chat screen's views, from the input field and send button to the message list and
 * unlock layout, plus the MessageViewModel the layout binds to. ActivityConversationBindingImpl
 * fills the twelve view fields from its slot array and implements setModel, which stores the model
 * into mModel and schedules a rebind. getModel only reads the stored value and returns null until
 * a model is set. The static inflate and bind methods work like those of the other bindings, using
 * the conversation layout.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;
import com.app.maskparty.ui.view.KeyboardLinearLayout;
import com.app.maskparty.viewmodel.MessageViewModel;

public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull public final LinearLayout bottomLayout;
  @NonNull public final TextView btnAdd;
  @NonNull public final TextView btnEmoji;
  @NonNull public final TextView btnSend;
  @NonNull public final TextView btnUnlock;
  @NonNull public final TextView chatWarning;
  @NonNull public final TextView hiddenWx;
  @NonNull public final EditText inputEdit;
  @NonNull public final KeyboardLinearLayout keyboardLayout;
  @NonNull public final LinearLayout layoutUnLock;
  @NonNull public final FrameLayout moreGroups;
  @NonNull public final RecyclerView recyclerView;
  @Bindable protected MessageViewModel mModel;

  /**
   * inputEdit is the view whose text is two-way bound to the model's input message. The
   * implementation passes inputEdit from slot 1 and keyboardLayout, the layout's root, from slot
   * 0.
   */
  protected ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bottomLayout, TextView btnAdd, TextView btnEmoji, TextView btnSend, TextView btnUnlock, TextView chatWarning, TextView hiddenWx, EditText inputEdit, KeyboardLinearLayout keyboardLayout, LinearLayout layoutUnLock, FrameLayout moreGroups, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAdd = btnAdd;
    this.btnEmoji = btnEmoji;
    this.btnSend = btnSend;
    this.btnUnlock = btnUnlock;
    this.chatWarning = chatWarning;
    this.hiddenWx = hiddenWx;
    this.inputEdit = inputEdit;
    this.keyboardLayout = keyboardLayout;
    this.layoutUnLock = layoutUnLock;
    this.moreGroups = moreGroups;
    this.recyclerView = recyclerView;
  }

  /**
   * Null is accepted: the implementation then clears the bound text and stops storing typed text
   * anywhere.
   */
  public abstract void setModel(@Nullable MessageViewModel model);

  @Nullable
  public MessageViewModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityConversationBinding>inflateInternal(inflater, R.layout.activity_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityConversationBinding bind(@NonNull View view) {
    return (ActivityConversationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_conversation);
  }
}
