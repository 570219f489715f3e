/*
 * Builds the header view for a topic page: a cover image, a title, an optional description and a
 * row of column labels. The caller creates it through instance, calls the four setters, then init,
 * and adds getView to a list. The views exist from construction, but they get their data only in
 * init. Tapping a label restyles the whole label row so that only the tapped one looks selected.
 * It then posts a ZhuantiLabelClickEvent with the label's index and name on the default EventBus,
 * which lets the page scroll to the matching column.
 */
package com.belvaren.yangqu.module.zhuantiyueyang;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.custorm.FlowLayout;
import com.belvaren.yangqu.model.event.ZhuantiLabelClickEvent;
import com.belvaren.yangqu.model.news.SubjectItemColumnsBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class YueyangZhuantiTop {
    /**
     * Filled by the setters and read only when init runs, so setters called after init change
     * nothing on screen.
     */
    private String imgurl, cname, newscontent;
    private Activity activity;
    private View rootView;
    private List<SubjectItemColumnsBean> list;
    ImageView zhuanti_top_img;
    TextView zhuanti_top_title, zhuanti_top_content;
    FlowLayout flowLayoutSingleView;

    public View getView() {
        return rootView;
    }

    public YueyangZhuantiTop(Activity activity) {
        this.activity = activity;
        initView();
    }

    private void initView() {
        // Inflated with a null parent, so the layout params of the layout's root are not applied
        // until the view is added to a list.
        rootView = LayoutInflater.from(activity).inflate(R.layout.yueyang_zhuanti_top_layout, null);
        zhuanti_top_img = (ImageView) rootView.findViewById(R.id.zhuanti_top_img);
        zhuanti_top_title = (TextView) rootView.findViewById(R.id.zhuanti_top_title);
        zhuanti_top_content = (TextView) rootView.findViewById(R.id.zhuanti_top_content);
        flowLayoutSingleView = (FlowLayout) rootView.findViewById(R.id.zhuanti_label);
    }

    /**
     * Needs setListData to have been called with a non-null list first, because initFlowlayout
     * calls list.size() and would throw a NullPointerException on null.
     */
    public void init() {
        zhuanti_top_title.setText(cname);
        Glide.with(activity).
                load(imgurl)
                .placeholder(activity.getResources().getDrawable(R.drawable.default_bg))
                .into(zhuanti_top_img);
        // Null or empty text hides the description row completely, so it leaves no blank gap.
        if (TextUtils.isEmpty(newscontent)) {
            zhuanti_top_content.setText("");
            zhuanti_top_content.setVisibility(View.GONE);
        } else {
            zhuanti_top_content.setVisibility(View.VISIBLE);
            zhuanti_top_content.setText(newscontent);
        }
        initFlowlayout(list);
    }

    public void setImgurl(String url) {
        imgurl = url;
    }

    public void setName(String name) {
        cname = name;
    }

    public void setContent(String content) {
        newscontent = content;
    }

    public void setListData(List<SubjectItemColumnsBean> list) {
        this.list = list;
    }

    public static YueyangZhuantiTop instance(Activity _actyvity) {
        return new YueyangZhuantiTop(_actyvity);
    }

    /**
     * Clears the labels and adds one TextView per column. Index 0 starts with the selected
     * background and red text, and the others start grey. With three columns, index 2 is the last
     * and gets margins (5, 12, 15, 15), while indexes 0 and 1 get (5, 12, 5, 5).
     */
    public void initFlowlayout(final List<SubjectItemColumnsBean> list) {
        flowLayoutSingleView.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            final TextView child = new TextView(activity);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == list.size() - 1) {
                params.setMargins(5, 12, 15, 15);
            } else {
                params.setMargins(5, 12, 5, 5);
            }
            child.setLayoutParams(params);
            child.setTag(false);
            child.setText(list.get(i).getCname());
            if (i == 0) {
                child.setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label_selected));
                child.setTextColor(activity.getResources().getColor(R.color.red_F44c29));
            } else {
                child.setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label));
                child.setTextColor(activity.getResources().getColor(R.color.color_999999));
            }
            child.setTextSize(14f);
            child.setPadding(12, 12, 12, 12);
            // Holds a final copy of the loop index, because the anonymous click listener can only
            // capture a final local.
            final int finalI = i;
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Resets every child to the unselected style before selecting the tapped one,
                    // so exactly one label is highlighted. The cast to TextView holds only because
                    // this method adds nothing but TextViews.
                    for (int a = 0; a < flowLayoutSingleView.getChildCount(); a++) {
                        flowLayoutSingleView.getChildAt(a).setTag(false);
                        flowLayoutSingleView.getChildAt(a).setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label));
                        ((TextView) flowLayoutSingleView.getChildAt(a)).setTextColor(activity.getResources().getColor(R.color.color_999999));
                    }
                    child.setTag(true);
                    child.setBackground(activity.getResources().getDrawable(R.drawable.background_for_zhuanti_label_selected));
                    child.setTextColor(activity.getResources().getColor(R.color.red_F44c29));
                    // Reads the name from the list passed in, so the posted name matches the
                    // label's text.
                    onItemClicked(finalI, list.get(finalI).getCname());
                }
            });
            flowLayoutSingleView.addView(child);
            flowLayoutSingleView.requestLayout();
        }
    }

    /**
     * The index is the column's place in the list. The page adds 1 to it to skip its header row.
     */
    private void onItemClicked(int postion, String name) {
        ZhuantiLabelClickEvent event = new ZhuantiLabelClickEvent();
        event.setLabelname(name);
        event.setLabelposition(postion);
        EventBus.getDefault().post(event);
    }
}
