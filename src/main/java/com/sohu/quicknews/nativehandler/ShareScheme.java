/*
 * Opens ShareUpSpringDialog for a PATH URL whose query gives the link, title, text and image, plus
 * optional mini program settings. buildShareInfo turns these into one ShareInfoBean that both the
 * dialog and its listener receive. The listener's success, cancel and error callbacks take no
 * action.
 */
package com.sohu.quicknews.nativehandler;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.infonews.baselibrary.router.UrlRouter;
import com.sohu.quicknews.scheme.SchemeRegistry;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;

import java.util.Map;

public class ShareScheme extends UrlRouter.UrlHandler {

    private static final String TYPE_NONE = "0";

    private static final String PATH = String.format("%s/native/share", SchemeRegistry.SCHEME);

    @Override
    public String getUrlPattern() {
        return PATH;
    }

    @Override
    public boolean handle(Context context, String url, String... args) {
        Map<String, String> params = parseQuery(url);
        String type = params.get("type");
        String distUrl = params.get("url");

        String title = params.get("title");
        String text = params.get("text");
        String img = params.get("img");

        String wxShareType = params.get("wxShareType");
        String wxUserName = params.get("wxUserName");
        String wxPath = params.get("wxPath");

        ShareInfoBean shareInfo = buildShareInfo(type, distUrl, title, text, img, wxShareType, wxUserName, wxPath);

        ShareActionListener listener = new ShareActionListener(shareInfo) {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String error) {

            }
        };


        // Returns true once the dialog is shown; the share outcome does not affect the result.
        ShareUpSpringDialog shareUpSpringDialog = new ShareUpSpringDialog(context, shareInfo, listener);
        shareUpSpringDialog.show();
        return true;
    }

    private ShareInfoBean buildShareInfo(String type, String distUrl, String title, String text, String img, String wxShareType, String wxUserName, String wxPath) {
        ShareInfoBean shareInfo = new ShareInfoBean();
        // A null type is mapped to TYPE_NONE first because switching on a null String throws
        // NullPointerException. No branch changes the result.
        switch (type == null ? TYPE_NONE : type) {
            case TYPE_NONE:
                break;
        }

        // 目前所有类型都按url分享处理
        shareInfo.setDisplayStyle(4);
        shareInfo.setUrl(distUrl);
        shareInfo.setTitle(title);
        shareInfo.setDescription(text);
        shareInfo.setImageUrl(img);

        // Any non-empty wxShareType, whatever its value, switches to a mini program share. Count
        // holds the MINI_PROGRAM value, source holds wxUserName, and the cover URL holds wxPath.
        if (!TextUtils.isEmpty(wxShareType)) {
            shareInfo.setCount(ShareInfoBean.WxShareType.MINI_PROGRAM.getValue());
            shareInfo.setSource(wxUserName);
            shareInfo.setCoverUrl(wxPath);
        }

        return shareInfo;
    }
}
