/*
 * A skin loader for skins downloaded to a given directory: it resolves each skin name to a file
 * there, creating the directory at construction if needed.
 */
package com.sohu.commonLib.skin.skinLoader;

import android.content.Context;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

public class InfoNewsNetSkinLoader extends SkinSDCardLoader {

    public static final int SKIN_LOADER_STRATEGY_INFONEWS_SDCARD = Integer.MAX_VALUE;


    /** 下载下皮肤文件的目录 */
    private File fullSkinDir;

    public InfoNewsNetSkinLoader(File fullSkinDir) {
        try {
            this.fullSkinDir = fullSkinDir;
            // If directory creation throws, the error is only printed and the field keeps the
            // given path.
            if (!fullSkinDir.isDirectory()) {
                fullSkinDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getType() {
        return SKIN_LOADER_STRATEGY_INFONEWS_SDCARD;
    }

    @Override
    protected String getSkinPath(Context context, String skinName) {
        // No existence check; the path is built even if the file is missing.
        return new File(fullSkinDir, skinName).getAbsolutePath();
    }
}
