/*
 * Plain holder that pairs an id string with a subscribed flag. The id stays null and the flag
 * stays false until the setters are called.
 */
package com.belvaren.yangqu.module.zhoukouhao.model;

public class DingYueEvent {
    private String did;
    private boolean dingyue;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public boolean isDingyue() {
        return dingyue;
    }

    public void setDingyue(boolean dingyue) {
        this.dingyue = dingyue;
    }
}
