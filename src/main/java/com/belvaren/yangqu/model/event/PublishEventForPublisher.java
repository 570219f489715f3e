/*
 * Pairs a published count, an int defaulting to 0, with a uid string.
 */
package com.belvaren.yangqu.model.event;

public class PublishEventForPublisher {
    private int published;

    public int getPublished() {
        return published;
    }

    public void setPublished(int published) {
        this.published = published;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    private String uid;

}
