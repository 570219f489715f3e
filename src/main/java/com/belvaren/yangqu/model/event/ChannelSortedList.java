/*
 * Carries a channel list, the current position and the current title as one object. getsize guards
 * against a missing list. The position and title are stored apart from the list, so nothing here
 * checks that they match an entry in it.
 */
package com.belvaren.yangqu.model.event;

import com.belvaren.yangqu.model.news.NewsChannelBean;

import java.util.List;

public class ChannelSortedList {

    private List<NewsChannelBean> saveTitleList;
    private int curretPosition;
    private String curretTitle;

    public List<NewsChannelBean> getSaveTitleList() {
        return saveTitleList;
    }

    public void setSaveTitleList(List<NewsChannelBean> saveTitleList) {
        this.saveTitleList = saveTitleList;
    }

    public int getCurretPosition() {
        return curretPosition;
    }

    public void setCurretPosition(int curretPosition) {
        this.curretPosition = curretPosition;
    }

    public String getCurretTitle() {
        return curretTitle;
    }

    public void setCurretTitle(String curretTitle) {
        this.curretTitle = curretTitle;
    }

    /**
     * Returns the list's size, or 0 when no list was set: a null list gives 0, and a three-item
     * list gives 3.
     */
    public int getsize() {
        return saveTitleList != null ? saveTitleList.size() : 0;
    }
}
