/*
 * Gives typed access to the four image views of the upload-photo item layout as final fields. The
 * static inflate overloads create the view tree and its binding together, while bind wraps a view
 * that already exists. The concrete subclass passes the views in through the protected
 * constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.app.maskparty.ui.view.SquareImageView;

public abstract class ItemUploadPhotoBinding extends ViewDataBinding {
  @NonNull public final ImageView btnRemove;
  @NonNull public final SquareImageView image;
  @NonNull public final ImageView ivHot;
  @NonNull public final ImageView ivPlay;

  protected ItemUploadPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnRemove, SquareImageView image, ImageView ivHot, ImageView ivPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.image = image;
    this.ivHot = ivHot;
    this.ivPlay = ivPlay;
  }

  @NonNull
  public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.item_upload_photo through the data binding library with the default
    // component; when attachToRoot is true the new tree is added to root.
    return ViewDataBinding.<ItemUploadPhotoBinding>inflateInternal(inflater, R.layout.item_upload_photo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUploadPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false gives a detached tree whose layout params are not
    // taken from any parent.
    return inflate(inflater, null, false);
  }

  public static ItemUploadPhotoBinding bind(@NonNull View view) {
    // The view is expected to be the root of an item_upload_photo layout.
    return (ItemUploadPhotoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_upload_photo);
  }
}
