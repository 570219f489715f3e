/*
 * Read-only Gson model of one topic, with its columns parsed from the nested JSON "columns" array
 * as SubjectItemColumnsBean entries.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A topic (subject): title, picture, text and its columns.
 */
public class SubJectTypeBean {

    @SerializedName("title")
    private String title;

    @SerializedName("photo")
    private String photo;

    @SerializedName("subjContent")
    private String subjContent;

    /**
     * No default list is set, so this stays null when the response has no "columns" key.
     */
    @SerializedName("columns")
    private List<SubjectItemColumnsBean> columns;

    public String getTitle() {
        return title;
    }

    public String getPhoto() {
        return photo;
    }

    public String getSubjContent() {
        return subjContent;
    }

    public List<SubjectItemColumnsBean> getColumns() {
        return columns;
    }
}
