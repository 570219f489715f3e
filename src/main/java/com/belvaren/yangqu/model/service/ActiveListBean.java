package com.belvaren.yangqu.model.service;

import com.google.gson.annotations.SerializedName;

/**
 * An activity of the service section list (not model.active.ActiveListBean).
 */
public class ActiveListBean {

    /**
     * Shares its name with model.active.ActiveListBean; import this one by its package.
     */
    @SerializedName("pic")
    private String pic;

    @SerializedName("activity_name")
    private String activity_name;

    public String getPic() {
        return pic;
    }

    public String getActivity_name() {
        return activity_name;
    }
}
