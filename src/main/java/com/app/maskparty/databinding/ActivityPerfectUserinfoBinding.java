/*
 * Holds typed references to the four named views of the activity_perfect_userinfo layout and
 * offers static factories that inflate that layout or attach to a view already inflated from it.
 * Both inflate paths end in inflateInternal with the default binding component. The one-argument
 * form inflates without a parent, so the caller must attach the root itself.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ActivityPerfectUserinfoBinding extends ViewDataBinding {
  @NonNull public final EditText edRequestCode;
  @NonNull public final EditText etName;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView tvBirthday;

  /**
   * The subclass finds each view before calling this, and the local field count is passed through
   * to ViewDataBinding unchanged.
   */
  protected ActivityPerfectUserinfoBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText edRequestCode, EditText etName, ImageView ivAvatar, TextView tvBirthday) {
    super(_bindingComponent, _root, _localFieldCount);
    this.edRequestCode = edRequestCode;
    this.etName = etName;
    this.ivAvatar = ivAvatar;
    this.tvBirthday = tvBirthday;
  }

  /**
   * The layout resource is fixed here, so the returned object is always built for
   * activity_perfect_userinfo whatever parent is given.
   */
  @NonNull
  public static ActivityPerfectUserinfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPerfectUserinfoBinding>inflateInternal(inflater, R.layout.activity_perfect_userinfo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPerfectUserinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Intended for a view tree that came from activity_perfect_userinfo; the cast assumes the
   * binding found for that layout is of this type.
   */
  public static ActivityPerfectUserinfoBinding bind(@NonNull View view) {
    return (ActivityPerfectUserinfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_perfect_userinfo);
  }
}
