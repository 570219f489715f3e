/*
 * Three player display sizes: full screen, normal and small.
 */
package com.belvaren.yangqu.module.video.utils;

/**
 * 播放页面的状态
 */

public enum PlayScreenState {
    FULL_SCREEN,
    NORMAL,
    SMALL;
}
