/*
 * Gson model of one questionnaire question. It keeps local selection state beside the parsed id,
 * title, type and options.
 */
package com.belvaren.yangqu.model.wenjuan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A questionnaire question with its options and the current selection.
 */
public class QuestionBean {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * "2" = several options may be chosen; anything else = one option.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("option")
    private List<OptionsItem> option;

    /**
     * Defaults to -1, which is outside every valid index 0..size-1. Gson uses the no-argument
     * constructor, so the default stays when the key is missing.
     */
    @SerializedName("selectedposition")
    private int selectedposition = -1;

    /**
     * Starts as an empty list, not null, so it can be added to without a null check.
     */
    @SerializedName("selectedArr")
    private List<String> selectedArr = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<OptionsItem> getOption() {
        return option;
    }

    public int getSelectedposition() {
        return selectedposition;
    }

    /**
     * Returns the same list instance, so changes made through it change this question's selection.
     */
    public List<String> getSelectedArr() {
        return selectedArr;
    }
}
