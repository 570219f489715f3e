/*
 * Fills each row of a BaseQuickAdapter list from a FunctionMenu item: the name goes into
 * function_tv, and the getPic value is used as a drawable resource id for function_iv. Taps on
 * function_root are delivered through the adapter's child-click listener rather than its item
 * click.
 */
package com.belvaren.yangqu.module;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.FunctionMenu;

import java.util.List;

public class FunctionMenuAdapter extends BaseQuickAdapter<FunctionMenu, BaseViewHolder> {


    public FunctionMenuAdapter(int layoutResId, @Nullable List<FunctionMenu> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FunctionMenu item) {
        helper.setText(R.id.function_tv, item.getName());
        helper.setImageResource(R.id.function_iv, item.getPic());
        helper.addOnClickListener(R.id.function_root);
    }

}
