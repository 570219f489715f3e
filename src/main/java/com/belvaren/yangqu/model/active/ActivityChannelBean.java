package com.belvaren.yangqu.model.active;

/**
 * A local tab of the activity screen: its title, type and beebar type.
 */
public class ActivityChannelBean {

    private String title;

    private String type;

    private String beebartype;

    /**
     * All three values are fixed here. There are no setters, so a tab never changes after it is
     * created.
     */
    public ActivityChannelBean(String title, String type, String beebartype) {
        this.title = title;
        this.type = type;
        this.beebartype = beebartype;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getBeebartype() {
        return beebartype;
    }
}
