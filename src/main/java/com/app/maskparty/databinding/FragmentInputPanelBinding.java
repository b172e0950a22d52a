/*
 * Gives typed access to the single RecyclerView of the input panel layout. The static factories
 * either inflate the layout or attach to an existing view built from it. A subclass finds the
 * RecyclerView and passes it in, and callers attach an adapter through the public final field.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class FragmentInputPanelBinding extends ViewDataBinding {
  @NonNull public final RecyclerView bottomPanel;

  protected FragmentInputPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView bottomPanel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomPanel = bottomPanel;
  }

  @NonNull
  public static FragmentInputPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_input_panel through the default binding component and returns the binding
    // for the new root.
    return ViewDataBinding.<FragmentInputPanelBinding>inflateInternal(inflater, R.layout.fragment_input_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInputPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Root stays detached because no parent is given and attachToRoot is false.
    return inflate(inflater, null, false);
  }

  public static FragmentInputPanelBinding bind(@NonNull View view) {
    // The view must have been inflated from fragment_input_panel for the cast to succeed.
    return (FragmentInputPanelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_input_panel);
  }
}
