/*
 * Shows the user's total earnings on a card and shares a composed image of it to QQ, Weibo, WeChat
 * or WeChat moments. While the dialog is built, a background job renders a QR code of the invite
 * link with a centred logo into qrBitmap, and the four share buttons are routed through one
 * single-click listener. A click locks the buttons, checks that the QR image is ready and that
 * storage permission is granted, then stacks two card images, a snapshot of the money panel and
 * the QR card into one bitmap saved to a fixed file. That file goes to ShareSDK or to a direct
 * WeChat moments intent, and the share callbacks report the outcome and unlock the buttons.
 * dismiss disposes the background work and drops the context.
 */
package com.sohu.quicknews.shareModel.view;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sohu.quicknews.commonLib.constant.Constants;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberFormatUtil;
import com.sohu.commonLib.utils.PermissionUtils;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.AnimationUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.LoadingDialog2;
import com.sohu.commonLib.utils.QRCodeUtil;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.AppInstallChecker;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;

public class ShareMakeMoneyDialog extends Dialog {
    public final String TAG = "ShareInComeMoneyDialog";

    /**
     * initViews casts this to Activity, so both constructors need an Activity; dismiss sets it to
     * null once the dialog has closed.
     */
    public Context context;
    View contentView;
    LinearLayout shareLayout;
    RelativeLayout parentPanel;
    RelativeLayout bgPanel;
    RelativeLayout imgBgPanel;
    LinearLayout moneyNumberPanel;
    ImageView cardBgA;
    ImageView cardBgB;
    public LoadingDialog2 loadingDialog;
    UITextView moneyText;
    ImageView qqButton;
    ImageView weiboButton;
    ImageView wechatButton;
    ImageView wechatFavoriteButton;
    ImageView closeButton;
    TextView wechatReferHint;
    SingleClickHelper.OnClickListener clickListener;
    Disposable shareDisposable;
    Disposable bitmapDisposable;
    /**
     * Stays null until the background QR job delivers its bitmap; onShareClicked refuses to share
     * until then.
     */
    Bitmap qrBitmap = null;
    Bitmap activityBitmap;
    /**
     * Holds the platform of the latest QQ, Weibo or WeChat click, and the share callbacks read it
     * back to choose the report type.
     */
    Platform platform = null;
    /**
     * One of these 14 captions is picked at random for the WeChat moments share.
     */
    private String[] shareTexts = {
            "能涨知识又能赚钱的APP，就是云帆资新闻讯版哦",
            "早起刷一刷，睡前刷一刷，轻轻松松有钱花",
            "云帆资讯，我的致富新途径！虽然赚一个亿是不可能的，但是赚个买菜钱还是很容易的",
            "这么轻松就能赚到钱，我不会告诉你是用这个APP哦",
            "空闲时间读新闻，轻轻松松把钱赚",
            "拉点好友来下载，每天都能有钱赚",
            "丰富我的口袋，让我体会不一样的精彩，领略不一样的世界，尽在云帆资讯",
            "这是一个神奇的APP：发家致富只需看资讯",
            "看文章，读资讯，有个手机就赚钱",
            "每天动动手指刷资讯，轻轻松松领红包",
            "看我在云帆资讯赚到的钱，羡慕我就来加入吧",
            "老人、孩子、上班族，花点时间看资讯，红包发到你手里",
            "逆袭高富帅，迎娶白富美，走上人生巅峰全靠这个APP是不可能的，但是挣点买菜钱还是不成问题的",
            "现在看新闻都能挣钱了，读哪个不是读啊，还不把时间用来挣钱？快来下载云帆资讯，有钱一起挣"
    };
    /**
     * The composed image is written under FileUtil.SAVE_PATH with this name, and both share routes
     * read it back from that same path, so each share overwrites the previous file.
     */
    private final String imageFileName = "income_share.jpg";

    public ShareMakeMoneyDialog(Context context) {
        super(context, R.style.ShareMakeMoneyDialogStyle);
        this.context = context;
        initViews();
    }

    public ShareMakeMoneyDialog(Context context, int styleId) {
        super(context, styleId);
        this.context = context;
        initViews();
    }

    /**
     * Inflates the layout, fills in the money value, starts the QR job, wires the buttons, adapts
     * the layout to low-density screens and only then installs the view as the dialog's content.
     */
    private void initViews() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_share_make_money, null);
        shareLayout = contentView.findViewById(R.id.share_layout);
        parentPanel = contentView.findViewById(R.id.parent_panel);
        bgPanel = contentView.findViewById(R.id.bg_panel);
        imgBgPanel = contentView.findViewById(R.id.img_bg_panel);
        moneyNumberPanel = contentView.findViewById(R.id.money_number_panel);
        cardBgA = contentView.findViewById(R.id.card_bg_a);
        cardBgB = contentView.findViewById(R.id.card_bg_b);
        moneyText = contentView.findViewById(R.id.money);
        qqButton = (ImageView) contentView.findViewById(R.id.qq);
        weiboButton = (ImageView) contentView.findViewById(R.id.weibo);
        wechatButton = (ImageView) contentView.findViewById(R.id.wechat);
        wechatFavoriteButton = (ImageView) contentView.findViewById(R.id.wechat_favorite);
        closeButton = (ImageView) contentView.findViewById(R.id.share_money_colse);
        wechatReferHint = (TextView) contentView.findViewById(R.id.wechat_refer_hint);
        // Shows the account's total money in yuan, formatted to two decimals.
        moneyText.setText(NumberFormatUtil.formatCountTwoDecimals(UserInfoManager.getAccountInfo().getTotalMoneyYuan()));

        // The QR image is rendered on a new thread and delivered on an io thread, so the dialog
        // opens without waiting; it is 125dp with 5dp padding, gets the logo scaled into its
        // centre, then gets 5dp rounded corners.
        bitmapDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap mBitmap = QRCodeUtil.createQRBitmapWithPadding(Constants.getInviteBarcodeUrlChannelFive(), DensityUtils.dp2px(125), DensityUtils.dp2px(5));
                Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_share_erweima);
                Bitmap bitmap = mergeWithScaledLogo(mBitmap, logoBitmap);
                bitmap = BitmapUtils.toRoundedCorners(bitmap, DensityUtils.dp2px(5), SkinResources.getColor(R.color.cl_white1));
                emitter.onNext(bitmap);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).subscribe(new Consumer<Bitmap>() {
            @Override public void accept(Bitmap bitmap) throws Exception {
                // Assigned on an io thread, not on the main thread that later reads it in
                // onShareClicked.
                qrBitmap = bitmap;
            }
        });

        // One listener serves all four share buttons; onShareClicked branches on the clicked
        // view's id.
        clickListener = new SingleClickHelper.OnClickListener() {
            @Override public void onClick(View v) {
                LogUtil.error(TAG, "onClick: " + System.currentTimeMillis());
                onShareClicked(v);
            }
        };

        SingleClickHelper.click(qqButton,clickListener);
        SingleClickHelper.click(weiboButton,clickListener);
        SingleClickHelper.click(wechatButton,clickListener);
        SingleClickHelper.click(wechatFavoriteButton,clickListener);

        // Snapshots the activity's first content child as it looks when the dialog is built; this
        // is the cast that fails for a non-Activity context.
        activityBitmap = BitmapUtils.captureView(getContentChild((Activity) context));

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // A densityDpi of 240 or below covers the hdpi and lower buckets, where the card is
        // resized by adjustLayout.
        int screenLevel = context.getResources().getDisplayMetrics().densityDpi;
        if (screenLevel <= 240) {
            adjustLayout();
        }
        // Posting defers the work until after layout, when shareLayout reports real sizes; h holds
        // its width and w its height.
        imgBgPanel.post(new Runnable() {
            @Override public void run() {
                int h = shareLayout.getWidth();
                int w = shareLayout.getHeight();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) wechatReferHint.getLayoutParams();
                // For example, a 640x1000 shareLayout at density 2 gives a left margin of 80 and a
                // top margin of 500 - 60 = 440.
                layoutParams.setMargins(h / 8, w / 2 - DensityUtils.dp2px(30), 0, 0);
                wechatReferHint.setLayoutParams(layoutParams);
            }
        });
        super.setContentView(contentView);
        // Touches outside the dialog do not close it; the close button calls dismiss.
        setCanceledOnTouchOutside(false);
    }

    /**
     * On low-density screens, rebuilds the card panel's layout params to fill the width minus 30dp
     * on each side, with a height tied to that width, and moves the money panel up.
     */
    private void adjustLayout() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams
                .MATCH_PARENT);
        layoutParams.leftMargin = DensityUtils.dp2px(30);
        layoutParams.rightMargin = DensityUtils.dp2px(30);
        //重新计算此时两张切角卡片的高度（按固定宽高比）
        int left_right_margin = DensityUtils.dp2px(30) * 2;
        // For example, a 480px screen at density 1.5 has margins of 45 * 2 = 90, so the height is
        // (480 - 90) * 1.3968254 = 544 after truncation.
        layoutParams.height = (int) ((DensityUtils.getScreenWidth() - left_right_margin) * 1.3968254f);
        layoutParams.topMargin = DensityUtils.dp2px(32);
        //重新定位货币数量的margin
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) moneyNumberPanel.getLayoutParams();
        // A negative top margin pulls the money panel 30dp up from where its layout rules place
        // it.
        layoutParams1.topMargin = DensityUtils.dp2px(-30);
        moneyNumberPanel.setLayoutParams(layoutParams1);

        // These fresh params carry no layout rules, so any rules the XML set on imgBgPanel are
        // replaced along with its size.
        imgBgPanel.setLayoutParams(layoutParams);
    }

    /**
     * Stops the background work and releases the context after closing.
     */
    @Override
    public void dismiss() {

        // While the host activity is finishing or destroyed, the method returns at once: the
        // window is not dismissed and neither disposable is disposed. isDestroyed only exists from
        // API 17, hence the version check.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && ((Activity) context).isDestroyed()) {
                return;
            }
        }
        super.dismiss();
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
        if (bitmapDisposable != null) {
            bitmapDisposable.dispose();
        }
        // Later calls see a null context, so the Activity checks above are skipped and only
        // super.dismiss runs again.
        if (context != null) {
            context = null;
        }
    }

    /**
     * Returns the root view the activity placed inside android.R.id.content.
     */
    private static View getContentChild(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    public void show() {
        // The spring animation on shareLayout starts after super.show, once the dialog's views are
        // attached to a window.
        super.show();
        AnimationUtil.startReboundSpringChainAnimation(AnimationUtil.ReboundTension, AnimationUtil.ReboundFriction, AnimationUtil.ReboundattachmentTension, AnimationUtil.ReboundattachmentFriction,
                shareLayout, 1000.0, 0);
    }

    /**
     * 弹框弹出动画
     *
     * @param view
     */
    public static void slideIn(View view) {
        // The view travels from 520dp above its layout position to 20dp below it in 200 ms, and it
        // keeps that 20dp offset because nothing resets translationY.
        int end = DensityUtils.dp2px(20);
        int start = -DensityUtils.dp2px(520);
        ObjectAnimator translate = ObjectAnimator.ofFloat(view, "translationY", start, end);
        translate.setDuration(200);
        translate.start();
    }

    /**
     * Runs the whole share for one button click. showLoading disables all four buttons first, so
     * every early exit that calls hideLoading re-enables them.
     */
    private void onShareClicked(View v) {
        showLoading();
        // Covers clicks that arrive before the background QR job has finished.
        if (qrBitmap == null || qrBitmap.getHeight() <= 0) {
            ToastUtils.makeToast(MApplication.appContext, "请等待二维码生成", 2000).display();
            hideLoading();
            return;
        }

        // When this returns false, nothing is saved or shared and the buttons unlock; the user has
        // to click again after granting.
        if (!PermissionUtils.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, true)) {
            hideLoading();
            return;
        }
        Bitmap finalImage = null;
        try {
            // Composes the share image: the live money panel is drawn onto card image B, card A is
            // stacked above it, and the QR card is stacked at the bottom.
            Bitmap shareImage1 = BitmapUtils.captureView(moneyNumberPanel);
            Bitmap left_answer_bitmap = ((BitmapDrawable) SkinResources.getDrawable(R.drawable.img_display_incom_right_angle_a)).getBitmap();
            Bitmap answer_right_bg_bitmap = ((BitmapDrawable) SkinResources.getDrawable(R.drawable.img_display_incom_right_angle_b)).getBitmap();
            answer_right_bg_bitmap = overlayBitmap(answer_right_bg_bitmap, shareImage1);
            finalImage = BitmapUtils.concatBitmapsVertically(left_answer_bitmap, answer_right_bg_bitmap);
            Bitmap qrBitmap1 = ((BitmapDrawable) SkinResources.getDrawable(R.drawable.img_display_erweima)).getBitmap();
            // The generated QR code is drawn centred in the left half of the QR card drawable.
            qrBitmap1 = mergeWithLeftLogo(qrBitmap1, qrBitmap);
            //合成一张分享图
            finalImage = BitmapUtils.concatBitmapsVertically(finalImage, qrBitmap1);
        } catch (Exception e) {
            hideLoading();
            // The exception goes to crash reporting instead of being thrown.
            CrashReport.postCatchedException(new Throwable("zhangsan , ShareInComeMoneyDialog ERROR " + e.toString()));
        }

        FileUtil.saveBitmap(imageFileName, finalImage);

        // QQ, Weibo and WeChat go through ShareSDK below; the moments button takes its own intent
        // route and returns here.
        switch (v.getId()) {
            case R.id.qq:
                platform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case R.id.weibo:
                platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case R.id.wechat:
                platform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            // This route does not go through ShareActionListener, so no share report is sent for
            // it.
            case R.id.wechat_favorite:
                shareToWechatMoments();
                hideLoading();
                return;
            default:
                return;
        }

        if (platform != null) {
            TaskInfoBean taskInfoBean = new TaskInfoBean();
            ShareInfoBean shareInfoBean = new ShareInfoBean();
            shareInfoBean.setShareForm(2);
            shareInfoBean.setPlatformName(platform.getName());
            // The share points at the file just saved, so it must be written before this call.
            shareInfoBean.setImagePath(FileUtil.SAVE_PATH + imageFileName);
            shareInfoBean.setShareType(1);
            ShareUtils.getInstance().share(context, platform, shareInfoBean,
                    new ShareActionListener(context, taskInfoBean, null) {
                        @Override
                        public void onSuccess() {
                            // Success reports a result of 1, while error and cancel report 2.
                            // Success and error both close the dialog.
                            ReportUtil.getInstance().reportShare(1, ShareUtils.getShareReportType(ShareMakeMoneyDialog.this.platform.getName()), 1, null);
                            hideLoading();
                            dismiss();
                        }
                        @Override
                        public void onError(String errorMsg) {
                            ToastUtils.makeToast(MApplication.appContext, R.string.not_have_applications, 2000).display();
                            ReportUtil.getInstance().reportShare(1, ShareUtils.getShareReportType(ShareMakeMoneyDialog.this.platform.getName()), 2, null);
                            hideLoading();
                            dismiss();
                        }
                        @Override
                        public void onCancel() {
                            ToastUtils.makeToast(MApplication.appContext, R.string.cancel, 2000).display();
                            ReportUtil.getInstance().reportShare(1, ShareUtils.getShareReportType(ShareMakeMoneyDialog.this.platform.getName()), 2, null);
                            hideLoading();
                        }
                    });
        }

    }

    /**
     * Draws logoBitmap centred over bitmap, scaled to one fifth of its width. It returns null for
     * a missing or empty base bitmap or a drawing failure, and returns the base unchanged for a
     * missing or empty logo.
     */
    private Bitmap mergeWithScaledLogo(Bitmap bitmap, Bitmap logoBitmap) {
        if (bitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }
        // For example, a 250px QR code and a 100px logo give 250 / 5 / 100 = 0.5. The logo is
        // drawn centred in unscaled coordinates, so scaling about the centre keeps it centred and
        // 50px wide.
        float scaleSize = bitmapWidth * 1.0f / 5 / logoWidth;
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            canvas.scale(scaleSize, scaleSize, bitmapWidth / 2, bitmapHeight / 2);
            canvas.drawBitmap(logoBitmap, (bitmapWidth - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
        return newBitmap;
    }

    /**
     * Draws logoBitmap unscaled into the left half of bitmap, centred both in that half and
     * vertically, with the same null and empty-size handling as mergeWithScaledLogo.
     */
    private Bitmap mergeWithLeftLogo(Bitmap bitmap, Bitmap logoBitmap) {
        if (bitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return bitmap;
        }

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (bitmapWidth == 0 || bitmapHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return bitmap;
        }
        Bitmap newBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(newBitmap);
            canvas.drawBitmap(bitmap, 0, 0, null);
            // For example, a 600px-wide card and a 200px logo give x = (300 - 200) / 2 = 50, so
            // the logo spans 50 to 250 around the quarter-width point at 150.
            canvas.drawBitmap(logoBitmap, (bitmapWidth / 2 - logoWidth) / 2, (bitmapHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            e.getStackTrace();
            return null;
        }
        return newBitmap;
    }

    /**
     * 通过微信的朋友圈分享页分享已保存的图片，并随机附带一条分享文案
     */
    private void shareToWechatMoments() {
        // Without WeChat installed, the user sees a toast and no intent is sent.
        if (!AppInstallChecker.isWechatInstalled(context)) {
            ToastUtils.makeToast(MApplication.appContext, context.getResources().getText(R.string.not_have_applications), 2000).display();
            return;
        }
        Intent intent = new Intent();
        // Targets WeChat's timeline share screen directly instead of showing the system chooser.
        ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");

        File f = new File(FileUtil.SAVE_PATH + imageFileName);
        // If the image file is absent, the method does nothing and gives no message.
        if (f.exists()) {
            Random random = new Random();
            // nextInt(14) yields an index from 0 to 13, and the modulo by 15 leaves it unchanged.
            int x = random.nextInt(shareTexts.length);
            intent.putExtra("Kdescription", shareTexts[x % (shareTexts.length + 1)]);
            Uri u = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                u = Uri.fromFile(f);
            } else {
                try {
                    String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), f.getAbsolutePath(), imageFileName, null);
                    u = Uri.parse(url);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            intent.putExtra(Intent.EXTRA_STREAM, u);
            context.startActivity(intent);
        }
    }


    /**
     * 将前景图水平居中、略微上移后绘制到背景图的副本上
     */
    private Bitmap overlayBitmap(Bitmap bg, Bitmap fore) {
        // Returns null if either bitmap is missing or recycled.
        if (bg == null || bg.isRecycled() || fore == null || fore.isRecycled()) {
            return null;
        }
        // Canvas needs a mutable bitmap, and drawing on a copy leaves the drawable's own bitmap
        // untouched.
        Bitmap overlayed = bg.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(overlayed);
        Paint mPaint = new Paint();
        Rect src = new Rect(0, 0, fore.getWidth(), fore.getHeight());
        // For example, a 600px background and a 400px foreground give a left edge of 100; the top
        // edge sits 15dp above the background, so that strip of the foreground is cut off.
        int leftStart = (bg.getWidth() - fore.getWidth()) / 2;
        int b30 = DensityUtils.dp2px(-15);
        Rect dst = new Rect(leftStart, b30, (fore.getWidth() + leftStart), fore.getHeight() + b30);
        mPaint.setAntiAlias(true);
        canvas.drawBitmap(fore, src, dst, null);
        return overlayed;
    }

    /**
     * Buttons set unclickable stop further clicks reaching the share listener while a share runs.
     * A new loading dialog is created on each call, and only for an Activity context.
     */
    private void showLoading() {
        qqButton.setClickable(false);
        weiboButton.setClickable(false);
        wechatButton.setClickable(false);
        wechatFavoriteButton.setClickable(false);
        if (context instanceof Activity) {
            loadingDialog = new LoadingDialog2((Activity) context);
            loadingDialog.showLoading("分享中");
        }
    }

    /**
     * Re-enables the buttons even when no loading dialog was created.
     */
    public void hideLoading() {
        qqButton.setClickable(true);
        weiboButton.setClickable(true);
        wechatButton.setClickable(true);
        wechatFavoriteButton.setClickable(true);
        if (loadingDialog == null) {
            return;
        }
        loadingDialog.dismissLoading();
    }
}
