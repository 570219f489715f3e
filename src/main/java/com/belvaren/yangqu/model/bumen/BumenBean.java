package com.belvaren.yangqu.model.bumen;

import com.google.gson.annotations.SerializedName;

/**
 * A department that a question can be addressed to.
 */
public class BumenBean {

    @SerializedName("id")
    private String id;

    /**
     * The id identifies the department. Both fields stay null if their keys are absent.
     */
    @SerializedName("department_name")
    private String department_name;

    public String getId() {
        return id;
    }

    public String getDepartment_name() {
        return department_name;
    }
}
