/*
 * Maps a skin name to a file path inside the directory given to the constructor and reports the
 * SD-card strategy type; it does no copying and does not check that the file exists.
 */
package com.sohu.lib_skin.skinLoader;

import android.content.Context;

import com.sohu.lib_skin.SkinSupportParser;

import java.io.File;

import skin.support.load.SkinSDCardLoader;

public class SkinSupportNetSkinLoader extends SkinSDCardLoader {

    public static final int PRIORITY = Integer.MAX_VALUE;

    private File skinDir;

    /**
     * A missing directory is created here, the result of mkdirs is ignored, and any exception is
     * printed and swallowed.
     */
    public SkinSupportNetSkinLoader(File netSkinDir) {
        try {
            this.skinDir = netSkinDir;
            if (!netSkinDir.isDirectory()) {
                this.skinDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getSkinPath(Context context, String skinName) {
        return new File(this.skinDir, skinName).getAbsolutePath();
    }

    @Override
    public int getType() {
        return SkinSupportParser.StrategyType.SKIN_LOADER_STRATEGY_SDCARD.getValue();
    }
}
