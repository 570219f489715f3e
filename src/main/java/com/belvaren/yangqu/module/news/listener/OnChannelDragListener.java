/*
 * Adds a drag-start callback, taking the dragged row's holder, to the channel-move callbacks.
 */
package com.belvaren.yangqu.module.news.listener;

import com.chad.library.adapter.base.BaseViewHolder;

public interface OnChannelDragListener extends OnChannelListener
{
    /**
     * 开始拖动频道item
     */
    void onStarDrag(BaseViewHolder holder);

}
