/*
 * Holds one live broadcast as nine String fields mapped by Gson. id and videoid also have setters,
 * so they can be rewritten after parsing. The title, picture, url, counts and praise flag stay as
 * received.
 */
package com.belvaren.yangqu.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A live broadcast; Serializable because it is passed to the live screen under "bean".
 */
public class LiveItemBean implements Serializable {

    @SerializedName("id")
    private String id;

    @SerializedName("videoid")
    private String videoid;

    @SerializedName("title")
    private String title;

    @SerializedName("pic")
    private String pic;

    @SerializedName("newsurl")
    private String newsurl;

    /**
     * The counts arrive as text; a missing key leaves null rather than "0".
     */
    @SerializedName("comcount")
    private String comcount;

    @SerializedName("praisecount")
    private String praisecount;

    @SerializedName("favoritecount")
    private String favoritecount;

    /**
     * A String flag, so JSON text such as "0" is stored as is, unlike the boolean ispraise of
     * WendaItemBean.
     */
    @SerializedName("ispraise")
    private String ispraise;

    public String getId() {
        return id;
    }

    /**
     * Replaces the parsed id in place; instances already serialized keep the old one.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getVideoid() {
        return videoid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public String getComcount() {
        return comcount;
    }

    public String getPraisecount() {
        return praisecount;
    }

    public String getFavoritecount() {
        return favoritecount;
    }

    public String getIspraise() {
        return ispraise;
    }
}
