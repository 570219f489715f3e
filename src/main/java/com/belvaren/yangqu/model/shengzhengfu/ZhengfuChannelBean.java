package com.belvaren.yangqu.model.shengzhengfu;

import com.belvaren.yangqu.model.news.NewsBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A government channel with its latest news; its "type" (5, 2, 9 or 10) is the view type.
 */
public class ZhengfuChannelBean implements MultiItemEntity {

    @SerializedName("cnname")
    private String cnname;

    /**
     * Parsed as an int, so the server must send a number; a missing type leaves 0, which is none
     * of 5, 2, 9 or 10.
     */
    @SerializedName("type")
    private int type;

    @SerializedName("child")
    private List<NewsBean> child;

    public String getCnname() {
        return cnname;
    }

    public List<NewsBean> getChild() {
        return child;
    }

    /**
     * The view type is the JSON "type".
     */
    @Override
    public int getItemType() {
        return type;
    }
}
