/*
 * Loads the stored totals, maxima and achievement data, in that order.
 */
package com.zenvonia.wjp.vampire.load;

import com.zenvonia.wjp.vampire.achieve.DataAchieveContainer;
import com.zenvonia.wjp.vampire.achieve.DataMax;
import com.zenvonia.wjp.vampire.achieve.DataTotal;

public class AssetOtherXML {
    public static void load() {
        DataTotal.load();
        DataMax.load();
        DataAchieveContainer.load();
    }
}
