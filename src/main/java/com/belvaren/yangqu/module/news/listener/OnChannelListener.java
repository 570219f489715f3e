package com.belvaren.yangqu.module.news.listener;

/**
 * Callbacks for channel moves; each one gives the position before and after the move.
 */
public interface OnChannelListener {
    /**
     * 删除某一个item时
     *
     * @param starPos 删除前位置
     * @param endPos  删除后位置
     */
    void onMoveToMyChannel(int starPos, int endPos);

    /**
     * 将某一个item插入到最后
     *
     * @param starPos 插入前位置
     * @param endPos  插入后位置
     */
    void onMoveToOtherChannel(int starPos, int endPos);

    void onItemMove(int starPos, int endPos);


}
