/*
 * Holds the btnCopy button and the text view of the dialog_copy_wechat layout. The inflate
 * overloads create and bind the views from that resource, and bind wraps an existing view. Each
 * uses the default DataBindingComponent, and the subclass supplies the views to the protected
 * constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class DialogCopyWechatBinding extends ViewDataBinding {
  @NonNull public final Button btnCopy;
  @NonNull public final TextView text;

  protected DialogCopyWechatBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCopy, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopy = btnCopy;
    this.text = text;
  }

  @NonNull
  public static DialogCopyWechatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCopyWechatBinding>inflateInternal(inflater, R.layout.dialog_copy_wechat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCopyWechatBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and attachToRoot false, so the caller must add the root
    // view itself.
    return inflate(inflater, null, false);
  }

  public static DialogCopyWechatBinding bind(@NonNull View view) {
    return (DialogCopyWechatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_copy_wechat);
  }
}
