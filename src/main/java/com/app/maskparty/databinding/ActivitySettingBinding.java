/*
 * Holds typed references to the controls of the activity_setting layout: six TextViews, a logout
 * Button, a LinearLayout and five SwitchCompat toggles. The static inflate methods and bind pass
 * the inflation or lookup to ViewDataBinding, which creates the concrete binding for this layout
 * and calls the protected constructor with every view already located, so screens use these final
 * fields instead of searching the tree themselves.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull public final TextView btnBlack;
  @NonNull public final Button btnLogout;
  @NonNull public final TextView btnPrivateProtocol;
  @NonNull public final TextView btnUnregister;
  @NonNull public final TextView btnUserProtocol;
  @NonNull public final LinearLayout flShowVisible;
  @NonNull public final SwitchCompat goneSwitch;
  @NonNull public final SwitchCompat messageSwitch;
  @NonNull public final SwitchCompat notifySwitch;
  @NonNull public final SwitchCompat protectSwitch;
  @NonNull public final TextView tvCurrentVersion;
  @NonNull public final TextView tvGoneTip;
  @NonNull public final SwitchCompat visibleSwitch;

  /**
   * Arguments come in the same order as the fields and are stored unchanged; the concrete subclass
   * casts them from the slots that mapBindings filled.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnBlack, Button btnLogout, TextView btnPrivateProtocol, TextView btnUnregister, TextView btnUserProtocol, LinearLayout flShowVisible, SwitchCompat goneSwitch, SwitchCompat messageSwitch, SwitchCompat notifySwitch, SwitchCompat protectSwitch, TextView tvCurrentVersion, TextView tvGoneTip, SwitchCompat visibleSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBlack = btnBlack;
    this.btnLogout = btnLogout;
    this.btnPrivateProtocol = btnPrivateProtocol;
    this.btnUnregister = btnUnregister;
    this.btnUserProtocol = btnUserProtocol;
    this.flShowVisible = flShowVisible;
    this.goneSwitch = goneSwitch;
    this.messageSwitch = messageSwitch;
    this.notifySwitch = notifySwitch;
    this.protectSwitch = protectSwitch;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvGoneTip = tvGoneTip;
    this.visibleSwitch = visibleSwitch;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent supplies the app-wide DataBindingComponent, which is
    // null when none was set.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so no parent layout parameters apply and the caller must add the returned
    // root to a container.
    return inflate(inflater, null, false);
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Expects the root view of an already inflated activity_setting tree.
    return (ActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
  }
}
