/*
 * Gives typed access to four views of the moments screen: a post button, a MagicIndicator tab
 * strip, a title row and a ViewPager2. The static factories inflate fresh views from
 * fragment_monent or attach to an existing tree. The subclass finds the views and passes them in;
 * callers connect the indicator and pager through the public final fields.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.app.maskparty.R;
import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class FragmentMonentBinding extends ViewDataBinding {
  @NonNull public final ImageView btnPost;
  @NonNull public final MagicIndicator magicIndicator;
  @NonNull public final LinearLayout titleLayout;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Views arrive in alphabetical field order, which differs from their order in the layout.
   */
  protected FragmentMonentBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnPost, MagicIndicator magicIndicator, LinearLayout titleLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPost = btnPost;
    this.magicIndicator = magicIndicator;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentMonentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_monent via the default binding component; attachToRoot true also adds the
    // view to root.
    return ViewDataBinding.<FragmentMonentBinding>inflateInternal(inflater, R.layout.fragment_monent, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMonentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent is passed and attachToRoot is false.
    return inflate(inflater, null, false);
  }

  public static FragmentMonentBinding bind(@NonNull View view) {
    // Only valid for a view inflated from fragment_monent; the layout id chooses the binding type
    // that is cast here.
    return (FragmentMonentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_monent);
  }
}
