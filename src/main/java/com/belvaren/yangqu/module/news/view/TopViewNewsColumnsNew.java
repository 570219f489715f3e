/*
 * A RecyclerView form of the column tab row. A horizontal LinearLayoutManager lays out
 * NewsColumsViewAdapterNew, which reports taps back through OnRecycleItemClick on this object. A
 * tapped type "1" tab is highlighted, reported to ColumsItemClick and scrolled toward the screen
 * centre, while any other type opens its link. setClicked selects a tab from code and records the
 * width of the first visible child, which the tap handler reuses for its centring offset.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ChildsBean;
import com.belvaren.yangqu.module.news.adapter.NewsColumsViewAdapterNew;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class TopViewNewsColumnsNew implements NewsColumsViewAdapterNew.OnRecycleItemListener {
    private View rootView;
    private ColumsItemClick columsItemClick;

    private Handler viewHandler = new Handler();
    private RecyclerView horizontalListView;
    private NewsColumsViewAdapterNew topadapter;

    private List<ChildsBean> list;
    private Activity mActivity;
    private RelativeLayout topnanningmore;
    private LinearLayoutManager ms;
    /**
     * Pixel width of one tab, measured from the first visible child in setClicked and used for
     * every position. It stays 0 until setClicked runs; with 0 the offset is half the screen
     * width, which puts the tab's left edge at mid-screen.
     */
    private int itemwidth;

    public TopViewNewsColumnsNew(Activity mActivity, List<ChildsBean> list, ColumsItemClick click) {

        this.columsItemClick = click;
        this.list = list;
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public static TopViewNewsColumnsNew instance(Activity mActivity, List<ChildsBean> list, ColumsItemClick click) {

        return new TopViewNewsColumnsNew(mActivity, list, click);
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(Activity mActivity) {

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_nanning_new, null);
        horizontalListView = (RecyclerView) rootView.findViewById(R.id.city_horizontallv);

        ms = new LinearLayoutManager(mActivity);
        ms.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalListView.setLayoutManager(ms);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        // Passing this as the listener routes each tab tap into OnRecycleItemClick.
        topadapter = new NewsColumsViewAdapterNew(mActivity, list, this);
        horizontalListView.setAdapter(topadapter);

        viewHandler.removeCallbacksAndMessages(null);
    }

    public void refreshData(List<ChildsBean> list_item) {

        this.list.clear();
        this.list.addAll(list_item);

        topadapter.notifyDataSetChanged();


    }

    public void setClicked(int position) {
        topadapter.setSelectedPosition(position);
        // Call this only after the row has laid out at least one tab, because the next step reads
        // child 0's width.
        topadapter.notifyDataSetChanged();

        // child index 0 is the first visible item
        itemwidth = horizontalListView.getChildAt(0).getWidth();

        // scroll so that the selected item sits in the middle of the screen
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        // This is the full display width in pixels, not the RecyclerView's width.
        int width = wm.getDefaultDisplay().getWidth();
        // Example: a 1080 px display and a 200 px tab give 540 - 100 = 440, so the tab spans 440
        // to 640 from the row's left edge and its midpoint is at 540.
        ms.scrollToPositionWithOffset(position, width / 2 - itemwidth / 2);

    }


    public interface ColumsItemClick {
        public void onItemClick(String tid);
    }


    @Override
    public void OnRecycleItemClick(View v, Object o, int position) {

        topadapter.setSelectedPosition(position);
        topadapter.notifyDataSetChanged();

        ChildsBean cb = list.get(position);

        if ("1".equals(cb.getType())) {

            columsItemClick.onItemClick(cb.getTidX());
            // Only type "1" tabs are re-centred; other types leave the row as it is and start a
            // new screen.
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ms.scrollToPositionWithOffset(position, width / 2 - itemwidth / 2);

        } else {
            PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
        }
    }
}
