/*
 * Shows the current user's avatar as a circular drawable in an ImageView. It prefers a PNG cached
 * in the app cache directory; otherwise it fetches the picture and caches it. loadHeadPhoto
 * chooses the path: either the local file is decoded on IO, or loadHeadBitmap fetches on IO, sets
 * the image on the main thread and then saves it. The file name is derived from the current user's
 * picture URL, so a new URL maps to a new file and the old file is not reused.
 */
package com.sohu.quicknews.userModel.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class HeadPhotoLoader {

    /**
     * This is built when the class loads, so MApplication.mContext must already be set by then.
     */
    public static final String CACHE_DIR = MApplication.mContext.getCacheDir() + "/";
    public static final String FILE_NAME = "head_Photo.png";

    public static final int MAX_SIZE = 512 * 1024;


    public static void loadHeadPhoto(final Context context, final ImageView imageView, boolean isLogined) {
        String url = UserInfoManager.getCurrentUser().getPic();

        if (isLogined) {
            // A logged-in user without a session token gets the default avatar at once, with no
            // file or network access.
            if (TextUtils.isEmpty(UserInfoManager.getCurrentUser().getAppSessionToken())) {
                ImageLoaderUtil.displayResource(context, R.drawable.user_head_default, imageView);
                return;
            }
        } else {
            if (TextUtils.isEmpty(url)) {
                // A logged-out user with no picture URL falls back to the URL saved under
                // header_key in preferences for the fetch. The cache path below still comes from
                // the current user's picture, not from this fallback.
                url = SpUtil.getInstance().getStringWithDefault("header_key", "");
            }
        }



        String filePath = getHeadFilePath();
        // The cached file is used only when some URL is known; an empty URL goes to loadHeadBitmap
        // even if the file exists.
        if (!TextUtils.isEmpty(url) && headFileExists(filePath)) {
            loadLocalHead(context, imageView);
        } else {
            loadHeadBitmap(context, imageView, url);
        }
    }

    private static void loadLocalHead(final Context context, final ImageView imageView) {
        Observable.create((ObservableOnSubscribe<Drawable>) emitter -> {
            emitter.onNext(BitmapUtils.toCircleDrawable(context, BitmapUtils.decodeSampledFile(getHeadFilePath())));
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Drawable>) imageView::setImageDrawable);
    }

    private static void loadHeadBitmap(final Context context, final ImageView imageView, String url) {
        // A one-element array lets the IO-thread lambda record whether the bitmap came from the
        // fetch; the main-thread consumer reads it before deciding to save.
        final boolean[] fromNet = {true};
        Observable.create((ObservableOnSubscribe<Bitmap>) emitter -> {
            Bitmap bitmap = ImageLoaderUtil.loadBitmap(context, url);
            // If the fetch returns null, the bundled default is decoded instead. It is shown but
            // not written to the head file below.
            if (bitmap == null) {
                fromNet[0] = false;
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.user_head_default);

            }
            emitter.onNext(bitmap);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Consumer<Bitmap>) bitmap -> {
                    // Checks the bitmap again, falling back to the default resource if it is null
                    // or has no bytes.
                    if (bitmap != null && bitmap.getByteCount() > 0) {
                        // 圆形
                        imageView.setImageDrawable(
                                BitmapUtils.toCircleDrawable(context, bitmap));

                        if (fromNet[0]) {
                            saveHeadBitmap(bitmap);
                        }
                    } else {
                        imageView.setImageResource(R.drawable.user_head_default);
                    }
                });
    }

    public static boolean saveHeadBitmap(Bitmap bitmap) {
        // Creates the cache directory if needed. The PNG is written at quality 100, which PNG
        // ignores because it is lossless.
        File dir = new File(CACHE_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            String fileUrl = getHeadFilePath();
            FileOutputStream out = new FileOutputStream(fileUrl);
            bitmap.compress(Bitmap.CompressFormat.PNG,100, out);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            LogUtil.error(e);
        }
        return true;
    }

    private static boolean headFileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static String getHeadFilePath() {
        // URL_SAFE and NO_WRAP keep the encoded URL free of slashes, plus signs and line breaks,
        // so it forms a single file name segment.
        String base64 = Base64.encodeToString(UserInfoManager.getCurrentUser().getPic().getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        return CACHE_DIR + base64 + FILE_NAME;
    }
}
