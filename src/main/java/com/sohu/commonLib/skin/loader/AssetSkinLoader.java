/*
 * Loader strategy registered under TYPE_ASSET. Each getSkinPath call makes a fresh copy, first
 * deleting any existing file of the same name, and returns the target path for the SD-card loader
 * base class to load from.
 */
package com.sohu.commonLib.skin.loader;

import android.content.Context;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import skin.support.load.SkinSDCardLoader;
import skin.support.utils.SkinFileUtils;

/**
 * 从资产目录 skins 文件夹拷贝换肤包到皮肤目录后加载
 */
public class AssetSkinLoader extends SkinSDCardLoader {

    /**
     * One below DirectorySkinLoader's type, so the two strategies have distinct keys.
     */
    public static final int TYPE_ASSET = Integer.MAX_VALUE - 1;

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return copyAssetToSkinDir(context, skinName);
    }

    @Override
    public int getType() {
        return TYPE_ASSET;
    }

    /**
     * Null, so no replacement entry name is given for any resource.
     */
    @Override
    public String getTargetResourceEntryName(Context context, String skinName, int resId) {
        return null;
    }

    /**
     * 将 assets/skins 下的换肤包拷贝到皮肤目录
     *
     * @param context  context
     * @param skinName 皮肤名称
     * @return 目标路径
     */
    private String copyAssetToSkinDir(Context context, String skinName) {
        File file = new File(SkinFileUtils.getSkinDir(context), skinName);
        String skinPkgPath = file.getAbsolutePath();

        if (file.isFile()) {
            LogUtil.debug(SkinResources.TAG, "skin file(" + skinPkgPath + ") exists, delete it, result:" + file.delete());
        }

        try {
            InputStream is = context.getAssets().open("skins" + File.separator + skinName);
            OutputStream os = new FileOutputStream(skinPkgPath);

            // Copies in 1 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[1024];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.close();
            is.close();
            LogUtil.debug(SkinResources.TAG, "copy skin file: skins" + File.separator + skinName + " => " + skinPkgPath);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error(SkinResources.TAG, e.getMessage());
        }

        // Returned even when the copy failed with an IOException.
        return skinPkgPath;
    }
}
