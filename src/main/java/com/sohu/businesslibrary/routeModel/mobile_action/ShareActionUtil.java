/*
 * Route handler that opens a share dialog filled from URL-style extras. serve injects the extras,
 * getShareInfoBean maps them onto a ShareInfoBean, and that bean is given to both a listener and a
 * ShareUpSpringDialog, which is shown at once. Each listener callback is empty, so toast, success
 * and cancel events from the dialog cause nothing in this class.
 */
package com.sohu.businesslibrary.routeModel.mobile_action;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.action_core.Actions;
import com.sohu.action_core.service.AbsService;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.view.ShareUpSpringDialog;

@Action(path = "infonews://sohu.com/native/share")
public class ShareActionUtil extends AbsService {

    /**
     * Used in place of a null type, so the switch never receives null.
     */
    private static final String TYPE_H5 = "0";

    @Extra
    public String type;//0:h5きじ
    @Extra
    public String url;
    @Extra
    public String title;
    @Extra
    public String text;
    @Extra
    public String img;
    @Extra
    public String wxShareType;
    @Extra
    public String wxUserName;
    @Extra
    public String wxPath;

    @Override
    public void serve(@Nullable @org.jetbrains.annotations.Nullable Context context) {
        Actions.inject(this);
        ShareInfoBean infoBean = getShareInfoBean(type, url, title, text, img, wxShareType, wxUserName, wxPath);
        ShareActionListener shareActionListener = new ShareActionListener(infoBean) {
            @Override
            public void showToast(String text) {

            }

            @Override
            public void onShareSucceeded() {

            }

            @Override
            public void onShareCancelled() {

            }
        };

        new ShareUpSpringDialog(context, infoBean, shareActionListener, "0").show();
    }

    private ShareInfoBean getShareInfoBean(String type, String url, String title, String text, String img, String wxShareType, String wxUserName, String wxPath) {
        ShareInfoBean infoBean = new ShareInfoBean();
        // Every type value, null included, reaches share type 4, because default shares the
        // TYPE_H5 branch.
        switch (type == null ? TYPE_H5 : type) {
            case TYPE_H5:
            default:
                infoBean.setShareType(4);
                break;
        }
        infoBean.setContentUrl(url);
        infoBean.setTitle(title);
        infoBean.setContent(text);
        infoBean.setImageUrl(img);
        // Any non-empty wxShareType switches to mini-program sharing. The value itself is never
        // read, so "1" and "abc" behave the same, and the user name and path are set only in that
        // case.
        if (!TextUtils.isEmpty(wxShareType)) {
            infoBean.setWxShareType(ShareInfoBean.WxShareType.MINI_PROGRAM.getValue());
            infoBean.setWxUserName(wxUserName);
            infoBean.setWxPath(wxPath);
        }
        return infoBean;
    }
}
