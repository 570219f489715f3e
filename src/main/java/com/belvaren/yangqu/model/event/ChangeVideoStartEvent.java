package com.belvaren.yangqu.model.event;

/**
 * 用 来 标 记 视 频 页 面 是 否 处 于 启 动 状 态
 */
public class ChangeVideoStartEvent {


    public boolean isVideoChange() {
        return videoChange;
    }

    public void setVideoChange(boolean videoChange) {
        this.videoChange = videoChange;
    }

    private boolean videoChange;
}
