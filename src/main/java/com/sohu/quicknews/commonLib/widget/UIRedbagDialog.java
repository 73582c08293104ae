/*
 * Full-screen red-packet dialog that shows a folded packet with its title and amount, an open
 * button and a close button, and hands each user action to a RedbagListener. initView sizes the
 * content and wires the dismiss callback, and setRedBagBeforeOpen then builds and installs the
 * content view from a RedPacketBean. Tapping open plays a Lottie opening animation and notifies
 * the listener, which can then loop or clear that animation through startOpenAnimation and
 * clearOpenAnimation. Every dismissal reports the hasOpen flag to the listener.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.uilib.bean.RedPacketBean;
import com.sohu.uilib.util.UIDebouncedOnClickListener;
import com.sohu.uilib.widget.CommonImageView;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

public class UIRedbagDialog extends BaseUIDialog {

    /**
     * Public and reset to false by setRedBagBeforeOpen; its value at dismiss time is what
     * onDialogDismiss receives.
     */
    public boolean hasOpen;
    /**
     * While true, taps on the open button play the animation but are not passed to the listener;
     * it starts false and is protected so subclasses can change it.
     */
    protected boolean isLoading = false;
    RedbagListener redbagListener;
    CommonImageView mOpen;
    int width;
    int height;

    public UIRedbagDialog(Context context) {
        super(context);
    }


    @Override
    protected void initView() {
        // Zero turns off window enter and exit animations.
        getWindow().setWindowAnimations(0);
        width = DisplayUtil.getScreenWidth();
        // The height leaves 20 dp of the screen uncovered; setRedBagBeforeOpen uses both values
        // for the content size.
        height = DisplayUtil.getScreenHeight() - DisplayUtil.dip2px(20.0F);
        // Fires for any dismissal, including the one from the close button, so the listener gets
        // the open state in every case.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (redbagListener!=null){
                    redbagListener.onDialogDismiss(UIRedbagDialog.this,hasOpen);
                }
            }
        });

    }

    public UIRedbagDialog setRedBagBeforeOpen(RedPacketBean bean) {
        hasOpen = false;
        // Inflated without a parent, and given explicit width and height later in setContentView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_redbag_beforeopen, null);
        RelativeLayout redbag_beforeopen_layout = (RelativeLayout) view.findViewById(R.id.redbag_beforeopen_layout);
        TextView redbag_title = view.findViewById(R.id.redbag_title);
        TextView redbag_count = view.findViewById(R.id.redbag_count);
        TextView redbag_type = view.findViewById(R.id.redbag_type);
        mOpen = view.findViewById(R.id.redbag_open);
        ImageView redbag_close = view.findViewById(R.id.redbag_btn_close);
        redbag_title.setText(String.format(mContext.getResources().getString(R.string.redbag_title),bean.title));

        redbag_beforeopen_layout.setBackgroundResource(R.drawable.img_redbag_fold);
        mOpen.setNormalImageResource(R.drawable.btn_redbag_fold);
        // Cash amounts are stored in hundredths, e.g. 250 is shown as " 2.5 "; gold is shown as
        // the raw number, and other reward types leave the layout's default text.
        if (bean.rewardType == RedPacketBean.REWARDTYPE.cash) {
            redbag_count.setText(" " + bean.number / 100f+" ");
            redbag_type.setText(mContext.getResources().getString(R.string.redbag_type_cash));

        } else if (bean.rewardType == RedPacketBean.REWARDTYPE.gold) {
            redbag_count.setText(" " + bean.number+" ");
            redbag_type.setText(mContext.getResources().getString(R.string.redbag_type_coin));
        }


        mOpen.setOnClickListener(new UIDebouncedOnClickListener(){
            @Override
            public void doClick(View v) {
                // The normal image is replaced by the opening Lottie animation before the listener
                // is told, so it plays even when isLoading blocks the callback.
                mOpen.setLottieImageResouce("lottie/redbag_loading_lottie/lottie_redbag_open.json","lottie/redbag_loading_lottie/images");
                mOpen.playAnimation();
                openRedbagClick(v);
            }
        });
        redbag_close.setOnClickListener(new UIDebouncedOnClickListener(){
            @Override
            public void doClick(View v) {
                closeRedbagClick(v);
            }
        });


        // Replaces any earlier content, so calling this again rebuilds the dialog for a new bean.
        setContentView(view, new ViewGroup.LayoutParams(width, height));

        return this;
    }




    private void openRedbagClick(View view) {
        // Debouncing already filters rapid taps; this flag additionally stops the callback while a
        // request is in progress.
        if (isLoading) {
            return;
        }
        LogUtil.e("devtag","openRedbagClick");
        if (redbagListener!=null){
            redbagListener.openBtnClick(this,view);
        }

    }

    /**
     * The dialog is dismissed before the listener hears onCloseClick.
     */
    private void closeRedbagClick(View view) {
        dismiss();
        if (redbagListener!=null){
            redbagListener.onCloseClick(this,view);
        }
    }

    protected void moreNewsClick(View view) {
        dismiss();
    }


    public UIRedbagDialog setRedbagListener(RedbagListener redbagListener) {
        this.redbagListener = redbagListener;
        return this;
    }

    /**
     * Loops whichever animation mOpen currently holds; before any open tap that is the static fold
     * image. Does nothing until setRedBagBeforeOpen has created the button.
     */
    public void startOpenAnimation() {
        if (mOpen!=null) {
            mOpen.setLottieLoop(true);
            mOpen.playAnimation();
        }
    }

    /**
     * Stops the animation and puts back the folded-button image, returning the button to its
     * unopened look.
     */
    public void clearOpenAnimation() {
        if (mOpen!=null) {
            mOpen.cancelAnimation();
            mOpen.setNormalImageResource(R.drawable.btn_redbag_fold);
        }
    }

    @Override
    public void show() {
        super.show();
    }


    public interface RedbagListener {
        void openBtnClick(UIRedbagDialog redbagDialog,View view);
        void onCloseClick(UIRedbagDialog redbagDialog,View view);
        void onDialogDismiss(UIRedbagDialog redbagDialog,boolean hasOpen);

    }
}
