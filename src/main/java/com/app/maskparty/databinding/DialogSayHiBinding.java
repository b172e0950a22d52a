/*
 * Declares typed fields for the dialog_say_hi layout: the close image, an image RecyclerView and
 * three text views. The inflate overloads create and bind the layout, and bind wraps an already
 * inflated view, both using the default DataBindingComponent. The concrete subclass hands the
 * views to the protected constructor in the order of its parameters.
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
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;

public abstract class DialogSayHiBinding extends ViewDataBinding {
  @NonNull public final ImageView btnClose;
  @NonNull public final RecyclerView imageList;
  @NonNull public final TextView tvSayHi;
  @NonNull public final TextView tvSubTitle;
  @NonNull public final TextView tvTitle;

  /**
   * Arguments are stored in parameter order, which is alphabetical by field name and differs from
   * the slot numbers the subclass reads.
   */
  protected DialogSayHiBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, RecyclerView imageList, TextView tvSayHi, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.imageList = imageList;
    this.tvSayHi = tvSayHi;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSayHiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogSayHiBinding>inflateInternal(inflater, R.layout.dialog_say_hi, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogSayHiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogSayHiBinding bind(@NonNull View view) {
    return (DialogSayHiBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_say_hi);
  }
}
