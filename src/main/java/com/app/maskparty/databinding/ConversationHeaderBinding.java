/*
 * Declares the typed view fields for the conversation_header layout and the static ways to obtain
 * them. inflate creates the views from the layout resource and binds them, while bind wraps a view
 * that is already inflated. Both go through the default DataBindingComponent, and the concrete
 * subclass supplies the views to the protected constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ConversationHeaderBinding extends ViewDataBinding {
  @NonNull public final LinearLayout btnSayHi;
  @NonNull public final LinearLayout btnVisit;
  @NonNull public final TextView sayHiSubTitle;
  @NonNull public final TextView visitSubTitle;
  @NonNull public final TextView visitTime;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; each view argument
   * is stored in the field of the same name.
   */
  protected ConversationHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnSayHi, LinearLayout btnVisit, TextView sayHiSubTitle, TextView visitSubTitle, TextView visitTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSayHi = btnSayHi;
    this.btnVisit = btnVisit;
    this.sayHiSubTitle = sayHiSubTitle;
    this.visitSubTitle = visitSubTitle;
    this.visitTime = visitTime;
  }

  @NonNull
  public static ConversationHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ConversationHeaderBinding>inflateInternal(inflater, R.layout.conversation_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ConversationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the views are built without layout params from a parent
    // and are not attached.
    return inflate(inflater, null, false);
  }

  public static ConversationHeaderBinding bind(@NonNull View view) {
    return (ConversationHeaderBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.conversation_header);
  }
}
