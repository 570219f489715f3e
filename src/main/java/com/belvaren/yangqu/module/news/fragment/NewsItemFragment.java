package com.belvaren.yangqu.module.news.fragment;

import android.os.Bundle;
import android.view.View;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.NewsChannelBean;
import com.belvaren.yangqu.utils.PageCtrl;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Default channel page of the news and video tabs (and the news tab of LeaderDetailActivity): the
 * channel's `newslist` pages for its tid, pull to refresh and load more, rows opened through
 * MyActivitymanager. The list, its flash header and the column header of channels that have
 * columns are the ones of NewsColumnsItemFragment, whose layout and view binding it uses.
 */
public class NewsItemFragment extends NewsColumnsItemFragment {

    /**
     * Set for the video channels of ShipinFragment; kept in the arguments under "isvideo".
     */
    private boolean isVideo;

    public static NewsItemFragment newInstance(int position, NewsChannelBean newsport) {
        return newInstance(position, newsport, false);
    }

    /**
     * The two-argument newInstance is this one with isvideo false.
     */
    public static NewsItemFragment newInstance(int position, NewsChannelBean newsport, boolean isvideo) {
        NewsItemFragment f = new NewsItemFragment();
        f.setArguments(arguments(position, newsport, isvideo));
        return f;
    }

    /**
     * The keys "position" and "bean" are the ones NewsColumnsItemFragment.initView reads.
     */
    static Bundle arguments(int position, NewsChannelBean newsport, boolean isvideo) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("bean", newsport);
        // A bundle without this key reads as false in initView.
        bundle.putBoolean("isvideo", isvideo);
        return bundle;
    }

    @Override
    public void initView() {
        super.initView();
        // Read after super.initView, which reads "position" and "bean" from the same bundle.
        isVideo = getArguments().getBoolean("isvideo", false);
    }

    public boolean isVideo() {
        return isVideo;
    }

    /** 更多 on the 问吧 and 聚吧 rows, as ZkhNewsItemFragment; other ids as NewsColumnsItemFragment. */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ids not matched here fall through to NewsColumnsItemFragment, so its own child ids keep
        // working.
        switch (view.getId()) {
            case R.id.ll_more_id:
                PageCtrl.start2WenBaListActivity(activity);
                break;
            case R.id.ll_more2_id:
                PageCtrl.start2HuodongActivity(activity);
                break;
            default:
                super.onItemChildClick(adapter, view, position);
        }
    }
}
