/*
 * Plain data holder for one action entry: an id, a target URL, a sort value, an action code, and
 * an image URL with its width and height, plus a drawable resource used as a placeholder.
 */
package com.sohu.quicknews.articleModel.bean;

import com.sohu.quicknews.R;

public class ActionResultBean {

    public String activityId;
    public String actionUrl;
    public int sort;
    public int action;
    public String imageUrl;
    public int width;
    public int height;
    /**
     * The only field with a default, a grey drawable resource id, and the only one toString leaves
     * out.
     */
    public int placeHolder = R.drawable.dialog_redbag_default_grey;

    @Override
    public String toString() {
        // Each field after the first starts on a new line that begins with a comma.
        return "["
                + "activityId = " + activityId
                + "\n"
                + ",actionUrl = " + actionUrl
                + "\n"
                + ",sort = " + sort
                + "\n"
                + ",action = " + action
                + "\n"
                + ",imageUrl = " + imageUrl
                + "\n"
                + ",width = " + width
                + "\n"
                + ",height = " + height
                + "]";
    }
}
