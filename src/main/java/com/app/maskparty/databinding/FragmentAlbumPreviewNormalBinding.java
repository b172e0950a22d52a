/*
 * Gives typed access to the two views of the plain album preview layout: a video-play button and a
 * zoomable PhotoView, with no tip label. The static factories inflate fresh views from that layout
 * or attach to an already inflated one. A subclass resolves the views and hands them to the
 * protected constructor; after that the public final fields never change.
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
import com.github.chrisbanes.photoview.PhotoView;

public abstract class FragmentAlbumPreviewNormalBinding extends ViewDataBinding {
  @NonNull public final ImageView btnVideoPlay;
  @NonNull public final PhotoView image;

  protected FragmentAlbumPreviewNormalBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnVideoPlay, PhotoView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideoPlay = btnVideoPlay;
    this.image = image;
  }

  @NonNull
  public static FragmentAlbumPreviewNormalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_album_preview_normal through the default binding component and returns the
    // binding that owns the new root.
    return ViewDataBinding.<FragmentAlbumPreviewNormalBinding>inflateInternal(inflater, R.layout.fragment_album_preview_normal, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumPreviewNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToRoot false, the returned root is not added to any container.
    return inflate(inflater, null, false);
  }

  public static FragmentAlbumPreviewNormalBinding bind(@NonNull View view) {
    // The view must come from fragment_album_preview_normal; a view from another layout gets a
    // different binding type and the cast fails.
    return (FragmentAlbumPreviewNormalBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_album_preview_normal);
  }
}
