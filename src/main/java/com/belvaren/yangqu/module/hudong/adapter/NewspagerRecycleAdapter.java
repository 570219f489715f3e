package com.belvaren.yangqu.module.hudong.adapter;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.newspager.NewspagerBean;

import java.util.List;

/**
 * Grid of the city newspapers of NewspagerFragment: one entry per paper, labelled with its site,
 * in the one-text cell gride_item; the cell itself carries the id ll_newspager_id, so a tap on it
 * is reported to the fragment's child-click listener, which opens the paper.
 */
public class NewspagerRecycleAdapter extends BaseQuickAdapter<NewspagerBean, BaseViewHolder> {

    public NewspagerRecycleAdapter(@Nullable List<NewspagerBean> data) {
        super(R.layout.gride_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewspagerBean item) {
        // Giving the cell itself this id lets addOnClickListener register the whole cell as the
        // click child.
        helper.itemView.setId(R.id.ll_newspager_id);
        helper.setText(R.id.gride_item_id, label(item.getUrl()));
        helper.addOnClickListener(R.id.ll_newspager_id);
    }

    /**
     * The host of the paper's address (its site), or the address itself.
     */
    private static String label(String url) {
        // A null or empty address gives an empty label, so Uri.parse never sees null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = Uri.parse(url).getHost();
        return TextUtils.isEmpty(host) ? url : host;
    }
}
