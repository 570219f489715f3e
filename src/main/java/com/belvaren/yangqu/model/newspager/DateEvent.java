package com.belvaren.yangqu.model.newspager;

/**
 * Posted when a day of the newspaper calendar is picked.
 */
public class DateEvent {

    private String date;

    /**
     * Set the picked day before posting; date has no getter here.
     */
    public void setDate(String date) {
        this.date = date;
    }
}
