/*
 * Gives typed access to the image list and photo count views of activity_photo_upload and creates
 * bindings for that layout. Instances come either from inflating it through inflateInternal with
 * the default component or from attaching to an already inflated view in bind.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class ActivityPhotoUploadBinding extends ViewDataBinding {
  @NonNull public final RecyclerView imageList;
  @NonNull public final TextView photoCount;

  /**
   * The subclass finds both views by id and passes the local field count through to
   * ViewDataBinding.
   */
  protected ActivityPhotoUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView imageList, TextView photoCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageList = imageList;
    this.photoCount = photoCount;
  }

  /**
   * The layout resource is fixed; only the parent and attachment choice come from the caller.
   */
  @NonNull
  public static ActivityPhotoUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPhotoUploadBinding>inflateInternal(inflater, R.layout.activity_photo_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  public static ActivityPhotoUploadBinding bind(@NonNull View view) {
    // Expects a tree inflated from activity_photo_upload and casts the result to this type.
    return (ActivityPhotoUploadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_photo_upload);
  }
}
