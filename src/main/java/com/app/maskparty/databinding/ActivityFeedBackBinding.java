/*
 * Exposes the text input and image list of the activity_feed_back layout as typed fields. A caller
 * either inflates the layout through one of the inflate overloads or wraps an existing view with
 * bind; all three paths use the default binding component, and the subclass passes the found views
 * into the constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the non-null promise depends on the subclass finding the
   * view in the layout.
   */
  @NonNull public final EditText edittext;
  @NonNull public final RecyclerView imageList;

  protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edittext, RecyclerView imageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittext = edittext;
    this.imageList = imageList;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal picks the implementation from the layout id and returns it typed, so no cast
    // is needed here.
    return ViewDataBinding.<ActivityFeedBackBinding>inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached view with no parent, which the caller later sets as content or adds
    // itself.
    return inflate(inflater, null, false);
  }

  public static ActivityFeedBackBinding bind(@NonNull View view) {
    // The layout id passed here must match the one the view came from for the cast to succeed.
    return (ActivityFeedBackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feed_back);
  }
}
