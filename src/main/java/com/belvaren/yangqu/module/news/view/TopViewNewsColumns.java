/*
 * Shows a horizontal row of column tabs from a ChildsBean list and highlights the tapped tab
 * through the adapter's selected position. A tab whose type is the string "1" reports its id to
 * the supplied ColumsItemClick, and any other tab opens its link. setClicked lets the owner select
 * a tab from code and scroll to it after a delay.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.ChildsBean;
import com.belvaren.yangqu.module.news.adapter.NewsColumsViewAdapter;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class TopViewNewsColumns {
    private View rootView;
    /**
     * Gets the tab id for type "1" tabs; it is called with no null check, so the constructor needs
     * a non-null callback.
     */
    private ColumsItemClick columsItemClick;

    private Handler viewHandler = new Handler();
    private HorizontalListView horizontalListView;
    private NewsColumsViewAdapter topadapter;

    private List<ChildsBean> list;
    private Activity mActivity;
    private RelativeLayout topnanningmore;




    public TopViewNewsColumns(Activity mActivity, List<ChildsBean> list,ColumsItemClick click) {

       this.columsItemClick=click;
        this.list = list;
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public static TopViewNewsColumns instance(Activity mActivity, List<ChildsBean> list,ColumsItemClick click) {

        return new TopViewNewsColumns(mActivity, list,click);
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(Activity mActivity) {

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NewsColumsViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Selection is set and a redraw requested before dispatch, so the highlight moves
                // even when a new screen opens.
                topadapter.setSelectedPosition(position);
                topadapter.notifyDataSetChanged();

                ChildsBean cb = list.get(position);

                // Putting the literal first means a null type goes to the else branch instead of
                // throwing.
                if ("1".equals(cb.getType())) {

                    columsItemClick.onItemClick(cb.getTidX());

                } else {
                    PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
                }
            }
        });

        viewHandler.removeCallbacksAndMessages(null);
    }

    public void refreshData(List<ChildsBean> list_item) {

        this.list.clear();
        this.list.addAll(list_item);

        topadapter.notifyDataSetChanged();


    }
    /**
     * position is not range-checked here; it goes straight to the adapter and, one second later,
     * to setSelection.
     */
    public void setClicked(int position){
        topadapter.setSelectedPosition(position);
        topadapter.notifyDataSetChanged();
        // Posting to the view runs setSelection on the main thread queue 1000 ms after the redraw
        // request above.
        horizontalListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalListView.setSelection(position);// 让某个Item处于最左边
            }
        },1000);

    }


    public void scrollToPosition(int position){
    }


    /**
     * Implemented by the owner to handle type "1" tabs; it receives the value of getTidX().
     */
    public interface ColumsItemClick {
        public void onItemClick(String tid);
    }

}
