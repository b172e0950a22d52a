/*
 * Exposes the views of the activity_personal_info_input layout as final fields and holds the
 * PersonalObservable that feeds them. The static inflate and bind methods create or attach an
 * instance for that layout. The subclass supplies setObservable, which stores the value in
 * mObservable and schedules a rebind, while getObservable just returns it. Until an observable is
 * set, the bound views receive null values.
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
import androidx.recyclerview.widget.RecyclerView;
import com.app.maskparty.R;
import com.app.maskparty.viewmodel.PersonalObservable;

public abstract class ActivityPersonalInfoInputBinding extends ViewDataBinding {
  @NonNull public final RecyclerView imageList;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final RecyclerView jobList;
  @NonNull public final TextView photoCount;
  @NonNull public final TextView tvBirthday;
  @NonNull public final TextView tvHeight;
  @NonNull public final TextView tvWeight;
  /**
   * Read by the subclass on every rebind and by its two text listeners; null is allowed and leaves
   * the bound views with null values.
   */
  @Bindable protected PersonalObservable mObservable;

  protected ActivityPersonalInfoInputBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView imageList, ImageView ivAvatar, RecyclerView jobList, TextView photoCount, TextView tvBirthday, TextView tvHeight, TextView tvWeight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageList = imageList;
    this.ivAvatar = ivAvatar;
    this.jobList = jobList;
    this.photoCount = photoCount;
    this.tvBirthday = tvBirthday;
    this.tvHeight = tvHeight;
    this.tvWeight = tvWeight;
  }

  /**
   * In the shown subclass this also marks dirty bit 0x80 and notifies property 4 before requesting
   * a rebind, so all seven bound views refresh.
   */
  public abstract void setObservable(@Nullable PersonalObservable observable);

  @Nullable
  public PersonalObservable getObservable() {
    return mObservable;
  }

  /**
   * Always inflates activity_personal_info_input; attachToRoot decides whether the root is added
   * to the given parent.
   */
  @NonNull
  public static ActivityPersonalInfoInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPersonalInfoInputBinding>inflateInternal(inflater, R.layout.activity_personal_info_input, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPersonalInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, leaving the caller to place the root in a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * Meant for a tree already inflated from this layout; the result is cast to this type.
   */
  public static ActivityPersonalInfoInputBinding bind(@NonNull View view) {
    return (ActivityPersonalInfoInputBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_personal_info_input);
  }
}
