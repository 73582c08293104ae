/*
 * Fills a caller-supplied map with the routes of the group "default_group". Each entry maps a URI
 * string to an ActionMeta built from four things: a kind, a target class, the same URI as its
 * path, and the group name. ACTIVITY entries point at screen classes and SERVICE entries at
 * handler classes, and the two kinds are interleaved, so the group is not tied to one kind.
 * ActionSdk_Root_BusinessLibrary files this class under "default_group", and nothing is registered
 * until some caller runs loadInto with the map to fill.
 */
package com.sohu.actions;

import com.sohu.action_annotation.ActionMeta;
import com.sohu.action_core.template.IActionGroup;
import com.sohu.businesslibrary.activity.SplashActivity;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity;
import com.sohu.businesslibrary.collectModel.activity.CollectActivity;
import com.sohu.businesslibrary.commonLib.utils.PrivacyPolicyDialogRoute;
import com.sohu.businesslibrary.guessModel.activity.VotePublishActivity;
import com.sohu.businesslibrary.historyModel.activity.HistoryActivity;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.businesslibrary.routeModel.mobile_action.BindIdentificationActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.DeepLinkActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.DialogActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.GetUserInfoActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.H5ActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.OpenActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.PushActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.RewardAdActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.ShareActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.SystemSettingsActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.ToastActionUtil;
import com.sohu.businesslibrary.routeModel.mobile_action.VoteTabActionUtil;
import com.sohu.businesslibrary.userModel.activity.BindLoadingActivity;
import com.sohu.businesslibrary.userModel.activity.InvitationCodeActivity;
import com.sohu.businesslibrary.userModel.activity.UserBindingWeChatActivity;
import com.sohu.businesslibrary.userModel.activity.UserSettingActivity;
import com.sohu.businesslibrary.userModel.activity.WithdrawActivity;
import com.sohu.businesslibrary.videoModel.VideoActivity;
import com.sohu.quicknews.commonLib.activity.JiGuangPushActivity;

import java.util.Map;

/**
 * Holds no state, so every call writes the same 27 keys, and a second call just puts them again.
 */
public class ActionSdk_Group_BusinessLibrary_default_group implements IActionGroup {
    @Override
    public void loadInto(Map<String, ActionMeta> map) {
        // Each key is repeated as the path argument, so changing one copy without the other leaves
        // the map key and the meta's path disagreeing.
        map.put("infonews://sohu.com/native/push_receiver", ActionMeta.build(ActionMeta.Type.ACTIVITY, JiGuangPushActivity.class, "infonews://sohu.com/native/push_receiver", "default_group"));
        map.put("infonews://sohu.com/native/author_detail", ActionMeta.build(ActionMeta.Type.ACTIVITY, AuthorDetailActivity.class, "infonews://sohu.com/native/author_detail", "default_group"));
        map.put("infonews://sohu.com/native/bind_phone", ActionMeta.build(ActionMeta.Type.ACTIVITY, BindLoadingActivity.class, "infonews://sohu.com/native/bind_phone", "default_group"));
        map.put("infonews://sohu.com/native/withdraw", ActionMeta.build(ActionMeta.Type.ACTIVITY, WithdrawActivity.class, "infonews://sohu.com/native/withdraw", "default_group"));
        map.put("infonews://sohu.com/native/bind_invite_code", ActionMeta.build(ActionMeta.Type.ACTIVITY, InvitationCodeActivity.class, "infonews://sohu.com/native/bind_invite_code", "default_group"));
        map.put("infonews://sohu.com/native/settings", ActionMeta.build(ActionMeta.Type.ACTIVITY, UserSettingActivity.class, "infonews://sohu.com/native/settings", "default_group"));
        map.put("infonews://sohu.com/native/bind_wechat", ActionMeta.build(ActionMeta.Type.ACTIVITY, UserBindingWeChatActivity.class, "infonews://sohu.com/native/bind_wechat", "default_group"));
        map.put("infonews://sohu.com/native/article_detail", ActionMeta.build(ActionMeta.Type.ACTIVITY, ArticleDetailActivity.class, "infonews://sohu.com/native/article_detail", "default_group"));
        map.put("infonews://sohu.com/native/splash_activity", ActionMeta.build(ActionMeta.Type.ACTIVITY, SplashActivity.class, "infonews://sohu.com/native/splash_activity", "default_group"));
        // From here the targets are registered as SERVICE; only the Type argument separates them
        // from the screens above, since both kinds share the same URI prefixes.
        map.put("infonews://sohu.com/native/priacypolicy", ActionMeta.build(ActionMeta.Type.SERVICE, PrivacyPolicyDialogRoute.class, "infonews://sohu.com/native/priacypolicy", "default_group"));
        map.put("infonews://sohu.co/native/bind_identification", ActionMeta.build(ActionMeta.Type.SERVICE, BindIdentificationActionUtil.class, "infonews://sohu.co/native/bind_identification", "default_group"));
        map.put("infonews://sohu.com/native/toast", ActionMeta.build(ActionMeta.Type.SERVICE, ToastActionUtil.class, "infonews://sohu.com/native/toast", "default_group"));
        map.put("infonews://sohu.com/h5", ActionMeta.build(ActionMeta.Type.SERVICE, H5ActionUtil.class, "infonews://sohu.com/h5", "default_group"));
        map.put("infonews://sohu.com/native/reward_ad", ActionMeta.build(ActionMeta.Type.SERVICE, RewardAdActionUtil.class, "infonews://sohu.com/native/reward_ad", "default_group"));
        map.put("sohu://com.telvira.view_point/tab", ActionMeta.build(ActionMeta.Type.SERVICE, VoteTabActionUtil.class, "sohu://com.telvira.view_point/tab", "default_group"));
        map.put("infonews://sohu.com/native/deeplink", ActionMeta.build(ActionMeta.Type.SERVICE, DeepLinkActionUtil.class, "infonews://sohu.com/native/deeplink", "default_group"));
        map.put("infonews://sohu.com/system/settings", ActionMeta.build(ActionMeta.Type.SERVICE, SystemSettingsActionUtil.class, "infonews://sohu.com/system/settings", "default_group"));
        map.put("infonews://sohu.com/native/share", ActionMeta.build(ActionMeta.Type.SERVICE, ShareActionUtil.class, "infonews://sohu.com/native/share", "default_group"));
        map.put("infonews://sohu.com/native/dialog", ActionMeta.build(ActionMeta.Type.SERVICE, DialogActionUtil.class, "infonews://sohu.com/native/dialog", "default_group"));
        map.put("infonews://sohu.com/native/open", ActionMeta.build(ActionMeta.Type.SERVICE, OpenActionUtil.class, "infonews://sohu.com/native/open", "default_group"));
        map.put("infonews://sohu.com/push", ActionMeta.build(ActionMeta.Type.SERVICE, PushActionUtil.class, "infonews://sohu.com/push", "default_group"));
        // ACTIVITY entries resume here. The order of the puts matters only for iteration in an
        // insertion-ordered map, never for lookups by key.
        map.put("infonews://sohu.com/native/history/history", ActionMeta.build(ActionMeta.Type.ACTIVITY, HistoryActivity.class, "infonews://sohu.com/native/history/history", "default_group"));
        map.put("infonews://sohu.com/native/main_tab", ActionMeta.build(ActionMeta.Type.ACTIVITY, HomeActivity.class, "infonews://sohu.com/native/main_tab", "default_group"));
        map.put("infonews://sohu.com/native/collect/my", ActionMeta.build(ActionMeta.Type.ACTIVITY, CollectActivity.class, "infonews://sohu.com/native/collect/my", "default_group"));
        map.put("sohu://com.sohu.mobile/user/userInfo", ActionMeta.build(ActionMeta.Type.SERVICE, GetUserInfoActionUtil.class, "sohu://com.sohu.mobile/user/userInfo", "default_group"));
        map.put("infonews://sohu.com/native/video_land", ActionMeta.build(ActionMeta.Type.ACTIVITY, VideoActivity.class, "infonews://sohu.com/native/video_land", "default_group"));
        // The last argument, "default_group", matches the key under which
        // ActionSdk_Root_BusinessLibrary lists this loader; the two must stay equal for this class
        // to be filed with the group it describes.
        map.put("sohu://com.telvira.view_point/publish", ActionMeta.build(ActionMeta.Type.ACTIVITY, VotePublishActivity.class, "sohu://com.telvira.view_point/publish", "default_group"));
    }
}
