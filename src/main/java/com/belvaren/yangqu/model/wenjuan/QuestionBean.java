package com.belvaren.yangqu.model.wenjuan;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A questionnaire question with its options and the current selection.
 */
public class QuestionBean {

    @SerializedName("option")
    private List<OptionsItem> option;

    @SerializedName("selectedposition")
    private int selectedposition;

    @SerializedName("selectedArr")
    private List<String> selectedArr;

    public List<OptionsItem> getOption() {
        return option;
    }

    public int getSelectedposition() {
        return selectedposition;
    }

    public List<String> getSelectedArr() {
        return selectedArr;
    }
}
