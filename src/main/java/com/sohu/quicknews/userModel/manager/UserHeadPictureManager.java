/*
 * Shows the current user's round avatar in an ImageView and keeps one cached PNG per avatar URL in
 * the app cache directory. loadHeadView picks a source in this order: the default image for a
 * logged-in user with no session token, else the cached file named by getHeadFilepath, else the
 * avatar URL, else the default image. Decoding and downloading run on RxJava's io scheduler, and
 * the ImageView is set on the Android main thread. A bitmap fetched from the network is then
 * written back through saveHeadFile, so the next call finds the file.
 */
package com.sohu.quicknews.userModel.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class UserHeadPictureManager {
    /**
     * Built once when the class loads, from the application context's cache directory plus a
     * trailing slash, so MApplication.mContext must already be set by then.
     */
    public static final String FILE_PATH = MApplication.mContext.getCacheDir() + "/";
    public static final String HEAD_FILE_PATH = "head_Photo.png";
    /**
     * Worked out as 1 * 512 * 1024 = 524,288 bytes.
     */
    public static final int HEAD_LENGTH = 1 * 512 * 1024;//512kb.


    /**
     * 获取头像
     *
     * @param context
     * @param target
     * @param isLogin 是否登录
     */
    public static void loadHeadView(final Context context, ImageView target, boolean isLogin) {
        // The avatar URL read here may be replaced below, but the cache file name always comes
        // from UserInfoManager's avatar through getHeadFilepath.
        String avatar = UserInfoManager.getUserInfo().getAvatar();
        if (isLogin) {
            // A logged-in caller with an empty session token gets the default picture, with no
            // file or network lookup.
            if (TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
                ImageLoaderUtil.loadCircleImageView(context, R.drawable.user_head_default, target);
                return;
            }
        } else {
            if (TextUtils.isEmpty(avatar)) {
                // When not logged in, an empty avatar falls back to the URL saved under the
                // "header_key" preference, which defaults to an empty string.
                avatar = SPUtil.INSTANCE.getString("header_key", "");
            }
        }
        // A cached file wins over the URL, so a picture is downloaded only when no file exists for
        // the current avatar.
        if (jdugeFileExist(getHeadFilepath())) {
            loadlocalImage(context, target);
        } else if (!TextUtils.isEmpty(avatar)) {
            loadNetImage(context, target, avatar);
        } else {
            ImageLoaderUtil.loadCircleImageView(context, R.drawable.user_head_default, target);
        }
    }

    private static void loadlocalImage(final Context context, ImageView target) {
        Observable.create((ObservableEmitter<Drawable> e) -> {
            Bitmap bitmap = BitmapUtils.getBitmap(getHeadFilepath());
            Drawable drawable = BitmapUtils.getCircularBitmap(context, bitmap);
            e.onNext(drawable);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> target.setImageDrawable(res));
    }


    /**
     * load net image
     *
     * @param context
     * @param target
     * @param avatar
     */
    private static void loadNetImage(final Context context, ImageView target, String avatar) {
        // A one-element array lets the lambda below record whether the bitmap came from the
        // network, since captured locals must be effectively final.
        final boolean[] fromNet = {true};
        Observable.create((ObservableEmitter<Bitmap> e) -> {
            Bitmap bitmap =  ImageLoaderUtil.loadBitmapSync(context, avatar);
            if (bitmap == null) {
                fromNet[0] = false;
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_head_default);
            }
            e.onNext(bitmap);
            e.onComplete();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // Only a non-empty bitmap is rounded and shown. Only a bitmap loaded from the
                    // network is written to the cache file; the default image from the fallback
                    // above is not saved.
                    if (res != null && res.getByteCount() > 0) {
                        Drawable drawable = BitmapUtils.getCircularBitmap(context, res);
                        target.setImageDrawable(drawable);
                        if (fromNet[0]) {
                            saveHeadFile(res);
                        }
                    } else {
                        target.setImageResource(R.drawable.user_head_default);
                    }
                });
    }


    /**
     * 保存头像图片到本地
     *
     * @param bitmap
     * @return
     */
    public static boolean saveHeadFile(Bitmap bitmap) {
        File filePath = new File(FILE_PATH);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(getHeadFilepath());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.printException(e);
        }
        return true;
    }


    /**
     * 判断文件是否存在
     *
     * @param filePath
     * @return
     */
    private static boolean jdugeFileExist(String filePath) {
        boolean fileExist = false;
        File file = new File(filePath);
        if (file.exists()) {
            fileExist = true;
        } else {
            fileExist = false;
        }
        return fileExist;
    }


    /**
     * 获取头像图片存储地址
     *
     * @return
     */
    public static String getHeadFilepath() {
        // URL-safe, no-wrap Base64 keeps '/', '+' and line breaks out of the file name. For
        // example, an avatar "ab" encodes to "YWI=", giving <cache dir>/YWI=head_Photo.png, so
        // each distinct avatar URL maps to its own file.
        String userAvatar = Base64.encodeToString(UserInfoManager.getUserInfo().getAvatar().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        return FILE_PATH + userAvatar + HEAD_FILE_PATH;
    }

}
