package navigation;

import com.Bralenor.customviews.navigation.CustomBottomNavData;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the tabs the home screen's bottom navigation was last built with.
 */
public final class NavDataHolder {

    private static List<CustomBottomNavData> dataList = new ArrayList<>();

    private NavDataHolder() {
    }

    public static void setDataList(List<CustomBottomNavData> list) {
        dataList = list;
    }
}
