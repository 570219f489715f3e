/*
 * Holds two NewsFuwuItemBean lists that Gson maps from the JSON keys "nav" and "list"; the
 * accessors store and return the same list references without copying them.
 */
package com.belvaren.yangqu.model.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FuwuChildBean {
    @SerializedName("nav")
    private List<NewsFuwuItemBean> nav;
    @SerializedName("list")
    private List<NewsFuwuItemBean> list;

    public List<NewsFuwuItemBean> getNav() {
        return nav;
    }

    public void setNav(List<NewsFuwuItemBean> nav) {
        this.nav = nav;
    }

    public List<NewsFuwuItemBean> getList() {
        return list;
    }

    public void setList(List<NewsFuwuItemBean> list) {
        this.list = list;
    }
}
