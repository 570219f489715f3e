/* Stand-in for MagicIndicator's IPagerTitleView: a title cell of a CommonNavigator that is told when it is selected; written from the app's callers. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Lacks the library's onEnter and onLeave scroll-progress callbacks.
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
