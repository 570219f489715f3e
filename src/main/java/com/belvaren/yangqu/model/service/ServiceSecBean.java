package com.belvaren.yangqu.model.service;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A local entry of a service section; imageurl is a drawable resource id and type ("1".."3")
 * is the view type.
 */
public class ServiceSecBean implements MultiItemEntity {

    private String type;

    private String title;

    private String content;

    private String url;

    /**
     * Holds a drawable resource id, not a URL; it stays 0 when never set.
     */
    private int imageurl;

    public String getType() {
        return type;
    }

    /**
     * Use "1", "2" or "3"; getItemType parses this string.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImageurl() {
        return imageurl;
    }

    public void setImageurl(int imageurl) {
        this.imageurl = imageurl;
    }

    /**
     * The view type is the number in type.
     */
    @Override
    public int getItemType() {
        // Throws NumberFormatException when type is null or not numeric, so set type before the
        // entry reaches an adapter.
        return Integer.parseInt(type);
    }
}
