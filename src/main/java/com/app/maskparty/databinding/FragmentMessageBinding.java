/*
 * Binding for the message layout, which exposes no views by id and no variables, so only the root
 * is reachable. The static factories inflate the layout or attach to an existing view built from
 * it; the subclass supplies the root through the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class FragmentMessageBinding extends ViewDataBinding {

  protected FragmentMessageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_message with the default binding component; getRoot() is the only view
    // handle.
    return ViewDataBinding.<FragmentMessageBinding>inflateInternal(inflater, R.layout.fragment_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  public static FragmentMessageBinding bind(@NonNull View view) {
    // Returns the binding for a view inflated from fragment_message; another layout's view fails
    // the cast.
    return (FragmentMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_message);
  }
}
