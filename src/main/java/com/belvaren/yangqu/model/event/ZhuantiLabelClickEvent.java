/*
 * Carries a label name and its position. The position defaults to 0, so an unset position reads as
 * the first index.
 */
package com.belvaren.yangqu.model.event;

public class ZhuantiLabelClickEvent {

    public String getLabelname() {
        return labelname;
    }

    public void setLabelname(String labelname) {
        this.labelname = labelname;
    }

    public int getLabelposition() {
        return labelposition;
    }

    public void setLabelposition(int labelposition) {
        this.labelposition = labelposition;
    }

    private String labelname;
    private int labelposition;
}
