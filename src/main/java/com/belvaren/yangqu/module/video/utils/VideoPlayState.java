/*
 * Playback states, from stopped through loading and playing to finished.
 */
package com.belvaren.yangqu.module.video.utils;

public enum VideoPlayState {
    STOP,
    PREPARE_LOAD,
    LOADING,
    PLAY,
    PAUSE,
    FINISH;

}
