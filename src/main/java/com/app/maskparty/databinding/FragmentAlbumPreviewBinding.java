/*
 * Gives typed access to the views of the album preview layout: a video-play button, a zoomable
 * PhotoView and a tip label. The static factories either inflate fresh views from that layout or
 * attach to a view tree already built from it. The concrete subclass finds each view and passes it
 * to the protected constructor, after which the public final fields stay fixed for the binding's
 * life.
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
import com.github.chrisbanes.photoview.PhotoView;

public abstract class FragmentAlbumPreviewBinding extends ViewDataBinding {
  @NonNull public final ImageView btnVideoPlay;
  @NonNull public final PhotoView image;
  @NonNull public final TextView tip;

  protected FragmentAlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnVideoPlay, PhotoView image, TextView tip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnVideoPlay = btnVideoPlay;
    this.image = image;
    this.tip = tip;
  }

  @NonNull
  public static FragmentAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // inflateInternal inflates fragment_album_preview with the default binding component and
    // returns the binding tied to the new root view.
    return ViewDataBinding.<FragmentAlbumPreviewBinding>inflateInternal(inflater, R.layout.fragment_album_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the new view detached, so the caller must add
    // binding.getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  public static FragmentAlbumPreviewBinding bind(@NonNull View view) {
    // Only works on a view inflated from fragment_album_preview, since the layout id decides which
    // binding class is built before the cast.
    return (FragmentAlbumPreviewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_album_preview);
  }
}
