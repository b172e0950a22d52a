/*
 * Abstract binding for a chat message row with thirteen views reached by id. They are the avatar
 * and time, sending progress, a send-error icon and state text, text and image message views, a
 * video play icon and duration, and a location block with its titles and map image. Static
 * factories inflate item_message or bind a view already built from it. No bindable variables are
 * declared, so callers choose which views to fill and show for each message; nothing here sets
 * visibility.
 */
package com.app.maskparty.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.app.maskparty.R;

public abstract class ItemMessageBinding extends ViewDataBinding {
  @NonNull public final ImageView avatar;
  @NonNull public final ImageView imageMessage;
  @NonNull public final ImageView itemMap;
  @NonNull public final ImageView ivPlayVideo;
  @NonNull public final ImageView ivSendError;
  @NonNull public final RelativeLayout rlLocation;
  @NonNull public final ProgressBar sendingProgress;
  @NonNull public final TextView textMessage;
  @NonNull public final TextView time;
  @NonNull public final TextView tvLocation;
  @NonNull public final TextView tvLocationSub;
  @NonNull public final TextView tvMsgState;
  @NonNull public final TextView tvVideoDuration;

  /**
   * Takes the views in alphabetical field order, not layout order; the subclass casts each array
   * slot to the matching parameter.
   */
  protected ItemMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatar, ImageView imageMessage, ImageView itemMap, ImageView ivPlayVideo, ImageView ivSendError, RelativeLayout rlLocation, ProgressBar sendingProgress, TextView textMessage, TextView time, TextView tvLocation, TextView tvLocationSub, TextView tvMsgState, TextView tvVideoDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.imageMessage = imageMessage;
    this.itemMap = itemMap;
    this.ivPlayVideo = ivPlayVideo;
    this.ivSendError = ivSendError;
    this.rlLocation = rlLocation;
    this.sendingProgress = sendingProgress;
    this.textMessage = textMessage;
    this.time = time;
    this.tvLocation = tvLocation;
    this.tvLocationSub = tvLocationSub;
    this.tvMsgState = tvMsgState;
    this.tvVideoDuration = tvVideoDuration;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_message with the default binding component; when attachToRoot is true, the row
    // is added to root at once.
    return ViewDataBinding.<ItemMessageBinding>inflateInternal(inflater, R.layout.item_message, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no layout params from a container are applied.
    return inflate(inflater, null, false);
  }

  public static ItemMessageBinding bind(@NonNull View view) {
    // Binds a view already inflated from item_message.
    return (ItemMessageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_message);
  }
}
