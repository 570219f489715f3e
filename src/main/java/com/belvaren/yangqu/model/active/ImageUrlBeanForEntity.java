package com.belvaren.yangqu.model.active;

import com.google.gson.annotations.SerializedName;

/**
 * Payload of the image upload response: the stored path of the image.
 */
public class ImageUrlBeanForEntity {

    /**
     * Null if the response has no "path" key.
     */
    @SerializedName("path")
    private String path;

    public String getPath() {
        return path;
    }
}
