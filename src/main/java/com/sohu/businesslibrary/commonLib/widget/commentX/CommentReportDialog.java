/*
 * Shows a bottom-sheet list of report reasons for one comment. Each reason button calls
 * submitReport with its numeric code, which sends a request through
 * LikeCommentManager.reportComment. Views are built in onInitViews and listeners are bound in the
 * constructor, so the buttons must already be assigned when the constructor body runs. The dialog
 * closes on cancel, on an outside touch, or when a response carries code 0. A rejected or failed
 * request shows a toast and leaves the dialog open so another reason can be chosen.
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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.request.ReportReasonRequest;
import com.sohu.businesslibrary.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CommentReportDialog extends BaseUIDialog {
    private Button eroticismButton;
    private Button advertisingButton;
    private Button abuseButton;
    private Button otherButton;
    private Button cancelButton;
    private View contentView4;
    private ArticleCommentItemBean comment;
    private String sourceId;

    // 1:色情 2:广告 3:辱骂 4:其他
    private static final int REASON_EROTICISM = 1;

    private static final int REASON_ADVERTISING = 2;

    private static final int REASON_ABUSE = 3;

    private static final int REASON_OTHER = 4;

    public CommentReportDialog(@NonNull Context context, ArticleCommentItemBean comentBean, String sourceId) {
        super(context, R.style.Theme_Comment_Dialog);
        this.comment = comentBean;
        this.sourceId = sourceId;
        bindListeners();
    }

    /**
     * Every reason button goes through submitReport, and only cancel closes the dialog without a
     * request.
     */
    private void bindListeners() {
        //广告
        advertisingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport(REASON_ADVERTISING);
            }
        });
        //辱骂
        abuseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport(REASON_ABUSE);
            }
        });
        //色情
        eroticismButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport(REASON_EROTICISM);
            }
        });
        //其他
        otherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitReport(REASON_OTHER);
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
        // Same bottom, full-width, content-height window setup as the other comment dialogs, with
        // outside touches cancelling.
        setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(com.sohu.commonlibrary.R.style.anim_normal_dialog);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        //通过LayoutInflater装换成view对象
        contentView4 = LayoutInflater.from(context).inflate(R.layout.widge_comment_report_reason_dialog, null);
        advertisingButton = contentView4.findViewById(R.id.reason_advertising_btn);
        abuseButton = contentView4.findViewById(R.id.reason_abuses_btn);
        eroticismButton = contentView4.findViewById(R.id.reason_eroticism_btn);
        otherButton = contentView4.findViewById(R.id.reason_other_btn);
        cancelButton = contentView4.findViewById(R.id.cancel_btn);
        // The reason buttons must be looked up before this view becomes the content, because
        // bindListeners depends on them.
        super.setContentView(contentView4);
    }

    /**
     * 处理评论举报请求
     *
     * @param reportReason 举报原因
     */
    private void submitReport(int reportReason) {
        // The request carries sourceId as its code and comment.id as the comment, so comment must
        // be non-null.
        ReportReasonRequest request = new ReportReasonRequest();
        request.setCode(sourceId);
        request.setCommentId(comment.id);
        request.setReportReason(reportReason);

        // The response is handled through the Observer callbacks below; onSubscribe and onComplete
        // do nothing.
        LikeCommentManager.reportComment(request, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                // Only a response code of 0 counts as success, and it is the only path that closes
                // the dialog.
                if (stringBaseResponse.getCode() == 0) {
                    UINormalToast.makeText(context, R.string.report_success, 2000.0F).show();
                    dismiss();
                } else {
                    // Any other code shows the server's message, and the dialog stays open.
                    UINormalToast.makeText(context, stringBaseResponse.getMessage(), 2000.0F).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Every error shows the same network toast whatever its cause, and the dialog
                // stays open.
                UINormalToast.makeText(context, R.string.network_no_or_weak, 2000.0F).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
