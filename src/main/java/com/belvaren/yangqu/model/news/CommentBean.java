package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A comment returned after posting one; only its id is read.
 */
public class CommentBean {

    /**
     * Null if the response omits "cid", so check it before use.
     */
    @SerializedName("cid")
    private String cid;

    public String getCid() {
        return cid;
    }
}
