/*
 * Exposes the avatar ImageView and the tip TextView of the avatar upload layout as final fields,
 * filled once by the constructor from ActivityAvatarUploadBindingImpl. The inflate overloads
 * create the tree from that layout, and bind() attaches to a tree already inflated from it.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ActivityAvatarUploadBinding extends ViewDataBinding {
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView tip;

  protected ActivityAvatarUploadBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.tip = tip;
  }

  @NonNull
  public static ActivityAvatarUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAvatarUploadBinding>inflateInternal(inflater, R.layout.activity_avatar_upload, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAvatarUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent or attachment, leaving the caller to place the returned
    // root, for example as an activity's content.
    return inflate(inflater, null, false);
  }

  public static ActivityAvatarUploadBinding bind(@NonNull View view) {
    return (ActivityAvatarUploadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_avatar_upload);
  }
}
