/*
 * Bottom sheet dialog that reports a comment. It shows four reason buttons plus cancel. Tapping a
 * reason builds a ReportReasonRequest from the source id, the comment's id and that reason's code,
 * then sends it through LikeCommentManager. The constructor stores the comment and source id and
 * wires the buttons, so the button views must already have been found by initView by then. A
 * server code of 0 toasts success and closes the dialog, any other code toasts the server's
 * message, and a transport error toasts a network notice; after either failure the dialog stays
 * open.
 */
package com.sohu.quicknews.commonLib.widget.commentX;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ReportReasonRequest;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.likecomment.LikeCommentManager;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 评论举报理由选择框
 *
 */
public class CommentReportDialog extends BaseUIDialog {

    /** 色情 */
    private final static int REASON_EROTICISM = 1;
    /** 广告 */
    private final static int REASON_ADVERTISING = 2;
    /** 侮辱谩骂 */
    private final static int REASON_ABUSES = 3;
    /** 其他 */
    private final static int REASON_OTHER = 4;
    private View mRootView;
    /** 广告 */
    private Button mBtnAdvertisingReason;
    /** 侮辱谩骂 */
    private Button mBtnAbusesReason;
    /** 色情 */
    private Button mBtnEroticismReason;
    /** 其他 */
    private Button mBtnOtherReason;
    /** 取消 */
    private Button mBtnReportCancel;

    /**
     * Comment being reported; only its id is read, in reportReason.
     */
    private ArticleCommentItemBean mBean;
    /**
     * Sent as the request's code field; it is not checked here.
     */
    private String mSourceId;

    /**
     * setClickListener dereferences the button fields, so they must already be assigned when
     * super() returns. Those fields have no initializers, which keeps such assignments intact;
     * adding "= null" would reset them after super() and break the wiring.
     */
    public CommentReportDialog(Context context, ArticleCommentItemBean bean, String sourceId) {
        super(context, R.style.Theme_Comment_Dialog);
        mBean = bean;
        mSourceId = sourceId;
        setClickListener();
    }

    /**
     * 初始化
     */
    @Override
    protected void initView() {
        // Tapping the dim area outside closes the dialog without reporting, same as Cancel.
        setCanceledOnTouchOutside(true);

        //设置基础属性
        Window window = this.getWindow();
        //设置在底部
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.anim_normal_dialog);

        //设置宽度占满屏幕
        WindowManager.LayoutParams params = window.getAttributes();
        // LinearLayout's MATCH_PARENT is the inherited ViewGroup constant -1, which the window
        // treats as full width, while the height follows the content.
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The attributes are fetched, edited and then written back, and the edits take effect only
        // through this call.
        window.setAttributes(params);

        // Inflated with no parent, so root layout attributes in the XML are ignored and the window
        // params above decide size and position.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.widge_comment_report_reason_dialog, null);
        mBtnAdvertisingReason = mRootView.findViewById(R.id.reason_advertising_btn);
        mBtnAbusesReason = mRootView.findViewById(R.id.reason_abuses_btn);
        mBtnEroticismReason = mRootView.findViewById(R.id.reason_eroticism_btn);
        mBtnOtherReason = mRootView.findViewById(R.id.reason_other_btn);
        mBtnReportCancel = mRootView.findViewById(R.id.cancel_btn);
        super.setContentView(mRootView);
    }

    /**
     * Each reason button sends its own fixed code from 1 to 4, while Cancel only dismisses.
     */
    private void setClickListener() {
        mBtnAdvertisingReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReason(REASON_ADVERTISING);
            }
        });

        mBtnAbusesReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReason(REASON_ABUSES);
            }
        });

        mBtnEroticismReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReason(REASON_EROTICISM);
            }
        });

        mBtnOtherReason.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportReason(REASON_OTHER);
            }
        });

        mBtnReportCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A fresh request is built per tap; for example, the abuse button sends reportReason 3 with
     * the comment's id, and the dialog closes only once the server answers with code 0.
     */
    private void reportReason(int reason) {
        final ReportReasonRequest request = new ReportReasonRequest();
        request.setCode(mSourceId);
        request.setCommentId(mBean.id);
        request.setReportReason(reason);

        LikeCommentManager.reportReason(request, new Observer<BaseResponse<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<String> baseResponse) {
                // Only code 0 counts as success; every other code shows the server's own message
                // as the toast text.
                if (baseResponse.getCode() == 0) {
                    // 这里只处理成功失败展示给用户
                    UINormalToast.makeText(mContext, R.string.report_success, 2000.0F).show();
                    CommentReportDialog.this.dismiss();
                } else {
                    UINormalToast.makeText(mContext, baseResponse.getMessage(), 2000.0F).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The dialog stays open so the user can pick a reason again.
                UINormalToast.makeText(mContext, R.string.network_no_or_weak, 2000.0F).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
