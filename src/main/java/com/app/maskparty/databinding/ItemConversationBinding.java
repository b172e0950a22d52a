/*
 * Abstract binding for the conversation list row layout. It holds the two views reached by id,
 * ivVerify and unRead, and the two bindable variables, and it gives static factories that inflate
 * or bind item_conversation. The subclass implements both setters and decides how the variables
 * reach the views; the getters here return the last value set.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.app.maskparty.entity.ConversationEntity;
import com.app.maskparty.viewmodel.MessageViewModel;

public abstract class ItemConversationBinding extends ViewDataBinding {
  @NonNull public final ImageView ivVerify;
  @NonNull public final TextView unRead;
  /**
   * Both variables stay null until a setter runs; the subclass writes them and the getters read
   * them back unchanged.
   */
  @Bindable protected MessageViewModel mViewModel;
  @Bindable protected ConversationEntity mModel;

  protected ItemConversationBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVerify, TextView unRead) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivVerify = ivVerify;
    this.unRead = unRead;
  }

  public abstract void setViewModel(@Nullable MessageViewModel viewModel);

  @Nullable public MessageViewModel getViewModel() { return mViewModel; }

  public abstract void setModel(@Nullable ConversationEntity model);

  @Nullable public ConversationEntity getModel() { return mModel; }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_conversation with the default binding component; with attachToRoot false, root
    // only supplies layout params and the caller adds the view.
    return ViewDataBinding.<ItemConversationBinding>inflateInternal(inflater, R.layout.item_conversation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so no container layout params are applied.
    return inflate(inflater, null, false);
  }

  public static ItemConversationBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_conversation; the cast holds only for a view from
    // that layout.
    return (ItemConversationBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_conversation);
  }
}
