package com.sohu.quicknews.routeModel;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.routeModel.routes.ArticleDetailRoute;
import com.sohu.quicknews.routeModel.routes.BindIdentificationRoute;
import com.sohu.quicknews.routeModel.routes.BindInviteCodeRoute;
import com.sohu.quicknews.routeModel.routes.BindPhoneRoute;
import com.sohu.quicknews.routeModel.routes.BindWeChatRoute;
import com.sohu.quicknews.routeModel.routes.CommonDialogRoute;
import com.sohu.quicknews.routeModel.routes.DeepLinkRoute;
import com.sohu.quicknews.routeModel.routes.H5Route;
import com.sohu.quicknews.routeModel.routes.LoginRoute;
import com.sohu.quicknews.routeModel.routes.MainTabRoute;
import com.sohu.quicknews.routeModel.routes.MyCollectRoute;
import com.sohu.quicknews.routeModel.routes.NewGuessDetailRoute;
import com.sohu.quicknews.routeModel.routes.OldRoute;
import com.sohu.quicknews.routeModel.routes.OpenRoute;
import com.sohu.quicknews.routeModel.routes.PushRoute;
import com.sohu.quicknews.routeModel.routes.RewardAdRoute;
import com.sohu.quicknews.routeModel.routes.SettingRoute;
import com.sohu.quicknews.routeModel.routes.ShareRoute;
import com.sohu.quicknews.routeModel.routes.SystemSettingsRoute;
import com.sohu.quicknews.routeModel.routes.ToastRoute;
import com.sohu.quicknews.routeModel.routes.VideoDetailRoute;
import com.sohu.quicknews.routeModel.routes.WithdrawRoute;

/**
 * Registers every action route with ActionRouter and defines the scheme-and-host prefix that each
 * route class puts in front of its own path. init must run before any action string is dispatched,
 * or no registered route can match it. OldRoute's match accepts every action. If ActionRouter
 * tries routes in the order they were registered, any route registered after OldRoute would never
 * be reached, so OldRoute has to stay last.
 */
public class RouterInit {
    /**
     * Every route path is built as this prefix plus a suffix such as /native/login or /h5.
     * Changing it therefore changes every registered path and every action string built by the
     * routes' static helpers.
     */
    public static final String INFO_NEWS_ROUTE_BASE = "infonews://sohu.com";

    /**
     * Each route adds only its own path and route handler. Adding a screen means writing a route
     * class and registering it here, ahead of OldRoute.
     */
    public static void init() {
        //模块内部路由
        //首頁Tab
        ActionRouter.register(new MainTabRoute());
        //文章詳情
        ActionRouter.register(new ArticleDetailRoute());
        //竞猜详情
        ActionRouter.register(new NewGuessDetailRoute());
        //通用弹窗
        ActionRouter.register(new CommonDialogRoute());
        //Push
        ActionRouter.register(new PushRoute());
        //H5
        ActionRouter.register(new H5Route());
        //打开激励视频广告
        ActionRouter.register(new RewardAdRoute());

        //系统设置
        ActionRouter.register(new SystemSettingsRoute());
        //绑定手机号
        ActionRouter.register(new BindPhoneRoute());
        //绑定微信
        ActionRouter.register(new BindWeChatRoute());
        //绑定身份证
        ActionRouter.register(new BindIdentificationRoute());
        //登录
        ActionRouter.register(new LoginRoute());
        //弹窗
        ActionRouter.register(new ToastRoute());
        //绑定邀请码
        ActionRouter.register(new BindInviteCodeRoute());
        //设置
        ActionRouter.register(new SettingRoute());
        //提现页面
        ActionRouter.register(new WithdrawRoute());
        //系统分享
        ActionRouter.register(new ShareRoute());
        //系统功能
        ActionRouter.register(new OpenRoute());
        //deeplink
        ActionRouter.register(new DeepLinkRoute());

        //视频详情
        ActionRouter.register(new VideoDetailRoute());

        //我的收藏
        ActionRouter.register(new MyCollectRoute());

        //兼容老的路由
        ActionRouter.register(new OldRoute());
    }
}
