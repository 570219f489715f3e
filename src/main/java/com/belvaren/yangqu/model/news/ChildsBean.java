package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

/**
 * A column entry shown in the column strips: id, name, logo, link and its type.
 */
public class ChildsBean {

    /**
     * The JSON key is literally "tidX". A SerializedName of "tid" would leave this null.
     */
    @SerializedName("tidX")
    private String tidX;

    @SerializedName("cnname")
    private String cnname;

    @SerializedName("logo")
    private String logo;

    /**
     * type is kept as the raw string. link may be null when its key is absent.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("link")
    private String link;

    public String getTidX() {
        return tidX;
    }

    public String getCnname() {
        return cnname;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }
}
