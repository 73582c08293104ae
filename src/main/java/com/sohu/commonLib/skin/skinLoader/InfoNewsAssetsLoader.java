/*
 * A skin loader for skins shipped in the app's assets under a skins folder: before loading, the
 * skin file is copied into the library's skin directory. The copy is reused only while the app
 * version matches the version saved after the last copy.
 */
package com.sohu.commonLib.skin.skinLoader;

import android.content.Context;

import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.SkinPrefs;
import com.sohu.commonLib.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

/**
 * 从Assets目录加载皮肤文件
 */
public class InfoNewsAssetsLoader extends SkinSDCardLoader {
    /**
     * One below the network loader's type of Integer.MAX_VALUE, so the two loaders carry distinct
     * type ids.
     */
    public static final int SKIN_LOADER_STRATEGY_INFONEWS_ASSETS = Integer.MAX_VALUE - 1;

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_INFONEWS_ASSETS;
    }

    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        // Returns null for every resource, so this loader supplies no alternative entry name.
        return null;
    }


    @Override
    protected String getSkinPath(Context context, String skinName) {
        // 先拷贝到数据目录, 然后再读取
        return copySkinFromAssets(context, skinName);
    }

    /**
     * The target path is the skin directory plus skinName; an existing file is kept only when the
     * current app version equals the stored dark skin version, otherwise it is deleted and copied
     * again.
     */
    private String copySkinFromAssets(Context context, String skinName) {
        File skinFile = new File(SkinFileUtils.getSkinDir(context), skinName);
        String skinPath = skinFile.getAbsolutePath();
        String appVersion = CommonLibrary.getInstance().getAppVersion();
        String preVersion = SkinPrefs.getDarkSkinVersion();

        if (skinFile.isFile()) {
            // A null app version never matches, so every call then recopies the asset.
            if (appVersion != null && appVersion.equals(preVersion)) {
                // 直接使用已有文件
                LogUtil.d("InfoNewsSkin", "file exist and valid, path:" + skinPath);
                return skinPath;
            }

            // 删除已有文件, 重新拷贝
            LogUtil.d("InfoNewsSkin", "skin file(" +  skinPath + ") exists, delete it, result:" + skinFile.delete());
        }

        try {
            // Copies assets/skins/<skinName> in 1024-byte chunks.
            InputStream is = context.getAssets().open("skins" + File.separator + skinName);
            OutputStream out = new FileOutputStream(skinPath);
            byte[] buffer = new byte[1024];
            int len;
            while ((len = is.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            is.close();
            // The version is saved only after the whole copy finishes, so a failed copy leaves the
            // old version and forces a retry next time.
            SkinPrefs.setDarkSkinVersion(appVersion);

            LogUtil.d("InfoNewsSkin", "copy skin file: skins" + File.separator + skinName + " => " + skinPath);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.e("InfoNewsSkin", e.getMessage());
        }

        // The path is returned even after an IOException, when the file may be absent or partial.
        return skinPath;
    }
}
