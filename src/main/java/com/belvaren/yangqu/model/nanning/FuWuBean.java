package com.belvaren.yangqu.model.nanning;

import com.google.gson.annotations.SerializedName;

/**
 * A service entry of the column strip: picture, name and link.
 */
public class FuWuBean {

    /**
     * FuWuMainBean extends this class, so changing these fields or keys also changes how that type
     * is parsed.
     */
    @SerializedName("pic")
    private String pic;

    @SerializedName("name")
    private String name;

    @SerializedName("link")
    private String link;

    public String getPic() {
        return pic;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }
}
