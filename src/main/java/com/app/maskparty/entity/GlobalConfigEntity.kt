/*
 * Plain data class for app-wide configuration: a city list, admin whitelist, tip strings, upgrade
 * info and feature flags. hotCity and the two job fields are kept as raw Gson JsonElement values,
 * so callers must interpret their JSON shape themselves.
 */
package com.app.maskparty.entity

import com.google.gson.JsonElement

/**
 * white_admin_list is the only list field that is neither nullable nor read-only.
 */
data class GlobalConfigEntity(
    var city: List<City>?,//城市
    var hotCity: JsonElement?,//热门城市
    var women_jobs: JsonElement?,//女性
    var man_jobs: JsonElement?,//男性
    var white_admin_list: MutableList<String>,//白名单管理员
    var chat_warning: String?,
    val upgrade: UpGradeEntity?,
    val showMoment: Boolean,//是否显示动态
    val can_msg_withdraw: Boolean,//允许发送消息撤回
    val privacy_vip_only: Boolean,//隐私设置，vip选项是否仅限vip
    val invisible_vip_only: Boolean,//隐匿模式是否限制vip
    val moment_nearby_first: Boolean,//是否优先加载附近动态
    val show_im_read: Boolean,//我方消息是否显示已读
    val show_woman_list: Boolean,//是否显示女生列表
    val showInvisibleBtn: Boolean,//隐身按钮是否显示
    val invisibleBtnTip: String?,//隐身提示语
    val helperAccount: String?,
    val helperTip: String?,//小助手提示语
)
