/*
 * Lists stored search keywords in search_record_item rows, each with a delete button that removes
 * the keyword from the LitePal table and from the adapter's list, then redraws.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ListBaseAdapter;
import com.belvaren.yangqu.model.news.SearchHisBean;
import com.belvaren.yangqu.utils.ViewHolder;

import org.litepal.crud.DataSupport;

public class SearchRecordAdapter extends ListBaseAdapter<SearchHisBean> {

    public SearchRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public View getMyView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.search_record_item, parent, false);
        final String content = list.get(position).getContent();
        // p holds the position at bind time; notifyDataSetChanged rebinds the visible rows, so
        // each listener is rebuilt with current positions after a delete.
        final int p = position;
        final TextView tv = ViewHolder.get(convertView, R.id.keyword_tv);
        RelativeLayout cancel_rl = ViewHolder.get(convertView, R.id.delete_bt);
        tv.setText(list.get(position).getContent());
        cancel_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes every stored row with this content while only the entry at p leaves the
                // list; e.g. two "tea" entries both vanish from storage but one stays shown.
                DataSupport.deleteAll(SearchHisBean.class,"content=?",content);
                list.remove(p);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
