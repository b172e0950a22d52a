// Stand-in for MagicIndicator's indicator contract: told the title views and the selected page.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;
import java.util.List;

public interface IPagerIndicator {
    void onPositionDataProvide(List<View> titleViews);
    void onPageSelected(int position);
}
