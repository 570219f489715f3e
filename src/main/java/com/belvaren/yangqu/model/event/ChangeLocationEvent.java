/*
 * Carries a location string and a change flag. Until their setters run, they default to null and
 * false.
 */
package com.belvaren.yangqu.model.event;

/**
 * 用 来 标 记 区 域 切 换
 */
public class ChangeLocationEvent {
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean islocationChange() {
        return locationChange;
    }

    public void setlocationChange(boolean locationChange) {
        this.locationChange = locationChange;
    }

    private boolean locationChange;
}
