/*
 * Carries a single issign string, stored and returned as given, without parsing.
 */
package com.belvaren.yangqu.model.usercenter;

public class IsSignBean {

    private String issign;

    public String getIssign() {
        return issign;
    }

    public void setIssign(String issign) {
        this.issign = issign;
    }
}
