/*
 * Pairs a label string with an icon resource id, both public fields.
 */
package com.sohu.quicknews.shareModel.bean;

/**
 * 类描述：分享弹窗item
 *
 */
public class ShareItemInfo {
    public String label;
    public int iconResId;
}
