/*
 * Turns layout resource ids and root-view tags into the matching ViewDataBinding implementation
 * for the 64 layouts registered here, and turns tag strings and binding-variable ids back into
 * resource ids and names. A layout id first passes through INTERNAL_LAYOUT_ID_LOOKUP to become a
 * local number from 1 to 64. getDataBinder then checks the root view's tag and hands that number
 * to one of two switch methods, split at 50, which compare the tag with the expected string and
 * construct the binding. getLayoutId works in the other direction, using InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static, filled once in static
 * initializers and shared by every instance; collectDependencies adds fresh mappers from three
 * library modules.
 */
package com.app.maskparty;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.maskparty.databinding.ActivityAlbumPreviewBindingImpl;
import com.app.maskparty.databinding.ActivityAvatarUploadBindingImpl;
import com.app.maskparty.databinding.ActivityCityBindingImpl;
import com.app.maskparty.databinding.ActivityCodeVerifyBindingImpl;
import com.app.maskparty.databinding.ActivityConversationBindingImpl;
import com.app.maskparty.databinding.ActivityDebugBindingImpl;
import com.app.maskparty.databinding.ActivityEstimateUserBindingImpl;
import com.app.maskparty.databinding.ActivityFeedBackBindingImpl;
import com.app.maskparty.databinding.ActivityHomeBindingImpl;
import com.app.maskparty.databinding.ActivityLoginByCodeBindingImpl;
import com.app.maskparty.databinding.ActivityLoginUVerifyBindingImpl;
import com.app.maskparty.databinding.ActivityMapBindingImpl;
import com.app.maskparty.databinding.ActivityModifyWxBindingImpl;
import com.app.maskparty.databinding.ActivityMyEstimateBindingImpl;
import com.app.maskparty.databinding.ActivityMyLikeBindingImpl;
import com.app.maskparty.databinding.ActivityPerfectUserinfoBindingImpl;
import com.app.maskparty.databinding.ActivityPersonalInfoInputBindingImpl;
import com.app.maskparty.databinding.ActivityPhotoUploadBindingImpl;
import com.app.maskparty.databinding.ActivityPostMomentBindingImpl;
import com.app.maskparty.databinding.ActivityRechargeDiamondBindingImpl;
import com.app.maskparty.databinding.ActivityRechargeVipBindingImpl;
import com.app.maskparty.databinding.ActivitySendLocationBindingImpl;
import com.app.maskparty.databinding.ActivitySettingBindingImpl;
import com.app.maskparty.databinding.ActivitySexSelectBindingImpl;
import com.app.maskparty.databinding.ActivitySplashBindingImpl;
import com.app.maskparty.databinding.ActivityUserHomeBindingImpl;
import com.app.maskparty.databinding.ActivityVerifyCenterBindingImpl;
import com.app.maskparty.databinding.ActivityWebBindingImpl;
import com.app.maskparty.databinding.ConversationHeaderBindingImpl;
import com.app.maskparty.databinding.DialogCharmGirlVerifyBindingImpl;
import com.app.maskparty.databinding.DialogCopyWechatBindingImpl;
import com.app.maskparty.databinding.DialogRealVerifyBindingImpl;
import com.app.maskparty.databinding.DialogSayHiBindingImpl;
import com.app.maskparty.databinding.DialogTipCenterBindingImpl;
import com.app.maskparty.databinding.DialogUnlockChatBindingImpl;
import com.app.maskparty.databinding.DialogVipRecommendBindingImpl;
import com.app.maskparty.databinding.FragmentAlbumPreviewBindingImpl;
import com.app.maskparty.databinding.FragmentAlbumPreviewNormalBindingImpl;
import com.app.maskparty.databinding.FragmentHomeBindingImpl;
import com.app.maskparty.databinding.FragmentInputPanelBindingImpl;
import com.app.maskparty.databinding.FragmentMessageBindingImpl;
import com.app.maskparty.databinding.FragmentMonentBindingImpl;
import com.app.maskparty.databinding.FragmentPersonalBindingImpl;
import com.app.maskparty.databinding.ItemConversationBindingImpl;
import com.app.maskparty.databinding.ItemEstimateBindingImpl;
import com.app.maskparty.databinding.ItemEstimateUserBindingImpl;
import com.app.maskparty.databinding.ItemLocationResultBindingImpl;
import com.app.maskparty.databinding.ItemMessageBindingImpl;
import com.app.maskparty.databinding.ItemMessageTipBindingImpl;
import com.app.maskparty.databinding.ItemMomentAlbumBindingImpl;
import com.app.maskparty.databinding.ItemMomentBindingImpl;
import com.app.maskparty.databinding.ItemMyLikeBindingImpl;
import com.app.maskparty.databinding.ItemRechargeBannerBindingImpl;
import com.app.maskparty.databinding.ItemRechargeDiamondBindingImpl;
import com.app.maskparty.databinding.ItemRechargeVipBindingImpl;
import com.app.maskparty.databinding.ItemSayHiBindingImpl;
import com.app.maskparty.databinding.ItemSayHiListBindingImpl;
import com.app.maskparty.databinding.ItemUploadAddBindingImpl;
import com.app.maskparty.databinding.ItemUploadPhotoBindingImpl;
import com.app.maskparty.databinding.ItemUserAlbumViewBindingImpl;
import com.app.maskparty.databinding.ItemUserBindingImpl;
import com.app.maskparty.databinding.LayoutHotCityBindingImpl;
import com.app.maskparty.databinding.LayoutUserInfoBindingImpl;
import com.app.maskparty.databinding.VipRecommendDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in five places that must agree: an import, a LAYOUT_ constant, a put in
 * INTERNAL_LAYOUT_ID_LOOKUP, a case with its tag string in one of the two switch methods, and a
 * put in InnerLayoutIdLookup. If the lookup put is missing, getDataBinder returns null. If the
 * case is missing, the switch falls through to null. A wrong tag string throws
 * IllegalArgumentException, and a missing InnerLayoutIdLookup entry makes getLayoutId return 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1, not 0, because SparseIntArray.get answers 0 for an absent key.
   * getDataBinder reads 0 as "not a layout of this module", so a layout numbered 0 could never be
   * reached. The numbers follow the alphabetical order of the layout names.
   */
  private static final int LAYOUT_ACTIVITYALBUMPREVIEW = 1;

  private static final int LAYOUT_ACTIVITYAVATARUPLOAD = 2;

  private static final int LAYOUT_ACTIVITYCITY = 3;

  private static final int LAYOUT_ACTIVITYCODEVERIFY = 4;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 5;

  private static final int LAYOUT_ACTIVITYDEBUG = 6;

  private static final int LAYOUT_ACTIVITYESTIMATEUSER = 7;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  private static final int LAYOUT_ACTIVITYHOME = 9;

  private static final int LAYOUT_ACTIVITYLOGINBYCODE = 10;

  private static final int LAYOUT_ACTIVITYLOGINUVERIFY = 11;

  private static final int LAYOUT_ACTIVITYMAP = 12;

  private static final int LAYOUT_ACTIVITYMODIFYWX = 13;

  private static final int LAYOUT_ACTIVITYMYESTIMATE = 14;

  private static final int LAYOUT_ACTIVITYMYLIKE = 15;

  private static final int LAYOUT_ACTIVITYPERFECTUSERINFO = 16;

  private static final int LAYOUT_ACTIVITYPERSONALINFOINPUT = 17;

  private static final int LAYOUT_ACTIVITYPHOTOUPLOAD = 18;

  private static final int LAYOUT_ACTIVITYPOSTMOMENT = 19;

  private static final int LAYOUT_ACTIVITYRECHARGEDIAMOND = 20;

  private static final int LAYOUT_ACTIVITYRECHARGEVIP = 21;

  private static final int LAYOUT_ACTIVITYSENDLOCATION = 22;

  private static final int LAYOUT_ACTIVITYSETTING = 23;

  private static final int LAYOUT_ACTIVITYSEXSELECT = 24;

  private static final int LAYOUT_ACTIVITYSPLASH = 25;

  private static final int LAYOUT_ACTIVITYUSERHOME = 26;

  private static final int LAYOUT_ACTIVITYVERIFYCENTER = 27;

  private static final int LAYOUT_ACTIVITYWEB = 28;

  private static final int LAYOUT_CONVERSATIONHEADER = 29;

  private static final int LAYOUT_DIALOGCHARMGIRLVERIFY = 30;

  private static final int LAYOUT_DIALOGCOPYWECHAT = 31;

  private static final int LAYOUT_DIALOGREALVERIFY = 32;

  private static final int LAYOUT_DIALOGSAYHI = 33;

  private static final int LAYOUT_DIALOGTIPCENTER = 34;

  private static final int LAYOUT_DIALOGUNLOCKCHAT = 35;

  private static final int LAYOUT_DIALOGVIPRECOMMEND = 36;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEW = 37;

  private static final int LAYOUT_FRAGMENTALBUMPREVIEWNORMAL = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTINPUTPANEL = 40;

  private static final int LAYOUT_FRAGMENTMESSAGE = 41;

  private static final int LAYOUT_FRAGMENTMONENT = 42;

  private static final int LAYOUT_FRAGMENTPERSONAL = 43;

  private static final int LAYOUT_ITEMCONVERSATION = 44;

  private static final int LAYOUT_ITEMESTIMATE = 45;

  private static final int LAYOUT_ITEMESTIMATEUSER = 46;

  private static final int LAYOUT_ITEMLOCATIONRESULT = 47;

  private static final int LAYOUT_ITEMMESSAGE = 48;

  private static final int LAYOUT_ITEMMESSAGETIP = 49;

  /**
   * This is the last number served by internalGetViewDataBinding0, because (50 - 1) / 50 = 0.
   * Every number from 51 upward lands in the second group.
   */
  private static final int LAYOUT_ITEMMOMENT = 50;

  /**
   * This is the first number of the second group: (51 - 1) / 50 = 1 routes it to
   * internalGetViewDataBinding1 rather than the first switch.
   */
  private static final int LAYOUT_ITEMMOMENTALBUM = 51;

  private static final int LAYOUT_ITEMMYLIKE = 52;

  private static final int LAYOUT_ITEMRECHARGEBANNER = 53;

  private static final int LAYOUT_ITEMRECHARGEDIAMOND = 54;

  private static final int LAYOUT_ITEMRECHARGEVIP = 55;

  private static final int LAYOUT_ITEMSAYHI = 56;

  private static final int LAYOUT_ITEMSAYHILIST = 57;

  private static final int LAYOUT_ITEMUPLOADADD = 58;

  private static final int LAYOUT_ITEMUPLOADPHOTO = 59;

  private static final int LAYOUT_ITEMUSER = 60;

  private static final int LAYOUT_ITEMUSERALBUMVIEW = 61;

  private static final int LAYOUT_LAYOUTHOTCITY = 62;

  private static final int LAYOUT_LAYOUTUSERINFO = 63;

  /**
   * This is the highest local number, and 64 also sizes both lookup tables. A number above 100
   * would give (101 - 1) / 50 = 2, which no case in getDataBinder handles, so such a layout would
   * resolve to null.
   */
  private static final int LAYOUT_VIPRECOMMENDDIALOG = 64;

  /**
   * Keys are the app's R.layout resource ids and values are the local numbers above. The sparse
   * array keeps these large, scattered ids compact. Its get still answers 0 for any id not put
   * here, including layouts that belong to other modules, and getDataBinder relies on that 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(64);

  static {
    // The table is filled once when the class initializes. The order of the puts does not affect
    // lookups, because SparseIntArray keeps its keys sorted and searches them itself, so a new
    // entry can go anywhere in this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_album_preview, LAYOUT_ACTIVITYALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_avatar_upload, LAYOUT_ACTIVITYAVATARUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_city, LAYOUT_ACTIVITYCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_code_verify, LAYOUT_ACTIVITYCODEVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_debug, LAYOUT_ACTIVITYDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_estimate_user, LAYOUT_ACTIVITYESTIMATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_by_code, LAYOUT_ACTIVITYLOGINBYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_u_verify, LAYOUT_ACTIVITYLOGINUVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_map, LAYOUT_ACTIVITYMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_wx, LAYOUT_ACTIVITYMODIFYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_estimate, LAYOUT_ACTIVITYMYESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_like, LAYOUT_ACTIVITYMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_perfect_userinfo, LAYOUT_ACTIVITYPERFECTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal_info_input, LAYOUT_ACTIVITYPERSONALINFOINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_upload, LAYOUT_ACTIVITYPHOTOUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_post_moment, LAYOUT_ACTIVITYPOSTMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_diamond, LAYOUT_ACTIVITYRECHARGEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_vip, LAYOUT_ACTIVITYRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_location, LAYOUT_ACTIVITYSENDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sex_select, LAYOUT_ACTIVITYSEXSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_home, LAYOUT_ACTIVITYUSERHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_verify_center, LAYOUT_ACTIVITYVERIFYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.conversation_header, LAYOUT_CONVERSATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_charm_girl_verify, LAYOUT_DIALOGCHARMGIRLVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_copy_wechat, LAYOUT_DIALOGCOPYWECHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_real_verify, LAYOUT_DIALOGREALVERIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_say_hi, LAYOUT_DIALOGSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_center, LAYOUT_DIALOGTIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlock_chat, LAYOUT_DIALOGUNLOCKCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_vip_recommend, LAYOUT_DIALOGVIPRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_preview, LAYOUT_FRAGMENTALBUMPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_preview_normal, LAYOUT_FRAGMENTALBUMPREVIEWNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_panel, LAYOUT_FRAGMENTINPUTPANEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monent, LAYOUT_FRAGMENTMONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal, LAYOUT_FRAGMENTPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate, LAYOUT_ITEMESTIMATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_estimate_user, LAYOUT_ITEMESTIMATEUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_location_result, LAYOUT_ITEMLOCATIONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_tip, LAYOUT_ITEMMESSAGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment, LAYOUT_ITEMMOMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_moment_album, LAYOUT_ITEMMOMENTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_like, LAYOUT_ITEMMYLIKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_banner, LAYOUT_ITEMRECHARGEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_diamond, LAYOUT_ITEMRECHARGEDIAMOND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_recharge_vip, LAYOUT_ITEMRECHARGEVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi, LAYOUT_ITEMSAYHI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_say_hi_list, LAYOUT_ITEMSAYHILIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_add, LAYOUT_ITEMUPLOADADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_upload_photo, LAYOUT_ITEMUPLOADPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user, LAYOUT_ITEMUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_album_view, LAYOUT_ITEMUSERALBUMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_hot_city, LAYOUT_LAYOUTHOTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_user_info, LAYOUT_LAYOUTUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vip_recommend_dialog, LAYOUT_VIPRECOMMENDDIALOG);
  }

  /**
   * Builds the binding for local numbers 1 to 50. Each case accepts only the exact tag string that
   * InnerLayoutIdLookup also uses for that layout, and it constructs the matching BindingImpl from
   * the component and the root view. Any other tag, including the tag of a different layout,
   * throws IllegalArgumentException naming the expected layout and showing the tag received.
   * Numbers outside 1 to 50 match no case and reach the final return null.
   */
  private ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYALBUMPREVIEW: {
        // equals is called on the constant string, so a tag that is not a String, such as an
        // Integer, just compares false and leads to the exception below rather than a
        // ClassCastException. The whole string must match, including the layout/ prefix and the _0
        // ending.
        if ("layout/activity_album_preview_0".equals(tag)) {
          return new ActivityAlbumPreviewBindingImpl(component, view);
        }
        // The message concatenates the tag, which calls its toString. This method is private and
        // only getDataBinder calls it, after ruling out a null tag, so the received value shown
        // here is never null.
        throw new IllegalArgumentException("The tag for activity_album_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAVATARUPLOAD: {
        if ("layout/activity_avatar_upload_0".equals(tag)) {
          return new ActivityAvatarUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_avatar_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCITY: {
        if ("layout/activity_city_0".equals(tag)) {
          return new ActivityCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCODEVERIFY: {
        if ("layout/activity_code_verify_0".equals(tag)) {
          return new ActivityCodeVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_code_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONVERSATION: {
        if ("layout/activity_conversation_0".equals(tag)) {
          return new ActivityConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEBUG: {
        if ("layout/activity_debug_0".equals(tag)) {
          return new ActivityDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYESTIMATEUSER: {
        if ("layout/activity_estimate_user_0".equals(tag)) {
          return new ActivityEstimateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_estimate_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINBYCODE: {
        if ("layout/activity_login_by_code_0".equals(tag)) {
          return new ActivityLoginByCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_by_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINUVERIFY: {
        if ("layout/activity_login_u_verify_0".equals(tag)) {
          return new ActivityLoginUVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_u_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAP: {
        if ("layout/activity_map_0".equals(tag)) {
          return new ActivityMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_map is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYWX: {
        if ("layout/activity_modify_wx_0".equals(tag)) {
          return new ActivityModifyWxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_wx is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYESTIMATE: {
        if ("layout/activity_my_estimate_0".equals(tag)) {
          return new ActivityMyEstimateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYLIKE: {
        if ("layout/activity_my_like_0".equals(tag)) {
          return new ActivityMyLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERFECTUSERINFO: {
        if ("layout/activity_perfect_userinfo_0".equals(tag)) {
          return new ActivityPerfectUserinfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_perfect_userinfo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALINFOINPUT: {
        if ("layout/activity_personal_info_input_0".equals(tag)) {
          return new ActivityPersonalInfoInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_info_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOUPLOAD: {
        if ("layout/activity_photo_upload_0".equals(tag)) {
          return new ActivityPhotoUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOSTMOMENT: {
        if ("layout/activity_post_moment_0".equals(tag)) {
          return new ActivityPostMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_post_moment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEDIAMOND: {
        if ("layout/activity_recharge_diamond_0".equals(tag)) {
          return new ActivityRechargeDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGEVIP: {
        if ("layout/activity_recharge_vip_0".equals(tag)) {
          return new ActivityRechargeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSENDLOCATION: {
        if ("layout/activity_send_location_0".equals(tag)) {
          return new ActivitySendLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_send_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEXSELECT: {
        if ("layout/activity_sex_select_0".equals(tag)) {
          return new ActivitySexSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sex_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASH: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERHOME: {
        if ("layout/activity_user_home_0".equals(tag)) {
          return new ActivityUserHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYCENTER: {
        if ("layout/activity_verify_center_0".equals(tag)) {
          return new ActivityVerifyCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEB: {
        if ("layout/activity_web_0".equals(tag)) {
          return new ActivityWebBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
      }
      case  LAYOUT_CONVERSATIONHEADER: {
        if ("layout/conversation_header_0".equals(tag)) {
          return new ConversationHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for conversation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCHARMGIRLVERIFY: {
        if ("layout/dialog_charm_girl_verify_0".equals(tag)) {
          return new DialogCharmGirlVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_charm_girl_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCOPYWECHAT: {
        if ("layout/dialog_copy_wechat_0".equals(tag)) {
          return new DialogCopyWechatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_copy_wechat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALVERIFY: {
        if ("layout/dialog_real_verify_0".equals(tag)) {
          return new DialogRealVerifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_verify is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSAYHI: {
        if ("layout/dialog_say_hi_0".equals(tag)) {
          return new DialogSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIPCENTER: {
        if ("layout/dialog_tip_center_0".equals(tag)) {
          return new DialogTipCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip_center is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLOCKCHAT: {
        if ("layout/dialog_unlock_chat_0".equals(tag)) {
          return new DialogUnlockChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_chat is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPRECOMMEND: {
        if ("layout/dialog_vip_recommend_0".equals(tag)) {
          return new DialogVipRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMPREVIEW: {
        if ("layout/fragment_album_preview_0".equals(tag)) {
          return new FragmentAlbumPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALBUMPREVIEWNORMAL: {
        if ("layout/fragment_album_preview_normal_0".equals(tag)) {
          return new FragmentAlbumPreviewNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_album_preview_normal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINPUTPANEL: {
        if ("layout/fragment_input_panel_0".equals(tag)) {
          return new FragmentInputPanelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_input_panel is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONENT: {
        if ("layout/fragment_monent_0".equals(tag)) {
          return new FragmentMonentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monent is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONAL: {
        if ("layout/fragment_personal_0".equals(tag)) {
          return new FragmentPersonalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new ItemConversationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESTIMATE: {
        if ("layout/item_estimate_0".equals(tag)) {
          return new ItemEstimateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_estimate is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMESTIMATEUSER: {
        if ("layout/item_estimate_user_0".equals(tag)) {
          return new ItemEstimateUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_estimate_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCATIONRESULT: {
        if ("layout/item_location_result_0".equals(tag)) {
          return new ItemLocationResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_location_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGETIP: {
        if ("layout/item_message_tip_0".equals(tag)) {
          return new ItemMessageTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_tip is invalid. Received: " + tag);
      }
      // This is number 50, the last case of this group. The split is decided by number, not by
      // name: a case placed here must carry a number from 1 to 50, or getDataBinder never routes
      // its layout to this method.
      case  LAYOUT_ITEMMOMENT: {
        if ("layout/item_moment_0".equals(tag)) {
          return new ItemMomentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment is invalid. Received: " + tag);
      }
    }
    // Reached only when the number has no case in this group. getDataBinder passes this null
    // straight back to its own caller.
    return null;
  }

  /**
   * Same pattern for local numbers 51 to 64, the second group produced by getDataBinder's division
   * by 50. A number from 1 to 50 arriving here would match no case and return null, so each case
   * must sit in the group its number selects.
   */
  private ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
        int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51 is the first case here: (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMMOMENTALBUM: {
        if ("layout/item_moment_album_0".equals(tag)) {
          return new ItemMomentAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_moment_album is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYLIKE: {
        if ("layout/item_my_like_0".equals(tag)) {
          return new ItemMyLikeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_like is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEBANNER: {
        if ("layout/item_recharge_banner_0".equals(tag)) {
          return new ItemRechargeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEDIAMOND: {
        if ("layout/item_recharge_diamond_0".equals(tag)) {
          return new ItemRechargeDiamondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_diamond is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECHARGEVIP: {
        if ("layout/item_recharge_vip_0".equals(tag)) {
          return new ItemRechargeVipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recharge_vip is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHI: {
        if ("layout/item_say_hi_0".equals(tag)) {
          return new ItemSayHiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAYHILIST: {
        if ("layout/item_say_hi_list_0".equals(tag)) {
          return new ItemSayHiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_say_hi_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADADD: {
        if ("layout/item_upload_add_0".equals(tag)) {
          return new ItemUploadAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUPLOADPHOTO: {
        if ("layout/item_upload_photo_0".equals(tag)) {
          return new ItemUploadPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_upload_photo is invalid. Received: " + tag);
      }
      // The tags layout/item_user_0 and layout/item_user_album_view_0 begin alike, but equals
      // compares whole strings, so each tag selects only its own case (60 or 61).
      case  LAYOUT_ITEMUSER: {
        if ("layout/item_user_0".equals(tag)) {
          return new ItemUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERALBUMVIEW: {
        if ("layout/item_user_album_view_0".equals(tag)) {
          return new ItemUserAlbumViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_album_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOTCITY: {
        if ("layout/layout_hot_city_0".equals(tag)) {
          return new LayoutHotCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hot_city is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFO: {
        if ("layout/layout_user_info_0".equals(tag)) {
          return new LayoutUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info is invalid. Received: " + tag);
      }
      // Number 64 is the last case of this group. A case for a further layout would need a number
      // from 51 to 100 to stay reachable through this method.
      case  LAYOUT_VIPRECOMMENDDIALOG: {
        if ("layout/vip_recommend_dialog_0".equals(tag)) {
          return new VipRecommendDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_recommend_dialog is invalid. Received: " + tag);
      }
    }
    // Same fallback as in the first group: a number with no case here gives null.
    return null;
  }

  /**
   * Entry point for a single root view. For R.layout.item_moment_album the lookup yields 51 and
   * the tag must be non-null. Then (51 - 1) / 50 = 1 selects internalGetViewDataBinding1, and the
   * tag layout/item_moment_album_0 produces an ItemMomentAlbumBindingImpl. A layout id from
   * another module yields 0, and the method returns null without reading the tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A missing key gives 0, which the next test treats as "unknown layout" and skips all tag
    // handling for.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is the value that the switch methods compare with one expected string
      // per layout, such as layout/activity_home_0.
      final Object tag = view.getTag();
      // A null tag cannot match any case, so this fails here with a plain RuntimeException before
      // dispatch. That is distinct from the IllegalArgumentException thrown later for a tag that
      // is present but wrong.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      switch((localizedLayoutId - 1) / 50) {
        // Group 0 covers local numbers 1 to 50.
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Group 1 covers numbers 51 to 100, of which only 51 to 64 are in use.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP and for any group number other
    // than 0 or 1.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. Null or empty input returns null at
   * once. For a known layout, only the first view's tag is checked, and a null tag throws. No
   * layout of this module has a case here, so past that check every path, known layout or not,
   * ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that the read of views[0] below can never hit a null array or an empty one.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is inspected; the tags of the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root tag string back to the app's layout resource id. For example, layout/item_user_0
   * returns R.layout.item_user, while an unrecognised tag or null returns 0. Passing that resource
   * id and the same view to getDataBinder leads back to the same binding class.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets below, so callers see one "not
    // found" result.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is the first use of InnerLayoutIdLookup, and Java initializes a nested class
    // on first use. The 64-entry map is therefore built on the first call to this method, not when
    // DataBinderMapperImpl itself loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test. Unboxing a missing entry directly would
    // throw NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable id into its name through InnerBrLookup. For example, 3 gives model
   * and 7 gives viewModel. Ids outside 0 to 7 return null, because SparseArray.get yields null for
   * a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of the library modules this app depends on, so their layouts and variables
   * can be resolved next to the app's own. Each call builds a new list and three new mapper
   * instances; nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.refreshlayout.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table for convertBrIdToString, built on first use of that method because it lives in its own
   * nested class. Keys run from 0 to 7 without gaps, and the names are in alphabetical order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Id 0 is the _all entry, the id the data binding library uses to mean every property at
      // once rather than a single named variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "entity");
      sKeys.put(2, "isRich");
      sKeys.put(3, "model");
      sKeys.put(4, "observable");
      sKeys.put(5, "price");
      sKeys.put(6, "type");
      sKeys.put(7, "viewModel");
    }
  }

  /**
   * Table for getLayoutId, keyed by the same tag strings the switch methods test. Each value is an
   * R.layout id that INTERNAL_LAYOUT_ID_LOOKUP also holds, so the two tables must list the same 64
   * layouts for a tag-to-binding round trip to work.
   */
  private static class InnerLayoutIdLookup {
    /**
     * All 64 keys below are distinct, so no put overwrites an earlier one.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(64);

    static {
      // Keys carry the full layout/ prefix and _0 suffix. getLayoutId matches only the exact
      // string, with no trimming or case folding, so activity_album_preview alone would return 0.
      sKeys.put("layout/activity_album_preview_0", com.app.maskparty.R.layout.activity_album_preview);
      sKeys.put("layout/activity_avatar_upload_0", com.app.maskparty.R.layout.activity_avatar_upload);
      sKeys.put("layout/activity_city_0", com.app.maskparty.R.layout.activity_city);
      sKeys.put("layout/activity_code_verify_0", com.app.maskparty.R.layout.activity_code_verify);
      sKeys.put("layout/activity_conversation_0", com.app.maskparty.R.layout.activity_conversation);
      sKeys.put("layout/activity_debug_0", com.app.maskparty.R.layout.activity_debug);
      sKeys.put("layout/activity_estimate_user_0", com.app.maskparty.R.layout.activity_estimate_user);
      sKeys.put("layout/activity_feed_back_0", com.app.maskparty.R.layout.activity_feed_back);
      sKeys.put("layout/activity_home_0", com.app.maskparty.R.layout.activity_home);
      sKeys.put("layout/activity_login_by_code_0", com.app.maskparty.R.layout.activity_login_by_code);
      sKeys.put("layout/activity_login_u_verify_0", com.app.maskparty.R.layout.activity_login_u_verify);
      sKeys.put("layout/activity_map_0", com.app.maskparty.R.layout.activity_map);
      sKeys.put("layout/activity_modify_wx_0", com.app.maskparty.R.layout.activity_modify_wx);
      sKeys.put("layout/activity_my_estimate_0", com.app.maskparty.R.layout.activity_my_estimate);
      sKeys.put("layout/activity_my_like_0", com.app.maskparty.R.layout.activity_my_like);
      sKeys.put("layout/activity_perfect_userinfo_0", com.app.maskparty.R.layout.activity_perfect_userinfo);
      sKeys.put("layout/activity_personal_info_input_0", com.app.maskparty.R.layout.activity_personal_info_input);
      sKeys.put("layout/activity_photo_upload_0", com.app.maskparty.R.layout.activity_photo_upload);
      sKeys.put("layout/activity_post_moment_0", com.app.maskparty.R.layout.activity_post_moment);
      sKeys.put("layout/activity_recharge_diamond_0", com.app.maskparty.R.layout.activity_recharge_diamond);
      sKeys.put("layout/activity_recharge_vip_0", com.app.maskparty.R.layout.activity_recharge_vip);
      sKeys.put("layout/activity_send_location_0", com.app.maskparty.R.layout.activity_send_location);
      sKeys.put("layout/activity_setting_0", com.app.maskparty.R.layout.activity_setting);
      sKeys.put("layout/activity_sex_select_0", com.app.maskparty.R.layout.activity_sex_select);
      sKeys.put("layout/activity_splash_0", com.app.maskparty.R.layout.activity_splash);
      sKeys.put("layout/activity_user_home_0", com.app.maskparty.R.layout.activity_user_home);
      sKeys.put("layout/activity_verify_center_0", com.app.maskparty.R.layout.activity_verify_center);
      sKeys.put("layout/activity_web_0", com.app.maskparty.R.layout.activity_web);
      sKeys.put("layout/conversation_header_0", com.app.maskparty.R.layout.conversation_header);
      sKeys.put("layout/dialog_charm_girl_verify_0", com.app.maskparty.R.layout.dialog_charm_girl_verify);
      sKeys.put("layout/dialog_copy_wechat_0", com.app.maskparty.R.layout.dialog_copy_wechat);
      sKeys.put("layout/dialog_real_verify_0", com.app.maskparty.R.layout.dialog_real_verify);
      sKeys.put("layout/dialog_say_hi_0", com.app.maskparty.R.layout.dialog_say_hi);
      sKeys.put("layout/dialog_tip_center_0", com.app.maskparty.R.layout.dialog_tip_center);
      sKeys.put("layout/dialog_unlock_chat_0", com.app.maskparty.R.layout.dialog_unlock_chat);
      sKeys.put("layout/dialog_vip_recommend_0", com.app.maskparty.R.layout.dialog_vip_recommend);
      sKeys.put("layout/fragment_album_preview_0", com.app.maskparty.R.layout.fragment_album_preview);
      sKeys.put("layout/fragment_album_preview_normal_0", com.app.maskparty.R.layout.fragment_album_preview_normal);
      sKeys.put("layout/fragment_home_0", com.app.maskparty.R.layout.fragment_home);
      sKeys.put("layout/fragment_input_panel_0", com.app.maskparty.R.layout.fragment_input_panel);
      sKeys.put("layout/fragment_message_0", com.app.maskparty.R.layout.fragment_message);
      sKeys.put("layout/fragment_monent_0", com.app.maskparty.R.layout.fragment_monent);
      sKeys.put("layout/fragment_personal_0", com.app.maskparty.R.layout.fragment_personal);
      sKeys.put("layout/item_conversation_0", com.app.maskparty.R.layout.item_conversation);
      sKeys.put("layout/item_estimate_0", com.app.maskparty.R.layout.item_estimate);
      sKeys.put("layout/item_estimate_user_0", com.app.maskparty.R.layout.item_estimate_user);
      sKeys.put("layout/item_location_result_0", com.app.maskparty.R.layout.item_location_result);
      sKeys.put("layout/item_message_0", com.app.maskparty.R.layout.item_message);
      sKeys.put("layout/item_message_tip_0", com.app.maskparty.R.layout.item_message_tip);
      sKeys.put("layout/item_moment_0", com.app.maskparty.R.layout.item_moment);
      sKeys.put("layout/item_moment_album_0", com.app.maskparty.R.layout.item_moment_album);
      sKeys.put("layout/item_my_like_0", com.app.maskparty.R.layout.item_my_like);
      sKeys.put("layout/item_recharge_banner_0", com.app.maskparty.R.layout.item_recharge_banner);
      sKeys.put("layout/item_recharge_diamond_0", com.app.maskparty.R.layout.item_recharge_diamond);
      sKeys.put("layout/item_recharge_vip_0", com.app.maskparty.R.layout.item_recharge_vip);
      sKeys.put("layout/item_say_hi_0", com.app.maskparty.R.layout.item_say_hi);
      sKeys.put("layout/item_say_hi_list_0", com.app.maskparty.R.layout.item_say_hi_list);
      sKeys.put("layout/item_upload_add_0", com.app.maskparty.R.layout.item_upload_add);
      sKeys.put("layout/item_upload_photo_0", com.app.maskparty.R.layout.item_upload_photo);
      sKeys.put("layout/item_user_0", com.app.maskparty.R.layout.item_user);
      sKeys.put("layout/item_user_album_view_0", com.app.maskparty.R.layout.item_user_album_view);
      sKeys.put("layout/layout_hot_city_0", com.app.maskparty.R.layout.layout_hot_city);
      sKeys.put("layout/layout_user_info_0", com.app.maskparty.R.layout.layout_user_info);
      sKeys.put("layout/vip_recommend_dialog_0", com.app.maskparty.R.layout.vip_recommend_dialog);
    }
  }
}
