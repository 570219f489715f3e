package com.belvaren.yangqu.model.newspager;

import com.google.gson.annotations.SerializedName;

/**
 * A newspaper issue; its url is opened when the item is clicked.
 */
public class NewspagerBean {

    @SerializedName("url")
    private String url;

    /**
     * Null if the item lacks url; check before opening it.
     */
    public String getUrl() {
        return url;
    }
}
