/*
 * A search-term history row stored through LitePal, with save overridden to skip terms that are
 * already stored.
 */
package com.belvaren.yangqu.model.news;

import java.util.List;

import org.litepal.crud.DataSupport;

public class SearchHisBean extends DataSupport {

    private String content;  //搜索词
    public SearchHisBean(String content) {
        this.content = content;
    }
    @Override
    public synchronized boolean save() {
        // Looks for a stored row with the same content; if one exists, it returns false and writes
        // nothing. Saving "news" twice therefore leaves one row, and the second call returns
        // false.
        List<SearchHisBean> mybena = DataSupport.where("content = ?",content).find(SearchHisBean.class);
        if (mybena.size() > 0) {
            return false;
        } else {
            return super.save();
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
