/*
 * Shows a subject's columns, each row holding its own nested news list that loads separately from
 * the server. convert fills the column name and passes the row's RecyclerView to getData, which
 * attaches a fresh inner adapter and starts that column's request. Every inner adapter routes
 * child clicks back to this adapter, where ZhuantiItemclick turns the tapped NewsBean into an
 * Intent. The Activity given to the constructor serves the inner adapters, the layout managers and
 * every launch.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.live.LiveItemBean;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.model.news.NewsListEntity;
import com.belvaren.yangqu.model.news.SubjectItemColumnsBean;
import com.belvaren.yangqu.module.live.activity.LiveDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsAlbum_Activity;
import com.belvaren.yangqu.module.news.activity.NewsDetailActivity;
import com.belvaren.yangqu.module.news.activity.NewsHtmlActivity;
import com.belvaren.yangqu.module.news.activity.NewsVideoActivity_H5;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.AAnim;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.ParamUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ZhuantiOutListAdapter extends BaseQuickAdapter<SubjectItemColumnsBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener{
    private Activity context;
    public ZhuantiOutListAdapter(Activity context, List<SubjectItemColumnsBean> list) {
        // Each row inflates zhuanti_yueyangout_item, which must contain zhuanti_out_name and
        // zhuanti_out_listview.
        super(R.layout.zhuanti_yueyangout_item, list);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, SubjectItemColumnsBean item) {
        helper.setText(R.id.zhuanti_out_name, item.getCname());
        // convert runs each time a row is bound, including when a recycled row is bound again. So
        // every bind builds a new inner adapter and sends a new request.
        final RecyclerView listview = helper.getView(R.id.zhuanti_out_listview);
        getData(listview, item);
    }

    private void getData(final RecyclerView listview, SubjectItemColumnsBean bean) {
        // The inner adapter starts with null data and stays empty until a response arrives.
        final NewsItemListViewAdapterNew adapterNew = new NewsItemListViewAdapterNew(context, null, false);
        adapterNew.setOnItemChildClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        listview.setLayoutManager(manager);
        listview.setAdapter(adapterNew);
        Map<String,String> map = new HashMap<>();
        // Only cid is sent, without Page or PageSize, so each row shows whatever the server
        // returns for that column in one response.
        map.put("cid",bean.getCid());
        Factory.provideHttpService().newsSubjectNewsList(ParamUtils.getRequestParam(map))
                .subscribeOn(Schedulers.io())
                .filter(new Func1<NewsListEntity, Boolean>() {
                    @Override
                    public Boolean call(NewsListEntity entity) {
                        // Only code "200" reaches the subscriber; any other code leaves the row's
                        // inner list empty.
                        return "200".equals(entity.code);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<NewsListEntity>() {
                    @Override
                    public void call(NewsListEntity entity) {
                        // Replaces the inner list with the response rows on the main thread.
                        adapterNew.setNewData(entity.data);
                        adapterNew.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    // Failures are dropped here, and the row keeps its current inner list.
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ZhuantiItemclick(adapter, view, position);
    }

    /**
     * Uses the same rtype mapping as the detail screen for "1", "2", "4", "6" and the default. It
     * adds "3", "7" and "11", which send nid and tid and open either the live screen or
     * NewsHtmlActivity with the item's newsurl. For example, rtype "7" with tid "947" gets a
     * LiveItemBean built from nid and videoid, while rtype "3" with that same tid opens the web
     * page.
     */
    private void ZhuantiItemclick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean nb = (NewsBean) adapter.getItem(position);
        boolean flag = true;
        Intent i = new Intent();
        LogUtils.e("type-->" + nb.getType());
        i.putExtra("from", "collection");
        if ("1".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.setClass(context, NewsDetailActivity.class);
        } else if ("2".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("rvalue", nb.getRvalue());
            i.setClass(context, NewsAlbum_Activity.class);
        }else if ("4".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("rvalue", nb.getRvalue());
            i.setClass(context, ZhuantiActivity_Yueyang_New.class);
        }else if ("7".equals(nb.getRtype()) || "3".equals(nb.getRtype()) || "11".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("tid", nb.getTid());
            // Only rtype 7 with tid "947" opens the live screen. A null tid opens the web page.
            if ("7".equals(nb.getRtype()) && "947".equals(nb.getTid())) {
                LiveItemBean bean = new LiveItemBean();
                bean.setId(nb.getNid());
                bean.setVideoid(nb.getVideoid());
                i.putExtra("bean", bean);
                i.setClass(context, LiveDetailActivity.class);
            }else {
                i.putExtra("url", nb.getNewsurl());
                LogUtils.e("url:" + nb.getNewsurl());
                i.setClass(context, NewsHtmlActivity.class);
            }
        } else if ("6".equals(nb.getRtype())) {
            i.putExtra("newbean", nb);
            i.putExtra("nid", nb.getNid());
            i.putExtra("rvalue", nb.getRvalue());
            i.setClass(context, NewsVideoActivity_H5.class);
        }else {
            i.putExtra("newbean", nb);
            i.setClass(context, NewsDetailActivity.class);
        }
        if (flag) {
            // Launched through the hosting Activity, so the Intent needs no new-task flag.
            context.startActivity(i);
            AAnim.startScreen(context);
        }
    }
}
