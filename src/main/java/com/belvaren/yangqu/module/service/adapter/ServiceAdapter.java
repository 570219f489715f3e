/*
 * Shows service sections, each with a title and a nested grid of ServiceSecBean entries. Type 1
 * uses two columns; type 2 uses three columns with horizontal and vertical dividers; both share
 * one row layout. This adapter also listens for child clicks from every nested grid and routes
 * each tapped entry to the score query screen or to a web view.
 */
package com.belvaren.yangqu.module.service.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.MyDividerItemDecoration;
import com.belvaren.yangqu.model.service.ServiceBean;
import com.belvaren.yangqu.model.service.ServiceSecBean;
import com.belvaren.yangqu.utils.LogUtils;
import com.belvaren.yangqu.utils.PageCtrl;

import java.util.List;

public class ServiceAdapter
        extends BaseMultiItemQuickAdapter<ServiceBean, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Reassigned on every bind, so it holds only the most recently bound section's adapter; clicks
     * use the adapter passed to the callback.
     */
    ServiceRVAdapter adapter;

    public ServiceAdapter(List<ServiceBean> data) {
        super(data);
        addItemType(1, R.layout.item_service_1);
        addItemType(2, R.layout.item_service_1);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceBean item) {
        // A new nested adapter is built on each bind, so a recycled row shows the current item's
        // entries.
        adapter = new ServiceRVAdapter(item.getList());
        adapter.setOnItemChildClickListener(this);
        RecyclerView recyclerView = helper.getView(R.id.recyclerview_item_life);
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
                recyclerView.setAdapter(adapter);

                break;
            case 2:
                helper.setText(R.id.tv_title_life, item.getTitle());
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                recyclerView.setAdapter(adapter);
                // Decorations are added only on the first bind, so a recycled type-2 row keeps
                // a single set of dividers when it is rebound.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, 1));
                    recyclerView.addItemDecoration(new MyDividerItemDecoration(mContext, 0));
                }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // adapter is the nested ServiceRVAdapter that reported the click, so position indexes its
        // ServiceSecBean list.
        ServiceSecBean ServiceBean = (ServiceSecBean) adapter.getItem(position);
        LogUtils.e("体育成绩查询"+position+ServiceBean.getType());
        // Titles containing the literal checked here go to the score query screen; all others pass
        // their url and title to the web view. The context must be an Activity for either cast to
        // succeed.
        if (ServiceBean.getTitle().contains("体育")) {
            PageCtrl.start2ChaxunChengjiActivity((Activity) mContext);
        } else {
            String url = ServiceBean.getUrl();
            PageCtrl.start2WebviewActivity((Activity) mContext, ServiceBean.getUrl(), ServiceBean.getTitle());
        }


    }
}
