/*
 * Binds BaseEntity to a list of ImageBean items and adds a totaltime string read from the
 * response's totaltime key.
 */
package com.belvaren.yangqu.model.welcome;

import com.google.gson.annotations.SerializedName;
import com.belvaren.yangqu.model.base.BaseEntity;

import java.util.List;

public class ImageEntity extends BaseEntity<List<ImageBean>>{
    @SerializedName("totaltime")
    public String totaltime;
}
