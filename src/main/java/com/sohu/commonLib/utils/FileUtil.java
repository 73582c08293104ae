package com.sohu.commonLib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import com.sohu.commonLib.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件读写: 删除目录、读 assets 文本、在外部存储保存图片
 */
public class FileUtil {

    /**
     * Folders that writeSDcardAndCover(String, Bitmap) and saveBitmap write to, ending with "/".
     */
    public static final String DownloadFilePath = Environment.getExternalStorageDirectory() + "/Download/";
    public static final String SAVE_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/";
    /**
     * The app's own cache folder, ending with "/".
     */
    public static final String CacheFilePath = BaseApplication.mContext.getCacheDir().getPath() + "/";

    /**
     * 删除文件或整个目录
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /**
     * 读 assets 中的文本文件(UTF-8), 读不到时为空串
     */
    public static String readAsset(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            LogUtil.logThrowable(e);
            return "";
        } finally {
            close(in);
        }
    }

    public static String readAssertResource(Context context, String fileName) {
        return readAsset(context, fileName);
    }

    public static Bitmap readBitmapFromSDcard(String path) {
        File file = new File(path);
        return file.exists() ? BitmapFactory.decodeFile(path) : null;
    }

    /**
     * 以 PNG 写入文件, 已有的文件被覆盖
     */
    public static boolean writeSDcardAndCover(File file, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.logThrowable(e);
            return false;
        } finally {
            close(out);
        }
    }

    /**
     * 写到外部存储的 Download 目录
     */
    public static boolean writeSDcardAndCover(String fileName, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return writeSDcardAndCover(new File(dir, fileName), bitmap);
    }

    /**
     * 保存到外部存储的图片目录, 用户能在相册里看到
     */
    public static boolean saveBitmap(String fileName, Bitmap bitmap) {
        File dir = picturesDir();
        if (dir == null || bitmap == null) {
            return false;
        }
        return writeSDcardAndCover(new File(dir, fileName), bitmap);
    }

    public static boolean saveBytes(String fileName, byte[] bytes) {
        File dir = picturesDir();
        if (dir == null || bytes == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(dir, fileName));
            out.write(bytes);
            return true;
        } catch (IOException e) {
            LogUtil.logThrowable(e);
            return false;
        } finally {
            close(out);
        }
    }

    private static File picturesDir() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        return dir;
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignore) {
            }
        }
    }
}
