package com.sohu.quicknews.commonLib.constants;

import com.sohu.quicknews.commonLib.constant.TemplateType;

/**
 * 文章模板判断
 */
public class TemplateUtil {

    /**
     * 单图: 左文右图、大图
     */
    public static boolean isSingleImageTemplate(int template) {
        return template == TemplateType.TEMPLATE_PICINFO || template == TemplateType.TEMPLATE_BIGPIC;
    }

    /**
     * 多图: 组图
     */
    public static boolean isMultiImageTemplate(int template) {
        return template == TemplateType.TEMPLATE_PICGROUP;
    }

    /**
     * 普通文章的模板: 单图、多图和纯文字
     */
    public static boolean isSupportedTemplate(int template) {
        return isSingleImageTemplate(template) || isMultiImageTemplate(template)
                || template == TemplateType.TEMPLATE_TEXT;
    }
}
