/*
 * Shows an unopened red packet with a title, amount and reward type, and reports close, open and
 * dismiss events to a RedbagListener. onInitViews fixes the content size and routes every
 * dismissal to onDismiss2 with the opened flag. setRedPacket inflates fresh content on each call
 * and resets opened. The open button plays a Lottie animation and then forwards the click unless
 * opening is true. The button can later be looped or reset from outside. The public opened and
 * protected opening flags can be changed by other code; here opened is only reset and reported,
 * and opening only blocks the open callback.
 */
package com.sohu.businesslibrary.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class UIRedbagDialog extends BaseUIDialog {
    /**
     * Holds the button from the latest setRedPacket call; it is null before the first call, so
     * resetOpenButton and playLoopAnimation do nothing until then.
     */
    CommonImageView openButton;
    RedbagListener listener;
    /**
     * Pixel size handed to setContentView; both values stay 0 if onInitViews has not run before
     * setRedPacket.
     */
    int dialogWidth, dialogHeight;

    public boolean opened;
    protected boolean opening = false;

    public UIRedbagDialog(@NonNull Context context) {
        super(context);
    }

    private void onCloseClick(View view) {
        // The dialog closes first and then the listener is told; a null listener just closes it.
        dismiss();
        if (listener != null) {
            listener.onClose(this, view);
        }

    }

    private void onOpenClick(View view) {
        // While opening is true the click is swallowed, although the button animation has already
        // started in the click handler.
        if (opening) {
            return;
        } else {
            LogUtil.d("UIRedbagDialog", "openRedbagClick");
            if (listener != null) {
                listener.onOpen(this, view);
            }
        }
    }

    @Override
    protected void onInitViews() {
        // Turns off the window's enter and exit animations.
        getWindow().setWindowAnimations(0);
        dialogWidth = DisplayUtil.p();
        dialogHeight = DisplayUtil.n() - DisplayUtil.e(20.0F);
        // Every dismissal, whether from the close button, cancel or outside code, reports the
        // opened flag through onDismiss2.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss2(UIRedbagDialog.this, opened);
                }
            }
        });
    }

    public void resetOpenButton() {
        if (openButton != null) {
            // Stops any running Lottie animation and restores the static image set in
            // setRedPacket.
            openButton.cancelAnimation();
            openButton.setNormalImageResource(R.drawable.btn_redbag_fold);
        }
    }

    protected void onCancelClick(View view) {
        dismiss();
    }

    public UIRedbagDialog setRedPacket(RedPacketBean redPacketBean) {
        // Each new packet starts unopened, so a dismissal reports false unless other code sets
        // opened in between.
        opened = false;

        // Inflated with no parent, so the layout size comes from the params passed to
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_redbag_beforeopen, null);
        RelativeLayout beforeOpenLayout = view.findViewById(R.id.redbag_beforeopen_layout);
        TextView title = view.findViewById(R.id.redbag_title);
        TextView count = view.findViewById(R.id.redbag_count);
        TextView type = view.findViewById(R.id.redbag_type);
        openButton = view.findViewById(R.id.redbag_open);
        ImageView closeButton = view.findViewById(R.id.redbag_btn_close);

        // The title resource is a format string that takes the packet title as its argument.
        title.setText(String.format(context.getResources().getString(R.string.redbag_title), redPacketBean.title));

        beforeOpenLayout.setBackgroundResource(R.drawable.img_redbag_fold);
        openButton.setNormalImageResource(R.drawable.btn_redbag_fold);
        if (redPacketBean.rewardType == RedPacketBean.REWARDTYPE.cash) {
            // Cash is shown as number / 100 in float, with spaces on both sides: 150 gives " 1.5 "
            // and 100 gives " 1.0 ".
            count.setText(" " + redPacketBean.number / 100f + " ");
            type.setText(context.getResources().getString(R.string.redbag_type_cash));
        } else if (redPacketBean.rewardType == RedPacketBean.REWARDTYPE.gold) {
            // Gold is shown as the raw integer, e.g. 150 gives " 150 ". Any other reward type
            // leaves the count and type views as inflated.
            count.setText(" " + redPacketBean.number + " ");
            type.setText(context.getResources().getString(R.string.redbag_type_coin));
        }

        openButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                // The animation is loaded and started before onOpenClick, so it plays even when
                // opening blocks the listener.
                openButton.setLottieImageResouce("lottie/redbag_loading_lottie/lottie_redbag_open.json",
                        "lottie/redbag_loading_lottie/images");
                openButton.resumeAnimation();
                onOpenClick(view);
            }
        });
        closeButton.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                onCloseClick(view);
            }
        });

        // Replaces any earlier content; the opening flag is not reset here.
        setContentView(view, new ViewGroup.LayoutParams(dialogWidth, dialogHeight));
        return this;
    }

    public void playLoopAnimation() {
        if (openButton != null) {
            // Makes the current animation repeat and resumes it.
            openButton.setLottieLoop(true);
            openButton.resumeAnimation();
        }
    }

    public UIRedbagDialog setListener(RedbagListener listener) {
        this.listener = listener;
        return this;
    }

    public interface RedbagListener {
        void onClose(UIRedbagDialog dialog, View view);

        void onOpen(UIRedbagDialog dialog, View view);

        void onDismiss2(UIRedbagDialog dialog, boolean opened);
    }

    @Override
    public void show() {
        super.show();
    }
}
