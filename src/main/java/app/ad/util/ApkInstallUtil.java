package app.ad.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Installs and opens downloaded APKs and checks what the device can open. Every method returns
 * quietly (false) when the system refuses.
 */
public final class ApkInstallUtil {

    public static final String TAG = "ApkInstallUtil";
    public static final String APK_MIME = "application/vnd.android.package-archive";

    private ApkInstallUtil() {
    }

    public static String getPackageName(Context context) {
        return context.getApplicationContext().getPackageName();
    }

    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context != null && intent != null
                && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    /**
     * True when some installed app opens the url (a deeplink or another scheme).
     */
    public static boolean canHandleUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        return isIntentResolvable(context, intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Uri fileUri(Context context, File file, String authority) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /**
     * Hands the APK to the system installer, through the FileProvider of the given authority.
     */
    public static boolean installApk(Context context, File file, String authority) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri(context, file, authority), APK_MIME);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return false;
        }
    }

    /**
     * Opens a downloaded file with whatever app takes its type.
     */
    public static boolean openFileWithProvider(Context context, File file, String authority) {
        if (context == null || file == null || !file.exists()) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String type = file.getName().endsWith(".apk") ? APK_MIME : "*/*";
            intent.setDataAndType(fileUri(context, file, authority), type);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, e);
            return false;
        }
    }

    /**
     * Starts the app that the APK at filePath installed.
     */
    public static boolean launchApp(Context context, String filePath) {
        if (context == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(filePath, 0);
            if (info == null) {
                return false;
            }
            Intent intent = pm.getLaunchIntentForPackage(info.packageName);
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger2.error(TAG, e);
            return false;
        }
    }
}
