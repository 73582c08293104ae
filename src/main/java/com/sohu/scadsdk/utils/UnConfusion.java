package com.sohu.scadsdk.utils;

/**
 * 标记接口：实现它的类对外公开，混淆时保持类名与成员名
 */
public interface UnConfusion {
}
