/*
 * Holds direct references to the four views with ids in the album preview layout, so callers reach
 * them without findViewById. Both inflate overloads build the view tree with the default binding
 * component, and bind() wraps a tree already inflated from the same layout.
 * ActivityAlbumPreviewBindingImpl supplies these views to the constructor.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.app.maskparty.R;
import com.rd.PageIndicatorView;

public abstract class ActivityAlbumPreviewBinding extends ViewDataBinding {
  @NonNull public final TextView currentText;
  @NonNull public final TextView ivBack;
  @NonNull public final PageIndicatorView pageIndicatorView;
  @NonNull public final ViewPager viewPager;

  protected ActivityAlbumPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView currentText, TextView ivBack, PageIndicatorView pageIndicatorView, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentText = currentText;
    this.ivBack = ivBack;
    this.pageIndicatorView = pageIndicatorView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id selects the binding class for that layout; with attachToRoot false the caller
    // adds the returned root itself.
    return ViewDataBinding.<ActivityAlbumPreviewBinding>inflateInternal(inflater, R.layout.activity_album_preview, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the layout's root element are not turned into
    // layout parameters.
    return inflate(inflater, null, false);
  }

  public static ActivityAlbumPreviewBinding bind(@NonNull View view) {
    return (ActivityAlbumPreviewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_album_preview);
  }
}
