/*
 * Gives typed access to the text input and image list of activity_post_moment and creates bindings
 * for that layout. Instances come either from inflating it through inflateInternal with the
 * default component or from attaching to an already inflated view in bind.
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

public abstract class ActivityPostMomentBinding extends ViewDataBinding {
  @NonNull public final EditText edittext;
  @NonNull public final RecyclerView imageList;

  /**
   * The subclass finds both views by id; the local field count goes unchanged to ViewDataBinding.
   */
  protected ActivityPostMomentBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edittext, RecyclerView imageList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edittext = edittext;
    this.imageList = imageList;
  }

  /**
   * Always inflates activity_post_moment; the caller chooses only the parent and whether to
   * attach.
   */
  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPostMomentBinding>inflateInternal(inflater, R.layout.activity_post_moment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPostMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller places the root.
    return inflate(inflater, null, false);
  }

  public static ActivityPostMomentBinding bind(@NonNull View view) {
    // Works only on a tree from this layout, since the result is cast to this type.
    return (ActivityPostMomentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_post_moment);
  }
}
