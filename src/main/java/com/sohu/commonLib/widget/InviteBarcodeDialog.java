package com.sohu.commonLib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.QRCodeUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.dialog.BaseUIDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Dialog showing the user's invite QR code, with a spinner until the code is ready.
 */
public class InviteBarcodeDialog  extends BaseUIDialog {


    private View contentView7;

    /**
     * Static, so the code is built once per process and every later dialog reuses it, even if the
     * user's id or invite code changes.
     */
    static Bitmap qrCodeBitmap;

    @Override
    protected void onInitViews() {

        contentView7 = LayoutInflater.from(context).inflate(R.layout.dialog_invite_barcode,contentContainer,false);

        ImageView barcodeImage = contentView7.findViewById(R.id.barcode_image);

        contentView7.findViewById(R.id.qrcode_top);

        ImageView colseButton = contentView7.findViewById(R.id.barcode_colse);

        ProgressBar progressBar = contentView7.findViewById(R.id.loading);

        colseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // Only the first dialog builds the code. Later ones take the cached bitmap directly.
        if(qrCodeBitmap==null)
        {
            loadDisposable =
            Observable.create(new ObservableOnSubscribe<Bitmap>() {
                @Override
                public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                    String url = BasicPrefs.getFriendsFxUrl();
                    // An empty URL is passed on unchanged to the QR builder.
                    if (!TextUtils.isEmpty(url)) {
                        // Fills the $$uid, $$channel and $$invitecode placeholders in the stored
                        // link template.
                        url = url.replace("$$uid", UserInfoManager.getUserInfo().getUserId()).replace("$$channel", "18").replace("$$invitecode", UserInfoManager.getUserInfo().getInviteCode());
                    }
                    Bitmap topIconBitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_launcher);
                    // The cache is filled before emission, so a dismissed dialog still leaves the
                    // bitmap for the next one.
                    qrCodeBitmap = QRCodeUtil.createQRBitmapWithLogo(url, DisplayUtil.dip2px(240f),topIconBitmap);
                    emitter.onNext(qrCodeBitmap);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) throws Exception {
                    barcodeImage.setImageBitmap(bitmap);
                    progressBar.setVisibility(View.GONE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    progressBar.setVisibility(View.GONE);
                }
            });
        }else {
            barcodeImage.setImageBitmap(qrCodeBitmap);
            progressBar.setVisibility(View.GONE);
        }

        // Touching outside does not close the dialog. Only the close button does.
        setCanceledOnTouchOutside(false);
        super.setContentView(contentView7);
    }

    public InviteBarcodeDialog(@NonNull Context context) {
        super(context);
    }

    Disposable loadDisposable;
    @Override
    public void dismiss() {
        // Disposing the load keeps the consumer from touching views after dismissal.
        super.dismiss();
        if(loadDisposable!=null)
        {
            loadDisposable.dispose();
            loadDisposable=null;
        }
    }

}
