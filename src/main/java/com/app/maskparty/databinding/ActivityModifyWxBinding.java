/*
 * Exposes the save button, WeChat id input and image view of the activity_modify_wx layout.
 * Callers get it by inflating the layout or by binding a view already inflated from it, both
 * through the default binding component, while the concrete subclass finds the three views and
 * hands them to the constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ActivityModifyWxBinding extends ViewDataBinding {
  @NonNull public final Button btnSave;
  /**
   * Stored as an EditText so the entered text is read straight from this field.
   */
  @NonNull public final EditText etWechat;
  /**
   * Final, like the other fields, so it is set once in the constructor.
   */
  @NonNull public final ImageView ivImage;

  protected ActivityModifyWxBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSave, EditText etWechat, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etWechat = etWechat;
    this.ivImage = ivImage;
  }

  @NonNull
  public static ActivityModifyWxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout resource fixes which binding class is built; attachToRoot adds the new tree to
    // root.
    return ViewDataBinding.<ActivityModifyWxBinding>inflateInternal(inflater, R.layout.activity_modify_wx, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityModifyWxBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static ActivityModifyWxBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from activity_modify_wx.
    return (ActivityModifyWxBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_modify_wx);
  }
}
