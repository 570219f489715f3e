package com.belvaren.yangqu.model.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A group of services with its name and its services.
 */
public class FuwuListItem {

    @SerializedName("name")
    private String name;

    /**
     * Services of this group in server order; null if the list key is missing.
     */
    @SerializedName("list")
    private List<FuwuItem> list;

    public String getName() {
        return name;
    }

    public List<FuwuItem> getList() {
        return list;
    }
}
