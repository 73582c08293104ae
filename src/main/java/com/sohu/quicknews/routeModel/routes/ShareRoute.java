/*
 * Turns a native share route into a share dialog. route reads url, title, text, img and the
 * optional WeChat fields from the decoded action, and getShareInfoBean packs them into a
 * ShareInfoBean. A ShareUpSpringDialog is then shown with a ShareActionListener built on the same
 * bean. The listener's success, error and cancel hooks do nothing here, and the route always
 * returns true.
 */
package com.sohu.quicknews.routeModel.routes;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.infonews.baselibrary.router.ActionRouter;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;

import java.util.Map;

public class ShareRoute extends ActionRouter.AbsRoute {
    private static final String ROUTE_PATH = String.format("%s/native/share", "infonews://sohu.com");
    private static final String TYPE_H5 = "0";
    @Override
    public String path() {
        return ROUTE_PATH;
    }

    @Override
    public boolean route(final Context context, String action, String... params) {
        Map<String, String> paramsMap = getDecodedParameters(action);
        String type = paramsMap.get("type");
        String shareUrl = paramsMap.get("url");
        String title = paramsMap.get("title");
        String text = paramsMap.get("text");
        String imgUrl = paramsMap.get("img");
        String wxShareType = paramsMap.get("wxShareType");
        String wxUserName = paramsMap.get("wxUserName");
        String wxPath = paramsMap.get("wxPath");
        ShareInfoBean shareInfoBean = getShareInfoBean(type, shareUrl, title, text, imgUrl, wxShareType, wxUserName, wxPath);
        new ShareUpSpringDialog(context,
                shareInfoBean,
                new ShareActionListener(shareInfoBean) {
                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
        return true;
    }

    private ShareInfoBean getShareInfoBean(String type, String shareUrl, String title, String text, String imgUrl, String wxShareType, String wxUserName, String wxPath) {
        ShareInfoBean shareInfoBean = new ShareInfoBean();
        switch (type == null ? "" : type){
            case TYPE_H5:
                break;
        }
        // The share type is fixed at 4 for every route share, whatever the type parameter holds.
        shareInfoBean.setShareType(4);
        shareInfoBean.setContentUrl(shareUrl);
        shareInfoBean.setTitle(title);
        shareInfoBean.setContent(text);
        shareInfoBean.setImageUrl(imgUrl);
        // Any non-empty wxShareType selects the mini-program type, whatever its value. For
        // example, wxShareType=1 and wxShareType=x give the same result. An absent or empty value
        // leaves the WeChat user name and path unset.
        if(!TextUtils.isEmpty(wxShareType)){
            shareInfoBean.setWxShareType(ShareInfoBean.WxShareType.MINI_PROGRAM.getValue());
            shareInfoBean.setWxUserName(wxUserName);
            shareInfoBean.setWxPath(wxPath);
        }
        return shareInfoBean;
    }
}
