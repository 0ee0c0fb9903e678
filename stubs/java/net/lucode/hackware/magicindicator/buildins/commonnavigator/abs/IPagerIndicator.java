/*
 * Working replacement of MagicIndicator's IPagerIndicator (library not served by any registry):
 * the mark under the titles of a CommonNavigator.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.widget.LinearLayout;

public interface IPagerIndicator {

    /** The navigator hands over the row of title views the indicator is drawn under. */
    void setTitleContainer(LinearLayout titleContainer);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
