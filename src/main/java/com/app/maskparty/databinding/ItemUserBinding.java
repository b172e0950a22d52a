/*
 * Typed holder for the user list item: it exposes the album list, the flex layout and the
 * online-status text. It declares two bindable variables, the UserEntity model and the isRich
 * flag. The subclass implements both setters so each stores its value and schedules a rebind;
 * before any call the getters return null and false. inflate and bind attach the holder to the
 * item_user layout.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;
import com.app.maskparty.entity.UserEntity;
import com.google.android.flexbox.FlexboxLayout;

public abstract class ItemUserBinding extends ViewDataBinding {
  @NonNull public final RecyclerView albumList;
  @NonNull public final FlexboxLayout flexLayout;
  @NonNull public final TextView onlineStatus;
  @Bindable protected UserEntity mModel;
  /**
   * Starts false; together with the model's images and videos it decides whether the album list is
   * visible.
   */
  @Bindable protected boolean mIsRich;

  protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView albumList, FlexboxLayout flexLayout, TextView onlineStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.albumList = albumList;
    this.flexLayout = flexLayout;
    this.onlineStatus = onlineStatus;
  }

  public abstract void setModel(@Nullable UserEntity model);

  @Nullable public UserEntity getModel() { return mModel; }

  public abstract void setIsRich(boolean isRich);

  public boolean getIsRich() { return mIsRich; }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemUserBinding>inflateInternal(inflater, R.layout.item_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserBinding bind(@NonNull View view) {
    // Expects the root of an item_user layout.
    return (ItemUserBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_user);
  }
}
