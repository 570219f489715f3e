/*
 * Renders the options of one QuestionBean as rows, colouring the selected ones with colorPrimary
 * and marking their selector view, while all others are grey. In single-choice mode the selection
 * is one row position in selectedposition. In multi-choice mode each option id is looked up in
 * selectedArr. Taps on option_root are reported as item child clicks. The selection changes only
 * through setSelectedposition or the selectedArr list, and rows must be rebound before a change
 * shows.
 */
package com.belvaren.yangqu.module.wenjuan;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belvaren.yangqu.R;
import com.belvaren.yangqu.model.wenjuan.OptionsItem;
import com.belvaren.yangqu.model.wenjuan.QuestionBean;

import java.util.ArrayList;
import java.util.List;

//问题列表适配器
public class QuestionListAdapter extends BaseQuickAdapter<OptionsItem, BaseViewHolder> {

    /**
     * -1 matches no row position, so nothing is highlighted until a position is set.
     */
    private int selectedposition = -1;
    private boolean isSingleChoice = false;
    /**
     * Holds the ids of the chosen options. It is assigned only in multi-choice mode and stays null
     * in single-choice mode, where convert never reads it.
     */
    private List<String> selectedArr;

    public QuestionListAdapter(@Nullable QuestionBean data, boolean isSingleChoice) {
        super(R.layout.layout_question_item, data.getOption());
        this.isSingleChoice = isSingleChoice;
        selectedposition = data.getSelectedposition();
        // In multi-choice mode, the bean's list is used as it is; if the bean has none, an empty
        // list is used, so convert can call contains without a null check.
        if (!isSingleChoice) {
            if (data.getSelectedArr() != null)
                this.selectedArr = data.getSelectedArr();
            else
                this.selectedArr = new ArrayList<>();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OptionsItem item) {
        helper.setText(R.id.option, item.getOpt());
        if (isSingleChoice) {//单选
            // The row's layout position is compared directly with the stored position.
            if (helper.getLayoutPosition() == getSelectedposition()) {
                helper.setTextColor(R.id.option, mContext.getResources().getColor(R.color.colorPrimary));
                helper.getView(R.id.option_selector).setSelected(true);
            } else {
                helper.setTextColor(R.id.option, Color.parseColor("#777777"));
                helper.getView(R.id.option_selector).setSelected(false);
            }
        } else {
            if (selectedArr.contains(item.getId())) {//多选
                helper.setTextColor(R.id.option, mContext.getResources().getColor(R.color.colorPrimary));
                helper.getView(R.id.option_selector).setSelected(true);
            } else {
                helper.setTextColor(R.id.option, Color.parseColor("#777777"));
                helper.getView(R.id.option_selector).setSelected(false);
            }
        }
        helper.addOnClickListener(R.id.option_root);
    }

    //如果是单选，返回选择项position
    public int getSelectedposition() {
        return selectedposition;
    }

    public void setSelectedposition(int selectedposition) {
        this.selectedposition = selectedposition;
    }
}
