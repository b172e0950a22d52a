/*
 * Declares the views and the three bindable inputs of the dialog_unlock_chat layout: a UserEntity,
 * a price and a type. Callers set those inputs through the abstract setters, which the subclass
 * implements to record the value and schedule a rebind. The getters return the last stored value.
 * inflate builds and binds the layout and bind wraps an existing view, both with the default
 * DataBindingComponent.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;

public abstract class DialogUnlockChatBinding extends ViewDataBinding {
  @NonNull public final ImageView btnClose;
  @NonNull public final TextView hiddenWx;
  @NonNull public final TextView tvVipPermission;
  @NonNull public final TextView tvVipTip;
  @NonNull public final TextView unlockNormal;
  @NonNull public final TextView unlockVip;
  /**
   * Protected so the subclass setters can write it; it stays null until setEntity is called.
   */
  @Bindable protected UserEntity mEntity;
  /**
   * Both ints read 0 until set; the subclass treats type 0 as one case and any other value as the
   * other.
   */
  @Bindable protected int mPrice;
  @Bindable protected int mType;

  protected DialogUnlockChatBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnClose, TextView hiddenWx, TextView tvVipPermission, TextView tvVipTip, TextView unlockNormal, TextView unlockVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.hiddenWx = hiddenWx;
    this.tvVipPermission = tvVipPermission;
    this.tvVipTip = tvVipTip;
    this.unlockNormal = unlockNormal;
    this.unlockVip = unlockVip;
  }

  public abstract void setEntity(@Nullable UserEntity entity);

  @Nullable public UserEntity getEntity() { return mEntity; }

  public abstract void setPrice(int price);

  public int getPrice() { return mPrice; }

  public abstract void setType(int type);

  public int getType() { return mType; }

  @NonNull
  public static DialogUnlockChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogUnlockChatBinding>inflateInternal(inflater, R.layout.dialog_unlock_chat, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUnlockChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogUnlockChatBinding bind(@NonNull View view) {
    return (DialogUnlockChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_unlock_chat);
  }
}
