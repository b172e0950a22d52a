/*
 * Typed holder for the user-album item: the play button, hot badge, square image and tip text,
 * plus the bindable AlbumEntity model that drives them. The subclass implements setModel to store
 * the model and schedule a rebind. getModel returns the stored value, which is null until it is
 * set. The static methods inflate item_user_album_view or bind an existing view.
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
import com.app.maskparty.entity.AlbumEntity;
import com.app.maskparty.ui.view.SquareImageView;

public abstract class ItemUserAlbumViewBinding extends ViewDataBinding {
  @NonNull public final ImageView btnPlay;
  @NonNull public final ImageView hot;
  @NonNull public final SquareImageView image;
  @NonNull public final TextView tip;
  @Bindable protected AlbumEntity mModel;

  protected ItemUserAlbumViewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnPlay, ImageView hot, SquareImageView image, TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.hot = hot;
    this.image = image;
    this.tip = tip;
  }

  public abstract void setModel(@Nullable AlbumEntity model);

  @Nullable public AlbumEntity getModel() { return mModel; }

  @NonNull
  public static ItemUserAlbumViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemUserAlbumViewBinding>inflateInternal(inflater, R.layout.item_user_album_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserAlbumViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemUserAlbumViewBinding bind(@NonNull View view) {
    // Expects the root of an item_user_album_view layout.
    return (ItemUserAlbumViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_user_album_view);
  }
}
