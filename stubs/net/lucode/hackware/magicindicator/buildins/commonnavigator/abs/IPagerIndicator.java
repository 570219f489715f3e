/* Stand-in for MagicIndicator's IPagerIndicator: the marker a CommonNavigator draws under its titles, fed the title bounds and the pager's scroll; written from the app's callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The library hands PositionData, not Rect, to onPositionDataProvide.
 */
public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Bounds of each title view, in the navigator's coordinates. */
    void onPositionDataProvide(List<Rect> titleBounds);
}
