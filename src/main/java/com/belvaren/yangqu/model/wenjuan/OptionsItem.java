/*
 * Read-only Gson model of one answer option: its id and its text opt, both strings from the JSON.
 */
package com.belvaren.yangqu.model.wenjuan;

import com.google.gson.annotations.SerializedName;

/**
 * An option of a questionnaire question.
 */
public class OptionsItem {

    @SerializedName("id")
    private String id;

    @SerializedName("opt")
    private String opt;

    public String getId() {
        return id;
    }

    public String getOpt() {
        return opt;
    }
}
