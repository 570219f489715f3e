package com.belvaren.yangqu.model.news;

import org.litepal.crud.DataSupport;

/**
 * LitePal table of the news the reader has opened; lists look a row up by its "nid" column to
 * grey out read items.
 */
public class NewBeanRead extends DataSupport {

    /**
     * Stored as the nid column; set it before save() so lists can match the row.
     */
    private String nid;

    public void setNid(String nid) {
        this.nid = nid;
    }
}
