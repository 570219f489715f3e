/*
 * Shows a horizontally scrolling strip of FuWuBean entries and opens an entry's link when it is
 * tapped. The list given to the constructor is kept and handed to the adapter. refreshData later
 * replaces that list's contents in place and tells the adapter to redraw.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.nanning.FuWuBean;
import com.belvaren.yangqu.module.nanning.adapter.NanningTopViewAdapter;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class TopViewNanning {
    private View rootView;

    private Handler viewHandler = new Handler();
    private HorizontalListView horizontalListView;
    private NanningTopViewAdapter topadapter;

    /**
     * The same object the caller passed in; refreshData empties and refills it rather than storing
     * a new list.
     */
    private List<FuWuBean> list;
    private Activity mActivity;
    private RelativeLayout topnanningmore;


    public TopViewNanning(Activity mActivity, List<FuWuBean> list) {
        this.list = list;
        this.mActivity = mActivity;
        initView(mActivity);
    }

    public static TopViewNanning instance(Activity mActivity, List<FuWuBean> list) {

        return new TopViewNanning(mActivity, list);
    }

    public View getView() {
        return this.rootView;
    }

    private void initView(Activity mActivity) {

        rootView = LayoutInflater.from(mActivity).inflate(R.layout.view_nanning, null);
        horizontalListView = (HorizontalListView) rootView.findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView.findViewById(R.id.top_view_nanning_more);
        topadapter = new NanningTopViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes straight into list, so list must still hold the items the
                // adapter draws when a tap arrives.
                PageCtrl.start2FuWuDetialActivity(mActivity, list.get(position).getLink());
            }
        });

        viewHandler.removeCallbacksAndMessages(null);
    }

    public void refreshData(List<FuWuBean> list_item) {

        // clear runs before addAll, so list_item must be non-null and a different list from the
        // one held here.
        this.list.clear();
        this.list.addAll(list_item);

        topadapter.notifyDataSetChanged();


    }


}
