/*
 * Shows a bottom-sheet menu for one comment with copy, report and cancel buttons. onInitViews
 * inflates the layout and assigns the buttons, and bindListeners, called from the constructor,
 * dereferences them, so they must already be set when the constructor body runs. Copy puts the
 * comment text on the clipboard, then closes the menu and sends an analytics event tagged with
 * analysisCode. Report sends a logged-out user to the login page and leaves the menu open. For a
 * logged-in user it opens a CommentReportDialog for the same comment and sourceId, then closes the
 * menu and sends an event.
 */
package com.sohu.businesslibrary.commonLib.widget.commentX;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

public class CommentMenuDialog extends BaseUIDialog {
    private Button copyButton;
    private Button cancelButton;
    private Button reportButton;
    private View contentView3;
    private ArticleCommentItemBean comment;
    private String sourceId;
    private String analysisCode;

    public CommentMenuDialog(@NonNull Context context, ArticleCommentItemBean comentBean, String sourceId, String analysisCode) {
        super(context, R.style.Theme_Comment_Dialog);
        this.comment = comentBean;
        this.sourceId = sourceId;
        this.analysisCode = analysisCode;
        bindListeners();
    }

    /**
     * Sends the given event code with a bury point built from analysisCode plus fixed "0", "0" and
     * "" values, and an empty extra payload.
     */
    private void trackClick(String code) {
        DataAnalysisUtil.sendEventExt(code, DataAnalysisUtil.createBuryPoint(analysisCode, "0", "0", ""), "");
    }

    /**
     * Sends a fixed event code whose extra payload is the JSON object {"s":"4"} serialized to a
     * string.
     */
    private void trackClick2() {
        JsonObject json = new JsonObject();
        json.addProperty("s", "4");
        DataAnalysisUtil.sendEventExt("9054", DataAnalysisUtil.createBuryPoint(analysisCode, "0", "0", ""), json.toString());
    }

    private void bindListeners() {
        //复制
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies comment.content as it is, so comment must be non-null when the button is
                // tapped.
                SystemUtil.copyToClipboard(context, comment.content);
                UINormalToast.makeText(context, R.string.copy_success, 2000.0F).show();
                dismiss();
                trackClick("9269");//打点
            }
        });
        //举报
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is routed to login and the method returns early, so the menu
                // stays open, no report dialog appears and no event is sent.
                if (!UserInfoManager.isLoggedIn()) {
                    // 使用Actions框架跳转登录页
                    Actions.build("infonews://sohu.com/native/login").withContext(context).navigationWithoutResult();
                    return;
                }
                // The report dialog is shown before this menu is dismissed and receives the same
                // comment and sourceId.
                CommentReportDialog commentReportDialog = new CommentReportDialog(context, comment, sourceId);
                commentReportDialog.show();
                dismiss();
                trackClick2();//打点
            }
        });
        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected void onInitViews() {
        // Docks the window at the bottom at full width and content height; the edited params only
        // take effect once they are passed back through setAttributes.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.sohu.commonlibrary.R.style.anim_normal_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //通过LayoutInflater装换成view对象
        contentView3 = LayoutInflater.from(context).inflate(R.layout.widge_comment_long_click_dialog, null);
        copyButton = contentView3.findViewById(R.id.copy_btn);
        reportButton = contentView3.findViewById(R.id.report_btn);
        cancelButton = contentView3.findViewById(R.id.cancel_btn);

        // The inflated view becomes the dialog content here, after the three buttons have been
        // looked up from it.
        super.setContentView(contentView3);
    }

}
