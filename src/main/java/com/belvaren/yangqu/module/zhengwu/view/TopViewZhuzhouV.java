/*
 * Builds a header with a horizontal strip of subscription items and a "more" row, wired the same
 * way as the department strip but with type "1". The caller's list is kept by reference and read
 * by both the adapter and the item listener. refreshData clears and refills that list, then
 * notifies the adapter, so display and taps stay aligned. Item taps go to
 * PageCtrl.start2zhuzhouVSubscribeDetailActivity, and "more" starts SubscribeMoreActivity for a
 * result.
 */
package com.belvaren.yangqu.module.zhengwu.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.subscribe.SubscribeListSecondBean;
import com.belvaren.yangqu.module.news.view.HorizontalListView;
import com.belvaren.yangqu.module.subscribe.activity.SubscribeMoreActivity;
import com.belvaren.yangqu.module.zhengwu.adapter.BumenFabuTopViewAdapter;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class TopViewZhuzhouV {

    private HorizontalListView horizontalListView;
    private View rootView;
    /**
     * Shared with BumenFabuTopViewAdapter, so the list must stay non-null and support clear and
     * addAll.
     */
    private List<SubscribeListSecondBean> list;
    private BumenFabuTopViewAdapter topadapter;
    private Activity mActivity;
    private Handler viewHandler = new Handler();
    private RelativeLayout topnanningmore;

    /**
     * Request code 100 is what the host Activity sees in onActivityResult when
     * SubscribeMoreActivity returns.
     */
    private int REQUEST_CODE = 100;

    public TopViewZhuzhouV(Activity context,
                           List<SubscribeListSecondBean> list) {
        this.list = list;
        mActivity = context;
        initView(context);
    }

    public static TopViewZhuzhouV instance(Activity context,
                                           List<SubscribeListSecondBean> list) {
        return new TopViewZhuzhouV(context, list);
    }

    public View getView() {
        return rootView;
    }

    private void initView(final Activity context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_nanning,
                null);
        horizontalListView = (HorizontalListView) rootView
                .findViewById(R.id.city_horizontallv);
        topnanningmore = (RelativeLayout) rootView
                .findViewById(R.id.top_view_nanning_more);
        // mActivity is already set here, because the constructor assigns it before calling
        // initView.
        topadapter = new BumenFabuTopViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Reads uid and tid at the tapped position of the shared list. The adapter and
                // this lookup must reflect the same contents, or the wrong item opens.
                PageCtrl.start2zhuzhouVSubscribeDetailActivity(mActivity,
                        list.get(position).getUid(),
                        list.get(position).getTid(), "1");
            }
        });
        topnanningmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubscribeMoreActivity.class);
                // The "type" extra "1" tells SubscribeMoreActivity which listing to show.
                intent.putExtra("type", "1");
                context.startActivityForResult(intent, REQUEST_CODE);
                // Runs right after the start call so the transition animation applies to this
                // launch.
                AAnim.ActivityStartAnimation(context);
            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Copies into the held list rather than keeping the argument. If the argument is the held list
     * itself, clear empties it first and the strip ends with zero items.
     */
    public void refreshData(List<SubscribeListSecondBean> list) {
        this.list.clear();
        this.list.addAll(list);
        topadapter.notifyDataSetChanged();
    }


}
