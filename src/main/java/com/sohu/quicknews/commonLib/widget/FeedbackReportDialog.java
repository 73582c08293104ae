/*
 * Presents an article-report sheet at the bottom of the screen with six reason labels and a cancel
 * button. initView() sizes and positions the window and inflates the views. The constructor then
 * fills each label and attaches click handlers, which need those views to be assigned already.
 * Tapping a reason sends one FeedbackRequest with the article code, the reason's type and its text
 * through LikeCommentManager. Success shows a toast and closes the dialog, failure only shows the
 * error message, and cancel closes it without sending anything.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.sohu.commonLib.bean.FeedbackReportBean;
import com.sohu.commonLib.bean.request.FeedbackRequest;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.widget.hotTopic.DimenUtil;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class FeedbackReportDialog extends BaseUIDialog {

    private TextView mTvAdv;
    private TextView mTvPorn;
    private TextView mTvIncomplete;
    private TextView mTvHype;
    private TextView mTvRumor;
    private TextView mTvPolitics;
    private Button mBtnReportCancel;

    private View mRootView;

    private String mArticleCode;

    /**
     * The article code is read only in reportReason, when a reason is tapped. setFeedbackText and
     * setClickListener use the views that initView() assigns, so those views must exist before
     * these two calls.
     */
    public FeedbackReportDialog(Context context, String articleCode) {
        super(context, R.style.Theme_Comment_Dialog);
        mArticleCode = articleCode;
        setFeedbackText();
        setClickListener();
    }

    /**
     * Adds no dim mask; the base dialog no longer has a mask hook.
     */
    protected void addMask() {

    }

    @Override
    protected void initView() {
        // Touching outside the sheet cancels it without reporting anything.
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.anim_normal_dialog);
        // Insets the content 12dp from the left and right edges and 14dp from the bottom, with no
        // top inset. dp2px converts each value to pixels for the current screen density.
        dialogWindow.getDecorView().setPadding(DimenUtil.dp2px(mContext, 12.0F), DimenUtil.dp2px(mContext, 0.0F),
                DimenUtil.dp2px(mContext, 12.0F), DimenUtil.dp2px(mContext, 14.0F));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // The sheet takes the full width minus that padding and a height fitted to its content,
        // and the gravity set above anchors it to the bottom.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        // Inflated with a null parent, so the layout's root parameters are ignored and the window
        // attributes above decide the size.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widge_feed_back_report_dialog, null);

        mTvAdv = mRootView.findViewById(R.id.tv_adv);
        mTvPorn = mRootView.findViewById(R.id.tv_porn);
        mTvIncomplete = mRootView.findViewById(R.id.tv_incomplete);
        mTvHype = mRootView.findViewById(R.id.tv_hype);
        mTvRumor = mRootView.findViewById(R.id.tv_rumor);
        mTvPolitics = mRootView.findViewById(R.id.tv_politics);
        mBtnReportCancel = mRootView.findViewById(R.id.cancel_btn);

        super.setContentView(mRootView);
    }

    /**
     * Each label shows the same desc string that its click handler later sends as the reason, so
     * the text the user taps is the text reported.
     */
    private void setFeedbackText() {
        mTvAdv.setText(FeedbackReportBean.ReportType.ARTICLE_ADV.getDesc());
        mTvPorn.setText(FeedbackReportBean.ReportType.ARTICLE_PORN.getDesc());
        mTvIncomplete.setText(FeedbackReportBean.ReportType.ARTICLE_INCOMPLETE.getDesc());
        mTvHype.setText(FeedbackReportBean.ReportType.ARTICLE_HYPE.getDesc());
        mTvRumor.setText(FeedbackReportBean.ReportType.ARTICLE_RUMOR.getDesc());
        mTvPolitics.setText(FeedbackReportBean.ReportType.ARTICLE_POLITICS.getDesc());
    }

    private void setClickListener() {
        mTvAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReason(FeedbackReportBean.ReportType.ARTICLE_ADV.getType(), FeedbackReportBean.ReportType.ARTICLE_ADV.getDesc());
            }
        });

        mTvPorn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReason(FeedbackReportBean.ReportType.ARTICLE_PORN.getType(), FeedbackReportBean.ReportType.ARTICLE_PORN.getDesc());
            }
        });

        mTvIncomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReason(FeedbackReportBean.ReportType.ARTICLE_INCOMPLETE.getType(), FeedbackReportBean.ReportType.ARTICLE_INCOMPLETE.getDesc());
            }
        });

        mTvHype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReason(FeedbackReportBean.ReportType.ARTICLE_HYPE.getType(), FeedbackReportBean.ReportType.ARTICLE_HYPE.getDesc());
            }
        });

        mTvRumor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReason(FeedbackReportBean.ReportType.ARTICLE_RUMOR.getType(), FeedbackReportBean.ReportType.ARTICLE_RUMOR.getDesc());
            }
        });

        mTvPolitics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportReason(FeedbackReportBean.ReportType.ARTICLE_POLITICS.getType(), FeedbackReportBean.ReportType.ARTICLE_POLITICS.getDesc());
            }
        });

        mBtnReportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Each tap builds and sends a new request. Nothing here closes the dialog before the response
     * arrives.
     */
    private void reportReason(int type, String reason) {
        FeedbackRequest request = new FeedbackRequest();
        request.setArticleCode(mArticleCode);
        request.setFeedbackType(type);
        request.setDesc(reason);

        LikeCommentManager.feedbackReport(request).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String data) {
                // Only a successful report closes the dialog.
                UINormalToast.makeText(mContext, R.string.report_success, 2000.0F).show();
                dismiss();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                // Shows the message that came with the failure and leaves the dialog open, so
                // another reason can still be chosen.
                UINormalToast.makeText(mContext, errorMessage, 2000.0F).show();
            }

            // Empty override, so this dialog does not keep the Disposable.
            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }
}
