/*
 * Copies a skin file from the app's assets folder "skins" into the skin directory and returns its
 * absolute path, which getSkinPath hands back to the SkinSDCardLoader base. A previously copied
 * file is reused only while the version stored in SkinPrefs under the skin name equals the current
 * DisplayUtil.getSkinVersion. Otherwise the file is deleted and copied again.
 */
package com.sohu.lib_skin.skinLoader;

import android.content.Context;

import com.sohu.lib_skin.SkinPrefs;
import com.sohu.lib_skin.SkinSupportParser;
import com.sohu.lib_skin.utils.DisplayUtil;
import com.sohu.lib_skin.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

public class SkinSupportAssetsLoader extends SkinSDCardLoader {

    /**
     * One below SkinSupportNetSkinLoader.PRIORITY, which is Integer.MAX_VALUE.
     */
    public static final int PRIORITY = Integer.MAX_VALUE - 1;

    private String copySkinFromAssets(Context context, String s) {
        File file = new File(SkinFileUtils.getSkinDir(context), s);
        String absolutePath = file.getAbsolutePath();
        String version = DisplayUtil.getSkinVersion(context);
        String savedVersion = SkinPrefs.getString(s);
        if (file.isFile()) {
            // A null current version never matches, so the file is deleted and copied again on
            // every call. A current version of "2" against a saved "1" also forces a fresh copy.
            if (version == null || !version.equals(savedVersion)) {
                LogUtil.logWithTag("InfoNewsSkin", "skin file(" + absolutePath + ") exists, delete it, result:" + file.delete());
            } else {
                LogUtil.logWithTag("InfoNewsSkin", "file exist and valid, path:" + absolutePath);
                return absolutePath;
            }
        }
        try {
            InputStream inputStream = context.getAssets().open("skins" + File.separator + s);
            OutputStream fileOutputStream = new FileOutputStream(absolutePath);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            fileOutputStream.close();
            inputStream.close();
            // The version is stored only after both streams close without error, so a copy that
            // throws leaves the saved entry unchanged.
            SkinPrefs.putString(s, version);
            LogUtil.logWithTag("InfoNewsSkin", "copy skin file: skins" + File.separator + s + " => " + absolutePath);
            return absolutePath;
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.logErrorWithTag("InfoNewsSkin", e.getMessage());
            // The same path is returned on failure, so callers get a path whether or not the file
            // was written.
            return absolutePath;
        }
    }

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return copySkinFromAssets(context, skinName);
    }

    @Override
    public int getType() {
        return SkinSupportParser.StrategyType.SKIN_LOADER_STRATEGY_ASSETS.getValue();
    }

    @Override
    public String getTargetResourceEntryName(Context context, String resName, int resId) {
        return null;
    }
}
