/*
 * Shows browsing history in sections, each row a heading from getFlag and a nested vertical list
 * of news items drawn by NewsItemListViewAdapterNew. Every bind builds a fresh inner adapter and
 * registers this class as its child-click listener, so taps on any inner news row come back to
 * onItemChildClick. That handler stops video playback and applies the per-item login flag. It then
 * records the item as read, refreshes the tapped list and opens the item through
 * MyActivitymanager.
 */
package com.belvaren.yangqu.module.personal.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewBeanRead;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.usercenter.HistoryDataEntity;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.module.video.utils.VideoPlayerHelper;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.List;

public class HistoryDayAdapter extends BaseMultiItemQuickAdapter<HistoryDataEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Activity kept for the inner adapters and for starting the login or item pages.
     */
    private Activity context;
    /**
     * Holds only the inner adapter made by the latest bind; each convert call replaces it, and the
     * click handler uses its own parameter instead.
     */
    private NewsItemListViewAdapterNew adapter;

    public HistoryDayAdapter(List<HistoryDataEntity> data, Activity mContext) {
        super(data);
        this.context = mContext;
        addItemType(0, R.layout.item_history);
    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryDataEntity item) {
        switch (helper.getItemViewType()) {
            case 0:
                helper.setText(R.id.tv_item_history, item.getFlag());
                RecyclerView recyclerView = helper.getView(R.id.recyclerview_history_item);
                // A new inner adapter per bind means a recycled row never keeps the previous
                // section's news list.
                adapter = new NewsItemListViewAdapterNew(context, item.getNewslist(), false, false, false, false);
                adapter.setOnItemChildClickListener(this);
                recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(adapter);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter here is the inner list that was tapped, shadowing the field, so getItem and
        // notifyDataSetChanged act on that section's list.
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.rl_root_id:
            case R.id.newsItem_root:
                //需要跳转
                VideoPlayerHelper.getInstance().stop();
                // Null or any value other than "1" skips the login check; "1" with no stored user
                // opens login and returns without marking the item read.
                if (newsBean.getIsLogin() != null) {
                    if (newsBean.getIsLogin().equals("1")) {
                        if (SPUtil.getInstance().getUser() == null) {
                            PageCtrl.start2LoginActivity(context);
                            return;
                        } else {
                            // Saving a NewBeanRead with the item's nid marks it read, and the
                            // refresh lets the inner list redraw that row before the item page
                            // opens.
                            NewBeanRead nbr = new NewBeanRead();
                            nbr.setNid(newsBean.getNid());
                            nbr.save();
                            adapter.notifyDataSetChanged();
                            MyActivitymanager.pushActivity(context, newsBean, newsBean.getTid(), "newsitem");
                            LogUtils.e("rtype--" + newsBean.getRtype());
                        }
                    } else {
                        NewBeanRead nbr = new NewBeanRead();
                        nbr.setNid(newsBean.getNid());
                        nbr.save();
                        adapter.notifyDataSetChanged();
                        MyActivitymanager.pushActivity(context, newsBean, newsBean.getTid(), "newsitem");
                        LogUtils.e("rtype--" + newsBean.getRtype());
                    }
                } else {
                    NewBeanRead nbr = new NewBeanRead();
                    nbr.setNid(newsBean.getNid());
                    nbr.save();
                    adapter.notifyDataSetChanged();
                    MyActivitymanager.pushActivity(context, newsBean, newsBean.getTid(), "newsitem");
                    LogUtils.e("rtype--" + newsBean.getRtype());
                }
                break;

        }
    }
}
