/*
 * Builds and shows a dialog that displays the user's total earnings and shares a generated image
 * of them through QQ, Weibo, WeChat or the WeChat timeline. init inflates the layout, starts
 * rendering the invite QR code on a background thread and wires the four share buttons to doClick.
 * doClick composes the money panel snapshot and the QR code onto card bitmaps, writes the result
 * to a fixed file, and hands that file to ShareSDK or, for the timeline, to an explicit WeChat
 * intent. lockShareBtn and unlockShareBtn bracket each share attempt, and dismiss disposes the
 * background subscriptions and clears mContext.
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
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.AnimationUtil;
import com.sohu.quicknews.commonLib.utils.ProgressDialogUtil;
import com.sohu.commonLib.utils.QRCodeUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.AvailableUtils;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Random;

public class ShareInComeMoneyDialog extends Dialog {
    public Context mContext;
    RelativeLayout mParentpanel;
    RelativeLayout mBgpanel;
    LinearLayout mMoneyNumberPanel;
    UITextView money;
    ImageView qq;
    ImageView weibo;
    ImageView wechatFavorite;
    ImageView wechat;
    /**
     * Handles to background Rx subscriptions; dismiss disposes each one that is non-null.
     */
    Disposable GausSubscriber;
    Disposable QRCodeSubscriber;
    /**
     * Finished QR code with logo and frame, set from the Rx callback; doClick refuses to share
     * while it is still null.
     */
    Bitmap mQRCode = null;
    ImageView mBrackgroundImageA;
    ImageView mBrackgroundImageB;
    /**
     * Snapshot of the host activity's content view, taken once in init.
     */
    Bitmap bitmap_bg;
    ImageView closeBtn;
    View mParentView;
    /**
     * Platform chosen by the last click in doClick; it stays null for the timeline button, which
     * bypasses ShareSDK.
     */
    Platform goalPlatform = null;
    TextView referHintTv;
    LinearLayout shareLinearLayout;

    /**
     * Caption strings for the timeline share; shareWechatFavorite picks one at random for the
     * "Kdescription" extra.
     */
    private String[] Kdescription = new String[]{"能涨知识又能赚钱的APP，就是搜狐资新闻讯版哦"
            , "早起刷一刷，睡前刷一刷，轻轻松松有钱花"
            , "搜狐资讯，我的致富新途径！虽然赚一个亿是不可能的，但是赚个买菜钱还是很容易的"
            , "这么轻松就能赚到钱，我不会告诉你是用这个APP哦"
            , "空闲时间读新闻，轻轻松松把钱赚"
            , "拉点好友来下载，每天都能有钱赚"
            , "丰富我的口袋，让我体会不一样的精彩，领略不一样的世界，尽在搜狐资讯"
            , "这是一个神奇的APP：发家致富只需看资讯"
            , "看文章，读资讯，有个手机就赚钱"
            , "每天动动手指刷资讯，轻轻松松领红包"
            , "看我在搜狐资讯赚到的钱，羡慕我就来加入吧"
            , "老人、孩子、上班族，花点时间看资讯，红包发到你手里"
            , "逆袭高富帅，迎娶白富美，走上人生巅峰全靠这个APP是不可能的，但是挣点买菜钱还是不成问题的"
            , "现在看新闻都能挣钱了，读哪个不是读啊，还不把时间用来挣钱？快来下载搜狐资讯，有钱一起挣"

    };
    public final String TAG = "ShareInComeMoneyDialog";


    /**
     * Uses the dialog's dedicated style; both constructors end in init, so the views exist once
     * construction returns.
     */
    public ShareInComeMoneyDialog(Context context) {
        super(context, R.style.ShareMakeMoneyDialogStyle);
        this.mContext = context;
        init();
    }

    public ShareInComeMoneyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        init();
    }


    /**
     * Order matters: views must be found before text, listeners and the QR task touch them, and
     * the content view is set last.
     */
    private void init() {

        mParentView = LayoutInflater.from(mContext).inflate(R.layout.layout_share_make_money, null);
        shareLinearLayout = mParentView.findViewById(R.id.share_layout);
        mParentpanel = mParentView.findViewById(R.id.parent_panel);
        mBgpanel = mParentView.findViewById(R.id.bg_panel);
        mImageBgpanel = mParentView.findViewById(R.id.img_bg_panel);
        mMoneyNumberPanel = mParentView.findViewById(R.id.money_number_panel);
        mBrackgroundImageA = mParentView.findViewById(R.id.card_bg_a);
        mBrackgroundImageB = mParentView.findViewById(R.id.card_bg_b);
        money = mParentView.findViewById(R.id.money);
        qq = mParentView.findViewById(R.id.qq);
        weibo = mParentView.findViewById(R.id.weibo);
        wechat = mParentView.findViewById(R.id.wechat);
        wechatFavorite = mParentView.findViewById(R.id.wechat_favorite);
        closeBtn = mParentView.findViewById(R.id.share_money_colse);
        referHintTv = mParentView.findViewById(R.id.wechat_refer_hint);

        money.setText(NumberUtils.formatCount(UserInfoManager.getUserInfo().getTotalMoneyYuan()));
        // The QR bitmap is built on a new thread and delivered on an io thread, so mQRCode is
        // written off the main thread and is only read later by doClick.
        QRCodeSubscriber = Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
                Bitmap QRCodeBitmap = QRCodeUtil.createQRBitmapWithPadding(Constants.getInviteBarcodeUrlChannelFour(), DisplayUtil.dip2px(125f), DisplayUtil.dip2px(5f));
                Bitmap logo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.logo_share_erweima);
                // The logo is centred on the QR code, then a white frame of dip2px(5f) is added
                // around it.
                emitter.onNext(BitmapUtils.addFrame(addLogo(QRCodeBitmap, logo), DisplayUtil.dip2px(5f), InfoNewsSkinManager.getColor(R.color.cl_white1)));
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap QRCodeBitmap) {
                mQRCode = QRCodeBitmap;
            }
        });
        // One listener instance is shared by all four share buttons; doClick tells them apart by
        // view id.
        singleOnClick = new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.e(TAG, "onClick: " + System.currentTimeMillis());
                doClick(v);
            }
        };

        SingleClickHelper.click(qq, singleOnClick);
        SingleClickHelper.click(weibo, singleOnClick);
        SingleClickHelper.click(wechat, singleOnClick);
        SingleClickHelper.click(wechatFavorite, singleOnClick);
        // The cast requires the context to be an Activity, and getRootView reads the first child
        // of its content frame.
        bitmap_bg = BitmapUtils.getCacheBitmapFromView(getRootView((Activity) mContext));

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Screens at or below DENSITY_HIGH (240 dpi) get the fixed-margin layout from
        // adapterUI_240dp.
        if (mContext.getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_HIGH) {
            adapterUI_240dp();
        }
        // Posting defers the work until after layout, when shareLinearLayout has a real size; for
        // an 800×400 px layout the hint gets a left margin of 100 and a top margin of 200 minus
        // dip2px(30f).
        mImageBgpanel.post(new Runnable() {
            @Override
            public void run() {
                int shareLinearLayoutW = shareLinearLayout.getWidth();
                int shareLinearLayoutH = shareLinearLayout.getHeight();
                RelativeLayout.LayoutParams linea = (RelativeLayout.LayoutParams) referHintTv.getLayoutParams();
                linea.setMargins(shareLinearLayoutW / 8, shareLinearLayoutH / 2 - DisplayUtil.dip2px(30f), 0, 0);
                referHintTv.setLayoutParams(linea);
            }
        });
        super.setContentView(mParentView);
        // Only the close button or a finished share closes the dialog; touches outside are
        // ignored.
        setCanceledOnTouchOutside(false);

    }

    /**
     * Replaces the card panel's params with 30 dp side margins and a height derived from the
     * remaining width, and lifts the money panel by 30 dp.
     */
    private void adapterUI_240dp() {
        RelativeLayout.LayoutParams mImageBgpanelLayparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mImageBgpanelLayparams.leftMargin = DisplayUtil.dip2px(30f);
        mImageBgpanelLayparams.rightMargin = DisplayUtil.dip2px(30f);
        int offset = DisplayUtil.dip2px(30f) * 2;
        float scareH_W = 1.3968254f;
        // Height is the available width times a fixed height-to-width ratio; if dip2px(30f) is 45
        // px, a 480-px screen gives (480 − 90) × 1.3968254 ≈ 544 px.
        mImageBgpanelLayparams.height = (int) ((DisplayUtil.getScreenWidth() - offset) * scareH_W);
        mImageBgpanelLayparams.topMargin = DisplayUtil.dip2px(32f);
        RelativeLayout.LayoutParams linea = (RelativeLayout.LayoutParams) mMoneyNumberPanel.getLayoutParams();
        linea.topMargin = DisplayUtil.dip2px(-30f);
        mMoneyNumberPanel.setLayoutParams(linea);

        mImageBgpanel.setLayoutParams(mImageBgpanelLayparams);
    }

    RelativeLayout mImageBgpanel;


    SingleClickHelper.OnClickListener singleOnClick = null;


    @Override
    public void dismiss() {
        // While the host activity is finishing or destroyed the method returns at once, so neither
        // super.dismiss nor the disposals run in that case.
        if (mContext instanceof Activity) {
            if (((Activity) mContext).isFinishing()) {
                return;
            }
            // Activity.isDestroyed only exists from API 17, hence the version guard.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (((Activity) mContext).isDestroyed()) {
                    return;
                }
            }
        }
        super.dismiss();
        // Disposing stops the QR task from writing mQRCode after the dialog is gone.
        if (GausSubscriber != null) {
            GausSubscriber.dispose();
        }
        if (QRCodeSubscriber != null) {
            QRCodeSubscriber.dispose();
        }
        // After this, mContext is null, so doClick, shareWechatFavorite and lockShareBtn must not
        // run on a dismissed dialog.
        if (mContext != null) {
            mContext = null;
        }
    }


    private static View getRootView(Activity context) {
        return ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Plays a spring chain animation on the share button row once the window is showing.
     */
    @Override
    public void show() {
        super.show();
        AnimationUtil.startReboundSpringChainAnimation(AnimationUtil.ReboundTension
                , AnimationUtil.ReboundFriction, AnimationUtil.ReboundattachmentTension
                , AnimationUtil.ReboundattachmentFriction, shareLinearLayout, 1000, 0);
    }

    /**
     * Slides the view vertically from 520 dp above its position to 20 dp below it over 200 ms.
     */
    public static void startUpFlewInto(View view) {
        ObjectAnimator oa = ObjectAnimator
                .ofFloat(view, "translationY", -DisplayUtil.dip2px(520f), DisplayUtil.dip2px(20f));
        oa.setDuration(200);
        oa.start();
    }


    /**
     * One shared output file; each share overwrites it, and the ShareSDK path and the timeline
     * path both read it back by this name.
     */
    private final String incomeFileName = "income_share.jpg";

    /**
     * Every path that returns before the ShareSDK call, and each of its callbacks, must pair
     * lockShareBtn with unlockShareBtn or the buttons stay disabled.
     */
    private void doClick(View view) {
        lockShareBtn();
        // The QR code comes from the background task in init, so an early tap only shows a wait
        // toast.
        if (mQRCode == null || mQRCode.getHeight() <= 0) {
            UINormalToast.makeText(MApplication.mContext, "请等待二维码生成", 2000).show();
            unlockShareBtn();
            return;
        }
        // Writing the image to external storage needs WRITE_EXTERNAL_STORAGE; without it the
        // attempt is abandoned.
        if (!PermissionUtil.requestPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                1, true)) {
            unlockShareBtn();
            return;
        }
        Bitmap bitmapMdrawE = null;
        try {

            // Snapshots the on-screen money panel so the shared image shows the same amount as the
            // dialog.
            Bitmap cacheBitmap = BitmapUtils.getCacheBitmapFromView(mMoneyNumberPanel);
            // The image is stacked top to bottom: card piece A, then card piece B with the money
            // snapshot merged in, then the QR card built by addQRCode.
            bitmapMdrawE = BitmapUtils.addVerticalSplicing(((BitmapDrawable) InfoNewsSkinManager.
                    getDrawable(R.drawable.img_display_incom_right_angle_a)).getBitmap(), mergeMoneyBG(((BitmapDrawable) InfoNewsSkinManager.
                    getDrawable(R.drawable.img_display_incom_right_angle_b)).getBitmap(), cacheBitmap));
            bitmapMdrawE = BitmapUtils.addVerticalSplicing(bitmapMdrawE, addQRCode(((BitmapDrawable) InfoNewsSkinManager.
                    getDrawable(R.drawable.img_display_erweima)).getBitmap(), mQRCode));
        } catch (Exception e) {
            // On failure the buttons are unlocked and the exception is reported to Bugly, but
            // execution continues to the file write and the platform switch.
            unlockShareBtn();
            CrashReport.postCatchedException(new Throwable("jdoe , ShareInComeMoneyDialog ERROR "
                    + e.toString()));
        }
        //bitmapMdrawE为null时不做处理
        FileUtil.writeSDcardAndCover(incomeFileName, bitmapMdrawE);
        // QQ, Weibo and WeChat go through ShareSDK below, while the timeline button uses a direct
        // intent and returns here.
        switch (view.getId()) {
            case R.id.qq:
                goalPlatform = ShareSDK.getPlatform(QQ.NAME);
                break;
            case R.id.weibo:
                goalPlatform = ShareSDK.getPlatform(SinaWeibo.NAME);
                break;
            case R.id.wechat:
                goalPlatform = ShareSDK.getPlatform(Wechat.NAME);
                break;
            case R.id.wechat_favorite:
                shareWechatFavorite();
                unlockShareBtn();
                return;
            default:
                return;
        }
        // getPlatform can return null, in which case no share starts and the buttons stay locked.
        if (goalPlatform != null) {
            TaskInfoBean taskInfoBean = new TaskInfoBean();
            ShareInfoBean shareInfoBean = new ShareInfoBean();
            // The image path must match the file written above, or the platform would share a
            // stale or missing image.
            shareInfoBean.setShareType(2);
            shareInfoBean.setPlatformName(goalPlatform.getName());
            shareInfoBean.setImagePath(FileUtil.DownloadFilePath + incomeFileName);
            shareInfoBean.setEntry(1);
            // Success and error unlock and close the dialog; cancel only unlocks, so the user can
            // choose another platform.
            ShareUtils.getInstance().share(mContext, goalPlatform, shareInfoBean, new ShareActionListener(mContext, taskInfoBean, null) {
                @Override
                public void onSuccess() {
                    unlockShareBtn();
                    dismiss();
                }

                @Override
                public void onError(String errorMsg) {
                    UINormalToast.makeText(MApplication.mContext, R.string.not_have_applications, 2000).show();
                    unlockShareBtn();
                    dismiss();
                }

                @Override
                public void onCancel() {
                    UINormalToast.makeText(MApplication.mContext, R.string.cancel, 2000).show();
                    unlockShareBtn();
                }
            });
        }
    }

    /**
     * Returns null when there is no usable QR code and the QR code unchanged when there is no
     * usable logo; otherwise returns a new bitmap with the logo drawn over its centre.
     */
    private Bitmap addLogo(Bitmap srcBitmap, Bitmap logoBitmap) {
        if (srcBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return srcBitmap;
        }

        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        //获取logo的尺寸
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        // Empty bitmaps are checked after the null checks because getWidth is only safe on a
        // non-null bitmap.
        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }

        //logo大小为二维码整体大小的5分之1
        float scaleFactor = srcWidth * 1.0f / 5f / logoWidth;
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            // Scaling about the centre keeps the centred logo centred; with a 250-px QR code and a
            // 100-px logo, scale 0.5 maps the logo from 75–175 to 100–150, one fifth of the width.
            canvas.scale(scaleFactor, scaleFactor, srcWidth / 2, srcHeight / 2);
            canvas.drawBitmap(logoBitmap, (srcWidth - logoWidth) / 2, (srcHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;
    }

    /**
     * Same null and size rules as addLogo, but the QR code is drawn at its own size into a copy of
     * the card.
     */
    private Bitmap addQRCode(Bitmap srcBitmap, Bitmap qRCodeBitmap) {
        if (srcBitmap == null) {
            return null;
        }
        if (qRCodeBitmap == null) {
            return srcBitmap;
        }
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        //获取二维码的尺寸
        int logoWidth = qRCodeBitmap.getWidth();
        int logoHeight = qRCodeBitmap.getHeight();

        if (srcWidth == 0 || srcHeight == 0) {
            return null;
        }
        if (logoWidth == 0 || logoHeight == 0) {
            return srcBitmap;
        }
        Bitmap bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(bitmap);
            // For a 600-px-wide card and a 200-px code, x = (300 − 200) / 2 = 50, so the code
            // spans 50–250 and its centre sits at 150.
            canvas.drawBitmap(srcBitmap, 0, 0, null);
            //二维码居中绘制在左半部分
            canvas.drawBitmap(qRCodeBitmap, (srcWidth / 2 - logoWidth) / 2,
                    (srcHeight - logoHeight) / 2, null);

            canvas.save();
            canvas.restore();
        } catch (Exception e) {
            bitmap = null;
            e.getStackTrace();
        }

        return bitmap;


    }


    /**
     * Sends the saved image straight to WeChat's timeline screen instead of going through
     * ShareSDK; it needs WeChat installed and the file already written.
     */
    private void shareWechatFavorite() {
        if (!AvailableUtils.isAvailableWeChat(mContext)) {
            UINormalToast.makeText(MApplication.mContext, mContext.getResources().getText(R.string.not_have_applications), 2000).show();
            return;
        }
        Intent intent = new Intent();
        // An explicit component makes the intent open that WeChat activity directly, with no
        // chooser.
        ComponentName comp = new ComponentName("com.tencent.mm",
                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        File file = new File(FileUtil.DownloadFilePath + incomeFileName);
        // If the image was never written, the method returns without starting anything.
        if (!file.exists()) {
            return;
        }
        //分享标题  
        Random random = new Random();
        int size = random.nextInt(Kdescription.length);
        // nextInt gives 0 to 13 for the 14 captions, and taking it modulo 15 leaves the index
        // unchanged.
        intent.putExtra("Kdescription", Kdescription[size % (Kdescription.length + 1)]);
        //分享图片  
        Uri u;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            u = Uri.fromFile(file);
        } else {
            try {
                u = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), file.getAbsolutePath(), "income_share.jpg", null));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                u = null;
            }
        }
        intent.putExtra(Intent.EXTRA_STREAM, u);
        mContext.startActivity(intent);
    }


    /**
     * 将overImg水平居中绘制到background的副本上
     */
    private Bitmap mergeMoneyBG(Bitmap background, Bitmap overImg) {

        // A null or recycled input yields null, which addVerticalSplicing then receives in
        // doClick.
        if (background == null || background.isRecycled()) {
            return null;
        }

        if (overImg == null || overImg.isRecycled()) {
            return null;
        }
        // Copying into a mutable ARGB_8888 bitmap leaves the skin drawable's own bitmap untouched.
        Bitmap bitmapCannvas  =background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmapCannvas);
        int bitmapWidth = bitmapCannvas.getWidth();

        Paint photoPaint = new Paint();
        Rect src = new Rect(0, 0, overImg.getWidth(), overImg.getHeight());
        // The overlay is centred horizontally and placed with its top 15 dp above the card, so
        // that strip of the snapshot is cut off.
        Rect dst = new Rect((bitmapWidth - overImg.getWidth()) / 2,
                DisplayUtil.dip2px(-15f),
                (bitmapWidth - overImg.getWidth()) / 2 + overImg.getWidth(),
                DisplayUtil.dip2px(-15f) + overImg.getHeight());
        photoPaint.setAntiAlias(true);//用来防锯齿
        canvas.drawBitmap(overImg, src, dst, null);
        return  bitmapCannvas;
    }
    public ProgressDialogUtil mpd;

    /**
     * Disables all four share buttons and, when the context is an Activity, shows a new progress
     * dialog that replaces the previous mpd.
     */
    private void lockShareBtn() {
        qq.setClickable(false);
        weibo.setClickable(false);
        wechat.setClickable(false);
        wechatFavorite.setClickable(false);
        if (mContext instanceof Activity) {
            mpd = new ProgressDialogUtil((Activity) mContext);

            mpd.showDialog("分享中");
        }
    }

    /**
     * Public so callers outside the dialog can release the lock; it dismisses only the most recent
     * progress dialog.
     */
    public void unlockShareBtn() {
        qq.setClickable(true);
        weibo.setClickable(true);
        wechat.setClickable(true);
        wechatFavorite.setClickable(true);
        // mpd stays null when no Activity-backed progress dialog was ever shown.
        if (mpd == null) {
            return;
        }
        mpd.dismissDialog();
    }
}
