/*
 * Loader strategy that resolves a skin by name inside one fixed directory, creating that directory
 * when constructed if it is missing.
 */
package com.sohu.commonLib.skin.loader;

import android.content.Context;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

public class DirectorySkinLoader extends SkinSDCardLoader {
    public static final int TYPE_SDCARD = Integer.MAX_VALUE;

    private File skinDir;

    /**
     * Failures while creating the directory are printed and otherwise ignored.
     */
    public DirectorySkinLoader(File dir) {
        try {
            this.skinDir = dir;

            if (!skinDir.isDirectory()) {
                skinDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return new File(skinDir, skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return TYPE_SDCARD;
    }
}
