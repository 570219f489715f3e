/*
 * Carries one night-selection flag, which stays false until its setter is called.
 */
package com.belvaren.yangqu.model.event;

public class DayNightEvent {
    public boolean  ismFlagSelectNight() {
        return mFlagSelectNight;
    }

    public void setmFlagSelectNight(boolean mFlagSelectNight) {
        this.mFlagSelectNight = mFlagSelectNight;
    }

    private boolean  mFlagSelectNight;
}
