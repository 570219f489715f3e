/*
 * Binds each AllZhengWuBean into an item_all_zhengwu row: title, content, first reply, time, an
 * ownership marker, a status label and a nested three-column image grid. Clicks on the row and on
 * the nested grid are registered as child clicks, so the owning screen's child-click listener
 * receives them. All binding runs inside one try block, so any exception prints a stack trace and
 * leaves the rest of that row unbound.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.news.akszheng.AllZhengWuBean;
import com.belvaren.yangqu.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AllZwAdapter extends BaseQuickAdapter<AllZhengWuBean, BaseViewHolder> {
    List<String> list = new ArrayList<>();
    ImageShowAdapter adapter;

    public AllZwAdapter(@Nullable List<AllZhengWuBean> data) {
        super(R.layout.item_all_zhengwu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllZhengWuBean item) {
        try {
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_content,
                    item.getContent());
            // Only the first reply is shown. With a null or empty reply list the reply line is
            // hidden.
            if (item.getReply() != null && item.getReply().size() > 0) {
                helper.setText(R.id.tv_replace, "回复: " + item.getReply().get(0).getReplyContent());
                helper.setVisible(R.id.tv_replace, true);
            } else {
                helper.setVisible(R.id.tv_replace, false);
            }
            helper.setText(R.id.tv_time, item.getCreateTime()).addOnClickListener(R.id.item).addOnClickListener(R.id.recycler_id_1);
            // With a null flag the marker's visibility is not touched, so a recycled row keeps its
            // previous state.
            if (item.getIsMy() != null) {
                if (item.getIsMy().equals("1")) {
                    helper.getView(R.id.tv_my).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.tv_my).setVisibility(View.GONE);
                }
            }
            RecyclerView recyclerView = helper.getView(R.id.recycler_id_1);
            // "1" picks the first label and any other value picks the second. A null status throws
            // here and skips the image grid.
            if (item.getStatus().equals("1")) {
                helper.setText(R.id.tv_is_reply, "已办结");
            } else {
                helper.setText(R.id.tv_is_reply, "已转办");
            }
            LogUtils.e("size---" + item.getImgs().size());
            // A fresh image adapter and grid manager are built on every bind, and the field keeps
            // only the latest one.
            adapter = new ImageShowAdapter(item.getImgs());
            GridLayoutManager manager = new GridLayoutManager(mContext, 3);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
