/*
 * Holds one app-wide slide flag in a singleton created on first use; the flag starts true and
 * changes only through setShouldSlide.
 */
package com.sohu.quicknews.articleModel.widget.specialChannel;

public class SpecialChannelUtil {
    private static SpecialChannelUtil mInstance;
    private boolean mShouldSlide = true;

    public static SpecialChannelUtil getInstance() {
        if(mInstance == null){
            mInstance = new SpecialChannelUtil();
        }
        return mInstance;
    }

    public void setShouldSlide(boolean slide ){
        mShouldSlide = slide;
    }

    public boolean getShouldSlide(){
        return mShouldSlide;
    }
}
