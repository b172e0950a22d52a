/*
 * Abstract binding for item_moment_album with no views exposed by id and no bindable variables. It
 * only offers static factories that inflate the layout or bind a view already inflated from it,
 * and callers reach the content through getRoot.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ItemMomentAlbumBinding extends ViewDataBinding {

  protected ItemMomentAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMomentAlbumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ItemMomentAlbumBinding>inflateInternal(inflater, R.layout.item_moment_album, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMomentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  public static ItemMomentAlbumBinding bind(@NonNull View view) {
    // The cast holds for a view from item_moment_album.
    return (ItemMomentAlbumBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_moment_album);
  }
}
