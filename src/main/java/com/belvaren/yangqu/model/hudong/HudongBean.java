package com.belvaren.yangqu.model.hudong;

/**
 * A local grid entry: icon resource, title and the page path it opens; shown by HudongAdapter.
 */
public class HudongBean {

    /**
     * A drawable resource id, not a url. It stays 0 until setIcon is called.
     */
    private int icon;

    private String title;

    private String path;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
