/*
 * Grid adapter for news channels, backed by the inherited list, with an edit mode that shows close
 * icons, insertion and removal that refresh at once, and in-place reordering for drag. Callers
 * change the data through deleteDataAtPosition, addDataAtPosition and reorderItems. reorderItems
 * does not refresh, so callers follow it with reset or another notifying call. getView inflates
 * news_channel_item when no recycled view is given and sets the label, icon and visibility on
 * every call.
 */
package com.belvaren.yangqu.module.news.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvaren.yangqu.R;
import com.belvaren.yangqu.app.ListBaseAdapter;
import com.belvaren.yangqu.model.news.NewsChannelBean;

import java.util.Collections;
import java.util.List;

public class DragAdapter extends ListBaseAdapter<NewsChannelBean> {

    private int mHidePosition = -1;
    boolean animFlag = false;
    private List<NewsChannelBean> resetList1;
    private List<NewsChannelBean> resetList2;
    private Activity activity;
    /**
     * Only type 0 controls close icons in edit mode. For other types the icon's visibility is left
     * as the recycled view had it.
     */
    private int type;
    private boolean isEdit;

    public DragAdapter(Activity activity, List<NewsChannelBean> list, int type) {
        super(activity);
        this.activity = activity;
        this.list = list;
        this.type = type;
        isEdit = false;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public boolean getEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Stores the given reference, so later changes to titleData show up in this adapter too.
     */
    public void setList(List<NewsChannelBean> titleData) {
        this.list = titleData;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public void appendData(List<NewsChannelBean> data, boolean isClearOld) {
        super.appendData(data, isClearOld);
    }

    // 为 true 时最后一项不可见
    public void setAnim(boolean anim) {
        animFlag = anim;
    }

    public void deleteDataAtPosition(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void addDataAtPosition(NewsChannelBean ncb, int position) {
        // -1 appends at the end. Any other value inserts there and shifts later items right, and
        // an out-of-range index throws.
        if (position == -1) {
            list.add(ncb);
        } else
            list.add(position, ncb);
        notifyDataSetChanged();
    }

    @Override
    public View getMyView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsChannelBean ncb = list.get(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.news_channel_item, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(R.id.news_cancel_griditem_tv);
        ImageView img = (ImageView) convertView.findViewById(R.id.img_channel_item_close_id);

        if (isEdit) {

            if (type == 0) {
                // The first two channels never show a close icon while editing.
                if (position == 0 | position == 1) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                }
            }
        } else {
            img.setVisibility(View.GONE);
        }
        if (position == (list.size() - 1) && animFlag) {
            // INVISIBLE rather than GONE keeps the cell's slot in the grid.
            convertView.setVisibility(View.INVISIBLE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }

        tv.setText(ncb.getCnname());

        // Storing the position as the label's tag lets code holding the label read which cell it
        // belongs to.
        tv.setTag(position);
        return convertView;
    }

    /**
     * 将 oldPosition 处的项移动到 newPosition
     */
    public void reorderItems(int oldPosition, int newPosition) {
        // Moves the item by adjacent swaps. For old 1 and new 3 it swaps 1↔2 then 2↔3, so the
        // items at 2 and 3 shift down one and the moved item ends at 3. The final set rewrites
        // that same item, and equal positions leave the list unchanged.
        NewsChannelBean temp = list.get(oldPosition);
        if (oldPosition < newPosition) {
            for (int i = oldPosition; i < newPosition; i++) {
                Collections.swap(list, i, i + 1);
            }
        } else if (oldPosition > newPosition) {
            for (int i = oldPosition; i > newPosition; i--) {
                Collections.swap(list, i, i - 1);
            }
        }
        list.set(newPosition, temp);
    }

    public void setHideItem(int hidePosition) {
        this.mHidePosition = hidePosition;
        notifyDataSetChanged();
    }

    /**
     * 数据复位
     */
    public void reset() {
        // Only re-notifies the view; it restores no data.
        notifyDataSetChanged();
    }

}
