/*
 * Long-press menu for an article comment, shown as a full-width dialog anchored to the bottom of
 * the screen. initView builds the window and the buttons, and setClickListener then wires them.
 * Copy puts the comment text on the clipboard. Report opens CommentReportDialog for logged-in
 * users and sends everyone else to the login page. Cancel only closes the menu. Copy and report
 * each log an analytics event tagged with mCodeB.
 */
package com.sohu.quicknews.commonLib.widget.commentX;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

/**
 @description    文章评论长按操作菜单
 */

public class CommentMenuDialog extends BaseUIDialog {
    private Button mBtnCopy;
    private Button mBtnReport;
    private Button mBtnMenuCancel;

    private ArticleCommentItemBean mBean;
    private String mSourceId;

    private View mRootView;
    private String mCodeB;

    public CommentMenuDialog(Context context,
                             ArticleCommentItemBean bean,
                             String sourceId,
                             String codeB){
        super(context, R.style.Theme_Comment_Dialog);
        this.mBean = bean;
        this.mSourceId = sourceId;
        this.mCodeB = codeB;
        // Uses the button fields, which are assigned only in initView, so initView must have run
        // before this point.
        setClickListener();
    }

    @Override
    protected void initView() {
        setCanceledOnTouchOutside(true);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setWindowAnimations(R.style.anim_normal_dialog);
        WindowManager.LayoutParams lp = win.getAttributes();
        //宽度全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //高度弹性
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        win.setAttributes(lp);

        // Inflated with a null root, so the root element's layout params are not applied; the
        // window attributes set above size the menu instead.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widge_comment_long_click_dialog, null);
        mBtnCopy = mRootView.findViewById(R.id.copy_btn);
        mBtnReport = mRootView.findViewById(R.id.report_btn);
        mBtnMenuCancel = mRootView.findViewById(R.id.cancel_btn);

        super.setContentView(mRootView);
    }

    private void setClickListener() {
        mBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemUtil.setClipboardData(mContext, mBean.content);
                UINormalToast.makeText(mContext, R.string.copy_success, 2000f).show();
                dismiss();
                // Logged after the dismiss, with a bury that only mCodeB fills; its other three
                // fields are empty strings.
                reportEvent("9269");
            }
        });

        mBtnReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = mContext;
                // Logged-out users go to the login page and the menu stays open; the report dialog
                // and its event only follow once the user is logged in.
                if (!UserInfoManager.isLogin()){
                    LoginLoadingActivity.smartStartLoginPage(context);
                    return;
                }
                // The report dialog gets the same bean and source ID and is shown before this menu
                // is dismissed.
                CommentReportDialog dialog = new CommentReportDialog(mContext, mBean, mSourceId);
                dialog.show();
                dismiss();
                reportFeedbackEvent();
            }
        });

        mBtnMenuCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void reportEvent(String eventcode) {
        DataAnalysisUtil.event(eventcode, DataAnalysisUtil.getBury(mCodeB,"","",""),"");
    }

    private void reportFeedbackEvent() {
        JsonObject detail = new JsonObject();
        // The detail is a JSON object with one property, turned into a string before it is sent
        // with the event.
        detail.addProperty("s", "4");
        DataAnalysisUtil.event("9054", DataAnalysisUtil.getBury(mCodeB,"","",""),detail.toString());
    }
}
