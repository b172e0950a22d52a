/*
 * Abstract binding for the item_message_tip layout. It holds one TextView, customMessage, and a
 * bindable V2TIMMessage from the Tencent IM SDK. setModel is left to the subclass, getModel
 * returns the last value set, and static factories inflate the layout or bind an existing view.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.tencent.imsdk.v2.V2TIMMessage;

public abstract class ItemMessageTipBinding extends ViewDataBinding {
  @NonNull public final TextView customMessage;
  /**
   * Null until setModel runs; the getter returns it as is.
   */
  @Bindable protected V2TIMMessage mModel;

  protected ItemMessageTipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView customMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.customMessage = customMessage;
  }

  public abstract void setModel(@Nullable V2TIMMessage model);

  @Nullable public V2TIMMessage getModel() { return mModel; }

  @NonNull
  public static ItemMessageTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Default binding component; with attachToRoot false, the caller adds the view.
    return ViewDataBinding.<ItemMessageTipBinding>inflateInternal(inflater, R.layout.item_message_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMessageTipBinding bind(@NonNull View view) {
    // Expects a view from item_message_tip.
    return (ItemMessageTipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message_tip);
  }
}
