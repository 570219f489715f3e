/*
 * Gson fills one matrix account from seven JSON keys, all kept as Strings. name is the only field
 * with a setter, so it is the only value that can change after parsing.
 */
package com.belvaren.yangqu.model.juzhen;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An account of the media matrix; Serializable because it is passed under "juzhenbean".
 */
public class JuZhenItemBean implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("tid")
    private String tid;

    @SerializedName("name")
    private String name;

    @SerializedName("logo")
    private String logo;

    @SerializedName("link")
    private String link;

    @SerializedName("type")
    private String type;

    @SerializedName("accountdesc")
    private String accountdesc;

    public String getId() {
        return id;
    }

    public String getTid() {
        return tid;
    }

    public String getName() {
        return name;
    }

    /**
     * Overwrites the parsed name in place. A copy already serialized into an extra keeps the old
     * value.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public String getLink() {
        return link;
    }

    public String getType() {
        return type;
    }

    public String getAccountdesc() {
        return accountdesc;
    }
}
