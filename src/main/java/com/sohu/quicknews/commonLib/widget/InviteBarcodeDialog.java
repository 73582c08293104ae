/*
 * Shows a dialog with an invite QR code that encodes the user's share link. The bitmap is kept in
 * a static field, so the first dialog builds it on a new thread and later dialogs show it at once.
 * dismiss disposes a pending build so its callbacks no longer touch this dialog's views.
 */
package com.sohu.quicknews.commonLib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.QRCodeUtil;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

public class InviteBarcodeDialog extends BaseUIDialog {

    private View rootView;
    /**
     * Shared by every instance and kept after dismissal; it is written on the worker thread before
     * being emitted.
     */
    static Bitmap barcodeBmp;
    Disposable disposable;
    public InviteBarcodeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initView() {

        rootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_invite_barcode, contentContainer, false);
        ImageView image = rootView.findViewById(R.id.barcode_image);
        rootView.findViewById(R.id.qrcode_top);
        ImageView barcodeColse = rootView.findViewById(R.id.barcode_colse);
        ProgressBar loading = rootView.findViewById(R.id.loading);
        barcodeColse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if(barcodeBmp == null){
            disposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    String friendsFxUrl = BasicPrefs.getFriendsFxUrl();

                    if(!TextUtils.isEmpty(friendsFxUrl)){
                        // Fills the $$uid, $$channel and $$invitecode placeholders from the
                        // current user; an empty template is left as it is and still passed to the
                        // QR builder.
                        friendsFxUrl = friendsFxUrl.replace("$$uid", UserInfoManager.getUserInfo().getUserId());
                        friendsFxUrl = friendsFxUrl.replace("$$channel", "18");
                        friendsFxUrl = friendsFxUrl.replace("$$invitecode", UserInfoManager.getUserInfo().getInviteCode());
                    }
                    // The launcher icon is used as the logo of a QR code 240dp wide.
                    Bitmap bitmap= BitmapFactory.decodeResource(mContext.getResources() ,R.drawable.ic_launcher);
                    barcodeBmp = QRCodeUtil.createQRBitmapWithLogo(friendsFxUrl, DisplayUtil.dip2px(240),bitmap);
                    emitter.onNext(barcodeBmp);
                    emitter.onComplete();
                }
            }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    image.setImageBitmap(bitmap);
                    loading.setVisibility(View.GONE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On error the spinner is hidden and the image stays empty; if the build threw
                    // before the static field was set, the next dialog tries again.
                    loading.setVisibility(View.GONE);
                }
            });
        }else{
            image.setImageBitmap(barcodeBmp);
            loading.setVisibility(View.GONE);
        }


        // Touches outside do not close the dialog; the close icon calls dismiss.
        setCanceledOnTouchOutside(false);
        super.setContentView(rootView);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Disposing after super.dismiss() stops a build still running from delivering its bitmap
        // to the views of a dismissed dialog.
        if(disposable != null){
            disposable.dispose();
            disposable = null;
        }
    }
}
