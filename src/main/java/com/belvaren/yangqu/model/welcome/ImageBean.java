package com.belvaren.yangqu.model.welcome;

import com.google.gson.annotations.SerializedName;

/**
 * A splash image and the link it opens.
 */
public class ImageBean {

    /**
     * The field names match the JSON keys, so the same keys work for Gson and for the fastjson
     * read-back.
     */
    @SerializedName("imgurl")
    private String imgurl;

    @SerializedName("link")
    private String link;

    /**
     * Null when the stored or received JSON lacks imgurl.
     */
    public String getImgurl() {
        return imgurl;
    }

    public String getLink() {
        return link;
    }

    // The welcome JSON stored by InitService is read back through these (fastjson).
    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
