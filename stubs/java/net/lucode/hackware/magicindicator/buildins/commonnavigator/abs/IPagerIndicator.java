// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the mark under the selected
// title of a CommonNavigator; a View implementation is laid over the titles.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
