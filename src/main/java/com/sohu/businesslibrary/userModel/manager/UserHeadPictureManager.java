/*
 * Shows the signed-in user's avatar as a circular image and keeps a PNG copy of it in the app
 * cache directory. displayHeadPicture picks the source in a fixed order. The default drawable is
 * used when a session is required but absent; otherwise the cached file is used if it exists, then
 * a download from the avatar URL, then the default drawable. Loads are Observables built with
 * Observable.create that emit one value. Each is passed through H5 with Schedulers.d() and Z3 with
 * AndroidSchedulers.mainThread() before C5 hands the value to the ImageView. A bitmap fetched from
 * the network is saved under a path derived from the avatar URL, so later displays read that file
 * instead of downloading again.
 */
package com.sohu.businesslibrary.userModel.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SPUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用户头像的加载与本地缓存
 */

public class UserHeadPictureManager {
    public static final String headPhotoFileName = "head_Photo.png";
    public static final int maxHeadPhotoBytes = 512 *1024;  // 定义最大头像的字节数 512kb
    /**
     * Computed when the class is first used, so CommonLibrary must already hold the Application by
     * then; the trailing slash lets paths be built by plain concatenation.
     */
    public static final String cacheDir = CommonLibrary.getInstance().getApplication().getCacheDir() + "/";

    // 获取头像存放path
    public static String getHeadPhotoPath(){
        // URL_SAFE keeps '/' and '+' out of the name and NO_WRAP keeps line breaks out, so the
        // encoded avatar URL is usable as a file name. A new avatar URL maps to a different file,
        // so a changed avatar is fetched again rather than served from the old copy.
        String headName= Base64.encodeToString(UserInfoManager.getUserInfo().getAvatar().getBytes(),Base64.NO_WRAP | Base64.URL_SAFE);

        // The encoded URL and head_Photo.png are joined with no separator.
        return cacheDir + headName + headPhotoFileName;
    }




    // 判断文件是否存在
    private static boolean isFileExists(String filepath) {
        File file = new File(filepath);
        return file.exists();
    }
    /**
     * 更新头像的方法
     * @param imageView 需要显示的imageView对象
     * @param checktoken 为true时，未登录则显示默认头像
     */
    public static void displayHeadPicture(Context context, ImageView imageView,boolean checktoken) {
        final int defaultPhoto = R.drawable.user_head_default;;

        // headUrl only decides whether a download happens; the cache path checked below is always
        // rebuilt from getAvatar(), not from the header_key fallback.
        String headUrl = UserInfoManager.getUserInfo().getAvatar();
        if(checktoken){
            // With checktoken set, a missing session token ends here with the default picture,
            // before the cache or URL is looked at.
            if(TextUtils.isEmpty(UserInfoManager.getUserInfo().getAppSessionToken())) {
                ImageLoaderUtil.displayResource(context,defaultPhoto,imageView );
                return;
            }
        }
        else {
            if(TextUtils.isEmpty(headUrl)) {
                // Only when checktoken is false does an empty avatar fall back to the URL stored
                // under header_key.
                headUrl = SPUtil.INSTANCE.getString("header_key","");
            }
        }
        // The cached file takes priority over the URL, so a saved avatar is never downloaded
        // again.
        if(isFileExists(getHeadPhotoPath())){
            loadCachedHead(context,imageView);
        }
        else if(!TextUtils.isEmpty(headUrl)){ //存在下载链接
            loadHeadFromUrl(context,imageView,headUrl);
        }
        else {
            ImageLoaderUtil.displayResource(context, defaultPhoto, imageView);
        }
    }


    // 有链接，需要从url中下载头像 imageLoader -》ob -》 imageView
    private static void loadHeadFromUrl(Context context, ImageView imageView, String pic) {
        // A one-element array lets the lambda in loadBitmap clear the flag and showHeadBitmap read
        // it later, since a captured local cannot be reassigned. loadBitmap sets it before
        // emitting, so the value is settled by the time the bitmap is shown.
        final boolean[] fromNet = {true};
        Observable.create(emitter -> loadBitmap(context,pic,emitter,fromNet))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .C5(bitmap -> showHeadBitmap(context,imageView,bitmap,fromNet[0]));
    }


    /**
     * Emits exactly one bitmap and then completes. A failed load is replaced by the default
     * drawable, and fromNet is cleared so that it is not cached.
     */
    private static void loadBitmap(Context context, String url, ObservableEmitter<Bitmap> emitter, boolean[] fromNet) {
        Bitmap bitmap=ImageLoaderUtil.loadBitmap(context,url);
        if(bitmap==null){
            fromNet[0]=false;
            bitmap= BitmapFactory.decodeResource(context.getResources(), R.drawable.user_head_default);
        }
        emitter.onNext(bitmap);
        emitter.onComplete();
    }

    private static void showHeadBitmap(Context context, ImageView imageView,Bitmap bitmap,boolean fromNet) {
        // A null or zero-byte bitmap falls back to the default resource instead of being drawn or
        // saved.
        if(bitmap!=null&&bitmap.getByteCount()>0){
            imageView.setImageDrawable(BitmapUtils.toCircle(context, bitmap));
            // Only network bitmaps are saved. Writing the default drawable would create the cache
            // file, and every later display would then prefer it over the real URL.
            if(fromNet){
                saveHeadBitmap(bitmap);
            }
        }
        else {
            imageView.setImageResource(R.drawable.user_head_default);
        }
    }


    //可以从本地获取，从本地获取
    private static void loadCachedHead(Context context, ImageView imageView) {
        Observable.create(emitter -> loadCachedHeadDrawable(context,emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .C5(drawable -> setHeadDrawable(imageView,drawable));
    }

    private static void loadCachedHeadDrawable(Context context, ObservableEmitter<Drawable> emitter) {
        // Decodes the cached file with sampling and crops it to a circle; the path is rebuilt from
        // the avatar URL current at this moment.
        Drawable drawable=BitmapUtils.toCircle(context,BitmapUtils.decodeSampledFile(getHeadPhotoPath()));
        emitter.onNext(drawable);
        emitter.onComplete();

    }

    private static void setHeadDrawable(ImageView imageView,Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    //clip后个bitmap得存储
    public static boolean saveHeadBitmap(Bitmap bitmap) {
        File file=new File(cacheDir);
        if  (!  file.exists()) {
            // The cache directory is created when absent so that FileOutputStream can open a file
            // inside it.
            file.mkdirs();
        }
        try {
            String headPath= getHeadPhotoPath();
            // try-with-resources closes the stream even if compress throws; PNG is lossless, so
            // the quality value of 100 has no effect.
            try (FileOutputStream fos=new FileOutputStream(headPath)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.i(e);
        }
        // The result is true on every path, including after a caught IOException.
        return true ;
    }




}
