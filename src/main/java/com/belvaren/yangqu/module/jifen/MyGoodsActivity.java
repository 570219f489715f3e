/*
 * Lists the current user's redeemed goods one page at a time. The base ListPageActivity calls
 * loadPage for each page number, and the request goes to showPageOf together with an empty-list
 * message and a request name. Each row reuses the activity-list item layout.
 */
package com.belvaren.yangqu.module.jifen;

import android.widget.ImageView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.jifen.JifenGoodsBean;
import com.belvaren.yangqu.module.personal.acticity.ListPageActivity;
import com.belvaren.yangqu.net.Factory;
import com.belvaren.yangqu.utils.ParamUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;


/**
 * The goods I redeemed in the points shop (my_goods): picture, name, points paid and when.
 */
public class MyGoodsActivity extends ListPageActivity {

    @Override
    protected String getPageTitle() {
        return "我的物品";
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with null data, which BaseQuickAdapter treats as an empty list until
        // pages arrive.
        return new BaseQuickAdapter<JifenGoodsBean, BaseViewHolder>(R.layout.layout_huodong_listitem, null) {
            @Override
            protected void convert(BaseViewHolder helper, JifenGoodsBean item) {
                // The reused layout's end-time line is hidden and its start-time line shows the
                // redemption time; for example, a score of 200 shows as "200积分".
                helper.setText(R.id.huodong_item_name, item.getName())
                        .setText(R.id.huodong_item_status, item.getScore() + "积分")
                        .setText(R.id.huodong_item_time_start, "兑换时间 " + item.getCreate_time())
                        .setVisible(R.id.huodong_item_time_end, false);
                Glide.with(mContext).load(item.getPic()).placeholder(R.drawable.default_bg).dontAnimate().into((ImageView) helper.getView(R.id.huodong_item_cover));
            }
        };
    }

    @Override
    protected void loadPage(int page) {
        Map<String, String> map = new HashMap<>();
        // An empty uid is sent when nobody is logged in.
        map.put("uid", spu.getUser() != null ? spu.getUser().getUid() : "");
        map.put("page", page + "");
        map.put("pageSize", PAGE_SIZE + "");
        showPageOf(Factory.provideHttpService().my_goods(ParamUtils.getRequestParam(map)), "还没有兑换过物品", "my_goods");
    }
}
