/*
 * Builds a header with a horizontal strip of subscription items and a "more" row. The caller's
 * list is held by reference and shared with the adapter and the item listener. refreshData
 * therefore edits that same list in place and notifies the adapter, instead of swapping the
 * reference. Tapping an item passes its uid and tid with type "3" to
 * PageCtrl.start2SubscribeDetailActivity. Tapping "more" starts SubscribeZhuzhouVMoreActivity for
 * a result with type "3".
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
import com.belvaren.yangqu.module.zhengwu.activity.SubscribeZhuzhouVMoreActivity;
import com.belvaren.yangqu.module.zhengwu.adapter.BumenFabuTopViewAdapter;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class TopViewBumenFabu {

    private HorizontalListView horizontalListView;
    private View rootView;
    /**
     * This is the same object the adapter reads. It must be non-null and mutable, because
     * refreshData calls clear and addAll on it.
     */
    private List<SubscribeListSecondBean> list;
    private BumenFabuTopViewAdapter topadapter;
    private Activity mActivity;
    private Handler viewHandler = new Handler();
    private RelativeLayout topnanningmore;

    /**
     * The host activity receives the result of the "more" screen in onActivityResult under this
     * code, 100.
     */
    private int REQUEST_CODE = 100;

    public TopViewBumenFabu(Activity context,
                            List<SubscribeListSecondBean> list) {
        this.list = list;
        mActivity = context;
        initView(context);
    }

    public static TopViewBumenFabu instance(Activity context,
                                            List<SubscribeListSecondBean> list) {
        return new TopViewBumenFabu(context, list);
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
        // Uses mActivity, which the constructor assigns before calling initView. Reordering those
        // two constructor lines would pass null here.
        topadapter = new BumenFabuTopViewAdapter(mActivity, list);
        horizontalListView.setAdapter(topadapter);

        horizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // position indexes the shared list directly. This is correct only while the
                // adapter shows exactly this list, which refreshData keeps true. For example,
                // tapping the third item reads list.get(2).
                PageCtrl.start2SubscribeDetailActivity(mActivity,
                        list.get(position).getUid(),
                        list.get(position).getTid(), "3");
            }
        });
        topnanningmore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SubscribeZhuzhouVMoreActivity.class);
                intent.putExtra("type", "3");
                // The call goes through the Activity, so the result is delivered to that Activity,
                // not to this object.
                context.startActivityForResult(intent, REQUEST_CODE);
                AAnim.ActivityStartAnimation(context);
            }
        });
        viewHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The argument must be a different list from the one held. Passing the held list itself would
     * empty it at clear, and addAll would then add nothing, leaving zero items.
     */
    public void refreshData(List<SubscribeListSecondBean> list) {
        this.list.clear();
        this.list.addAll(list);
        // Without this notify, the strip keeps drawing stale rows while item taps read the new
        // contents.
        topadapter.notifyDataSetChanged();
    }


}
