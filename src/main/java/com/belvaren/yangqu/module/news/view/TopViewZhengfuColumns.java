/*
 * A second horizontal tab row on a RecyclerView, filled by ZhengfuColumsViewAdapter, which calls
 * back into OnRecycleItemClick here. A tapped tab is highlighted. A type "1" tab is passed whole
 * to ColumsItemClick and scrolled toward the screen centre, and any other type opens its link
 * through PageCtrl. setClicked selects a tab from code and measures a tab's width, which later
 * taps reuse for centring.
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
import com.belvaren.yangqu.module.shengzhengfu.adapter.ZhengfuColumsViewAdapter;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class TopViewZhengfuColumns implements ZhengfuColumsViewAdapter.OnRecycleItemListener {
    private View rootView;
    /**
     * Gets the whole ChildsBean for type "1" tabs, not only its id; it is called with no null
     * check.
     */
    private ColumsItemClick columsItemClick;

    private Handler viewHandler = new Handler();
    private RecyclerView horizontalListView;
    private ZhengfuColumsViewAdapter topadapter;

    private List<ChildsBean> list;
    private Activity mActivity;
    private RelativeLayout topnanningmore;
    private LinearLayoutManager ms;
    /**
     * Set only by setClicked. Before the first call it is 0, so a tap's offset becomes width / 2
     * and the tab's left edge lands at mid-screen, for example 540 px on a 1080 px display.
     */
    private int itemwidth;

    public TopViewZhengfuColumns(Activity mActivity, List<ChildsBean> list, ColumsItemClick click) {

        this.columsItemClick = click;
        this.list = list;
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public static TopViewZhengfuColumns instance(Activity mActivity, List<ChildsBean> list, ColumsItemClick click) {

        return new TopViewZhengfuColumns(mActivity, list, click);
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
        topadapter = new ZhengfuColumsViewAdapter(mActivity, list, this);
        horizontalListView.setAdapter(topadapter);

        viewHandler.removeCallbacksAndMessages(null);
    }

    public void refreshData(List<ChildsBean> list_item) {

        // Changes the caller's list in place; list_item must be non-null and a different list,
        // because clear runs first.
        this.list.clear();
        this.list.addAll(list_item);

        topadapter.notifyDataSetChanged();


    }

    public void setClicked(int position) {
        topadapter.setSelectedPosition(position);
        // Call this only after the row has at least one tab laid out, because child 0's width is
        // read next.
        topadapter.notifyDataSetChanged();

        // child index 0 is the first visible item
        itemwidth = horizontalListView.getChildAt(0).getWidth();

        // scroll so that the selected item sits in the middle of the screen
        WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        // Example: a 720 px display and a 160 px tab give 360 - 80 = 280, so the tab's midpoint
        // sits at 280 + 80 = 360.
        ms.scrollToPositionWithOffset(position, width / 2 - itemwidth / 2);

    }


    public interface ColumsItemClick {
        public void onItemClick(ChildsBean cb);
    }


    @Override
    public void OnRecycleItemClick(View v, Object o, int position) {

        // The highlight is updated first, before the choice between the callback and a new screen.
        topadapter.setSelectedPosition(position);
        topadapter.notifyDataSetChanged();

        ChildsBean cb = list.get(position);

        if ("1".equals(cb.getType())) {

            // This callback receives the whole bean, unlike the tid-only callback in
            // TopViewNewsColumnsNew, so the receiver can read any field.
            columsItemClick.onItemClick(cb);
            WindowManager wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            int width = wm.getDefaultDisplay().getWidth();
            ms.scrollToPositionWithOffset(position, width / 2 - itemwidth / 2);

        } else {
            // list.get(position) returns the same item as cb; only its link is used.
            PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
        }
    }
}
