/*
 * Builds a topic column block with a title row, a share icon and a vertical list of news items
 * below it. Callers create it, then push the title, share fields and news list through the
 * setters. The adapter is wired to the RecyclerView during construction, so setData can be called
 * at any time afterwards. Tapping an item's root opens that item through the shared activity
 * manager, and tapping the share icon checks for a logged-in user first.
 */
package com.belvaren.yangqu.module.news.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.MyActivitymanager;
import com.belvaren.yangqu.model.news.NewsBean;
import com.belvaren.yangqu.module.news.adapter.NewsItemListViewAdapterNew;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;
import com.belvaren.yangqu.utils.SPUtil;

import java.util.List;

public class TopLanMuInZhuanTi implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    private View rootView;
    private Activity activity;
    private NewsItemListViewAdapterNew adapter;
    private List<NewsBean> list;
    private TextView lanmuname;
    private ImageView shareimg;
    private RecyclerView recycv;
    private String cname, newsurl, imgurl;

    public TopLanMuInZhuanTi(Activity activity) {
        this.activity = activity;
        // The adapter must exist before initView runs, because initView attaches it to the
        // RecyclerView.
        adapter = new NewsItemListViewAdapterNew(activity, list, false);
        adapter.setOnItemChildClickListener(this);
        initView();
    }

    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.view_zhuanti_lanmu, null);
        lanmuname = (TextView) rootView.findViewById(R.id.lanmu_name);
        shareimg = (ImageView) rootView.findViewById(R.id.lanmu_share);
        recycv = (RecyclerView) rootView.findViewById(R.id.zhuanti_lanmu_recycv);
        recycv.setLayoutManager(new LinearLayoutManager(activity));
        recycv.setAdapter(adapter);
        recycv.setFocusable(false);
        shareimg.setOnClickListener(this);
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    /**
     * Keeps the name for the share handler's log line and also shows it in the title view.
     */
    public void setLanmuname(String name) {
        this.cname = name;
        lanmuname.setText(name);
    }

    /**
     * Replaces the adapter's whole data set rather than appending to it, so any earlier list is
     * dropped.
     */
    public void setData(List<NewsBean> list) {
        adapter.setNewData(list);
        adapter.notifyDataSetChanged();
    }

    public static TopLanMuInZhuanTi instance(Activity activity) {
        TopLanMuInZhuanTi mInstance = new TopLanMuInZhuanTi(activity);
        return mInstance;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NewsBean newsBean = (NewsBean) adapter.getItem(position);
        switch (view.getId()) {
            // Only the item root's child id is handled; the item's tid and the fixed source tag
            // "newsitem" are passed to the activity manager.
            case R.id.newsItem_root://新闻内容
                MyActivitymanager.pushActivity(activity, newsBean, newsBean.getTid(), "newsitem");
                LogUtils.e("rtype--" + newsBean.getRtype());
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // With no stored user the reader is sent to login, and the log line below runs whether or
        // not login was opened.
        if (SPUtil.getInstance().getUser() == null) {
            PageCtrl.start2LoginActivity(activity);
        }
        LogUtils.e("cname:" + cname + "newsurl:" + newsurl);
    }
}
