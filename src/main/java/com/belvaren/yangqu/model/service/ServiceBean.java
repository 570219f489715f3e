package com.belvaren.yangqu.model.service;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A local section of the service screen; its type ("1" or "2") is the view type.
 */
public class ServiceBean implements MultiItemEntity {

    private String title;

    private String type;

    private List<ServiceSecBean> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Must hold "1" or "2", since it becomes the adapter view type.
     */
    public void setType(String type) {
        this.type = type;
    }

    public List<ServiceSecBean> getList() {
        return list;
    }

    public void setList(List<ServiceSecBean> list) {
        this.list = list;
    }

    /**
     * The view type is the number in type.
     */
    @Override
    public int getItemType() {
        // Throws NumberFormatException if type is null or not a number, so call setType before
        // adding the section to an adapter.
        return Integer.parseInt(type);
    }
}
