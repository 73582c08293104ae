/*
 * The task tab's footer item: it fills the base item's content fields with the task tab's lottie
 * file names and title, and sets no frame-image folder.
 */
package com.sohu.quicknews.articleModel.widget;

import android.content.Context;

import com.sohu.quicknews.R;

/**
 * 任务tab的footer item
 */

public abstract class TaskFooterItem extends SkinBaseFooterItem {

    public TaskFooterItem(Context context) {
        super(context);

    }

    @Override
    public void setInitialiteContent() {
        // super runs first, so the assignments below override whatever the base item set.
        super.setInitialiteContent();
        selectedAnimationName = setSelectedAnimationName();
        unselectedAnimationName = setUnSelectedAnimationName();
        // Null means no frame-image folder for this tab.
        mAnimationImagesPath = setAnimationImagesPath();//图片帧动画所在的文件夹目录
        title= R.string.home_tab_task;

    }


    private String setAnimationImagesPath() {
        //图片帧动画所在的文件夹目录
        return null;
    }

    private String setSelectedAnimationName() {
        //选中状态的图片动画
        return "lottie/tab_task_lottie_selected.json";

    }

    private String setUnSelectedAnimationName() {

        return "lottie/tab_task_lottie_normal.json";
    }


}
