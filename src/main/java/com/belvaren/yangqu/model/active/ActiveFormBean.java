package com.belvaren.yangqu.model.active;

import com.google.gson.annotations.SerializedName;

/**
 * One field of an activity sign-up form: its row type, label and the flag sent back as the
 * field key.
 */
public class ActiveFormBean {

    /**
     * The row type is kept as the raw JSON string and is compared as text.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("name")
    private String name;

    /**
     * A missing "flag" leaves this null, and the field then has no key to be sent under.
     */
    @SerializedName("flag")
    private String flag;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getFlag() {
        return flag;
    }
}
