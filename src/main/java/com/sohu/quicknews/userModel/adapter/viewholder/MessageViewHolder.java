/*
 * Concrete message row. The constructor inflates item_message_layout with no parent and no item
 * listener. bindData fills the shared views through bindCommon, then sets the nickname, the HTML
 * content and an optional reference line, each URL-decoded. Tapping the content or the reference
 * reports a click and marks the message read; if the matching action string is non-empty, it also
 * opens that action through UriRouter.
 */
package com.sohu.quicknews.userModel.adapter.viewholder;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.userModel.bean.MsgBean;

import java.net.URLDecoder;

public class MessageViewHolder extends MessageBaseHolder {

    private static final String TAG = MessageViewHolder.class.getSimpleName();

    @BindView(R.id.msg_nickname)
    TextView nickName;

    @BindView(R.id.msg_content)
    TextView msgContent;

    @BindView(R.id.msg_refer)
    TextView msgRefer;

    public MessageViewHolder(Context context) {
        // Inflated with no parent, so layout_ attributes on the item's root are not applied.
        super(LayoutInflater.from(context).inflate(R.layout.item_message_layout, null), null);
        // Assigned after super returns, so context is still null while the base constructor runs.
        this.context = context;
    }

    @Override
    public void bindData(final MsgBean bean) {
        super.bindCommon(bean);
        // Serialises the whole bean to JSON on every bind for the debug log.
        LogUtil.debug(TAG, "data: " + JSON.toJSONString(bean));
        // A new listener is attached on each bind and captures the current bean, replacing the one
        // a recycled row held for its old item.
        msgContent.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // Reports element 31 with the notice id before marking the message read; the
                // reference click makes the same report.
                ReportUtil.getInstance().reportClickElementWithMessage(31, bean.noticeId, null);
                markAsRead(bean);
                if (null != bean.contentAction && !"".equals(bean.contentAction)) {
                    UriRouter.openUriWithSource(context, bean.contentAction, 8);
                }
            }
        });
        msgRefer.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                ReportUtil.getInstance().reportClickElementWithMessage(31, bean.noticeId, null);
                markAsRead(bean);
                if (null != bean.referAction && !"".equals(bean.referAction)) {
                    UriRouter.openUriWithSource(context, bean.referAction, 8);
                }
            }
        });
        // The nickname is URL-decoded. A blank nick or a decode failure hides the nickname view
        // of a recycled row.
        if (null != bean.senderNick && !"".equals(bean.senderNick.trim())) {
            try {
                nickName.setText(URLDecoder.decode(bean.senderNick));
                nickName.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                nickName.setVisibility(View.GONE);
            }
        } else {
            nickName.setVisibility(View.GONE);
        }

        try {
            // A malformed escape such as a lone '%' makes decode throw, and the catch clears the
            // text. '+' decodes to a space before the markup is parsed.
            Spanned content = Html.fromHtml(URLDecoder.decode(bean.content));
            if (TextUtils.isEmpty(content)) {
                msgContent.setText("");
            } else {
                msgContent.setText(content);
            }
        } catch (Exception e) {
            msgContent.setText("");
        }
        // Line spacing uses a multiplier of 1.2 with no extra offset and is reapplied on every
        // bind.
        msgContent.setLineSpacing(0.0f, 1.2f);

        // A blank referDesc hides msgRefer.
        if (null != bean.referDesc && !"".equals(bean.referDesc.trim())) {
            try {
                // A non-blank string can still render empty: "%3Cb%3E%3C%2Fb%3E" decodes to
                // "<b></b>", which yields no text, so the row is hidden.
                Spanned refDesc = Html.fromHtml(URLDecoder.decode(bean.referDesc));
                if (TextUtils.isEmpty(refDesc)) {
                    msgRefer.setVisibility(View.GONE);
                } else {
                    msgRefer.setText(refDesc);
                    msgRefer.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                msgRefer.setVisibility(View.GONE);
            }
        } else {
            msgRefer.setVisibility(View.GONE);
        }
    }
}
