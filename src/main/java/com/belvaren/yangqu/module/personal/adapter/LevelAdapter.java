/*
 * Lists scoring rules, one row per CreditruleEntity with the rule name, the points it adds and its
 * upper limit.
 */
package com.belvaren.yangqu.module.personal.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.usercenter.LevelBean;

import java.util.List;

public class LevelAdapter extends BaseMultiItemQuickAdapter<LevelBean.CreditruleEntity, BaseViewHolder>{
    public LevelAdapter(List<LevelBean.CreditruleEntity> data) {
        super(data);
        // Only view type 0 is registered and bound.
        addItemType(0,R.layout.item_level);
    }

    @Override
    protected void convert(BaseViewHolder helper, LevelBean.CreditruleEntity item) {
        switch (helper.getItemViewType()){
            case 0:
                helper.setText(R.id.tv_1_level, item.getRulename());
                // Numbers are joined with fixed text, so addscore 5 and toplimit 20 render as
                // "+5分" and "上限20分".
                helper.setText(R.id.tv_2_level, "+"+item.getAddscore()+"分");
                helper.setText(R.id.tv_3_level, "上限"+item.getToplimit()+"分");
                break;
        }
    }
}
