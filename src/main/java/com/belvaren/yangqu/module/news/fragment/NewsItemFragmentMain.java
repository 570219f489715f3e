package com.belvaren.yangqu.module.news.fragment;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.module.news.view.TopViewMain;

/**
 * Main channel page (type "3"): the channel's news list of NewsItemFragment with the function
 * menu of TopViewMain (办事, 民生, 爆料, 活动, 互动, 投票, 问卷) as a list header.
 */
public class NewsItemFragmentMain extends NewsItemFragment {

    private TopViewMain topViewMain;

    public static NewsItemFragmentMain newInstance(int position, NewsChannelBean newsport) {
        NewsItemFragmentMain f = new NewsItemFragmentMain();
        // Main pages are never video pages.
        f.setArguments(arguments(position, newsport, false));
        return f;
    }

    @Override
    public void initView() {
        super.initView();
        // The list adapter is set on the RecyclerView by super.initView; the menu goes on top of it.
        RecyclerView.Adapter listAdapter = recyclerNewslistId.getAdapter();
        // Without a BaseQuickAdapter no menu is added and topViewMain stays null.
        if (listAdapter instanceof BaseQuickAdapter) {
            // Index 0 puts the menu above any header super.initView has already added.
            topViewMain = TopViewMain.instance(activity);
            ((BaseQuickAdapter) listAdapter).addHeaderView(topViewMain.getView(), 0);
        }
    }
}
