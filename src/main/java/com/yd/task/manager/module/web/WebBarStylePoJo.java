package com.yd.task.manager.module.web;

import java.io.Serializable;

/**
 * 网页标题栏样式：背景色、图标色与高度（px，0 为默认）
 */
public class WebBarStylePoJo implements Serializable {
    public String backgroundColor;
    public String iconColor;
    public int barHeight;
}
