/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the navigator a MagicIndicator
 * shows (a View), told of its attachment and of the pager's scroll and selection. CommonNavigator implements it,
 * and so must the app's own navigators passed to MagicIndicator.setNavigator. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
