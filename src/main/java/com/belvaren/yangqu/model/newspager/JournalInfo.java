/*
 * Carries a total count beside a detail list of Indicator items. total is an int, so an absent key
 * leaves it 0, while detail stays null.
 */
package com.belvaren.yangqu.model.newspager;

import java.util.ArrayList;

public class JournalInfo {
    private int total;
    private ArrayList<Indicator> detail;


    public int getTotal() {
        return total;
    }

    public ArrayList<Indicator> getDetail() {
        return detail;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setDetail(ArrayList<Indicator> detail) {
        this.detail = detail;
    }
}
