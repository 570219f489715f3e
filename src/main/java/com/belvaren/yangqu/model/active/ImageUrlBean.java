package com.belvaren.yangqu.model.active;

/**
 * A local form image slot: its label, the flag sent as the field key and the uploaded url.
 */
public class ImageUrlBean {

    /**
     * Stays null until setUrl is called, so a slot without an uploaded image has no url.
     */
    private String url;

    private String name;

    private String tag;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
