package com.belvaren.yangqu.model.service;

import com.google.gson.annotations.SerializedName;

/**
 * A service of a service group: name, link and picture.
 */
public class FuwuItem {

    @SerializedName("name")
    private String name;

    /**
     * The address the service opens; null when the server omits it.
     */
    @SerializedName("link")
    private String link;

    @SerializedName("pic")
    private String pic;

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }
}
