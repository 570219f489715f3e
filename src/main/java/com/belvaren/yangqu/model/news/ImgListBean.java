/*
 * Gson fills an album's title, photo list, creator name and picture, creation time and comment
 * count. Each photo is a Serializable ImageListSubBean, so the whole album can be written out as
 * one object.
 */
package com.belvaren.yangqu.model.news;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a photo album; Serializable because it is passed under "imgbean".
 */
public class ImgListBean implements Serializable {

    @SerializedName("title")
    private String title;

    /**
     * The key "subphoto" holds a list of objects at this level, while inside each element the same
     * key is a single address.
     */
    @SerializedName("subphoto")
    private List<ImageListSubBean> subphoto;

    @SerializedName("creator")
    private String creator;

    @SerializedName("creator_headimg")
    private String creator_headimg;

    @SerializedName("create_time")
    private String create_time;

    /**
     * The comment count stays as text, e.g. "0", and is null when the key is missing.
     */
    @SerializedName("comcount")
    private String comcount;

    public String getTitle() {
        return title;
    }

    public List<ImageListSubBean> getSubphoto() {
        return subphoto;
    }

    public String getCreator() {
        return creator;
    }

    public String getCreator_headimg() {
        return creator_headimg;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getComcount() {
        return comcount;
    }
}
