package com.belvaren.yangqu.module.shipin;

/**
 * 停止播放视频
 */
public class StopPlayEvent {
}
