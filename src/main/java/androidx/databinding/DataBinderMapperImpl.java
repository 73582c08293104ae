package androidx.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.sohu.quicknews.R;
import com.sohu.quicknews.databinding.ActivityQuickLoginBindingImpl;
import com.sohu.quicknews.databinding.ActivitySplashBindingImpl;
import com.sohu.quicknews.databinding.ActivityVideoBindingImpl;
import com.sohu.quicknews.databinding.LayoutVideoNoNetworkBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The app's data-binding mapper, as the data-binding compiler generates it: DataBindingUtil
 * creates it once and asks it for the binding of each inflated layout. The program's own layouts
 * are mapped by AppMapper; the library modules' mappers (commonlibrary, which brings lib_skin and
 * the base adapters) answer for theirs.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new AppMapper());
    }

    static class AppMapper extends DataBinderMapper {
        /**
         * Must stay above 0: SparseIntArray.get returns 0 for a layout that has no binding here.
         */
        private static final int LAYOUT_ACTIVITYQUICKLOGIN = 1;
        private static final int LAYOUT_ACTIVITYSPLASH = 2;
        private static final int LAYOUT_ACTIVITYVIDEO = 3;
        private static final int LAYOUT_LAYOUTVIDEONONETWORK = 4;

        private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

        static {
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_login, LAYOUT_ACTIVITYQUICKLOGIN);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video, LAYOUT_ACTIVITYVIDEO);
            INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_video_no_network, LAYOUT_LAYOUTVIDEONONETWORK);
        }

        /**
         * The root of a binding layout carries the tag "layout/<name>_0"; a root with another tag
         * is not that layout's binding layout.
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                final Object tag = view.getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
                switch (localizedLayoutId) {
                    case LAYOUT_ACTIVITYQUICKLOGIN:
                        if ("layout/activity_quick_login_0".equals(tag)) {
                            return new ActivityQuickLoginBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_quick_login is invalid. Received: " + tag);
                    case LAYOUT_ACTIVITYSPLASH:
                        if ("layout/activity_splash_0".equals(tag)) {
                            return new ActivitySplashBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                    case LAYOUT_ACTIVITYVIDEO:
                        if ("layout/activity_video_0".equals(tag)) {
                            return new ActivityVideoBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for activity_video is invalid. Received: " + tag);
                    case LAYOUT_LAYOUTVIDEONONETWORK:
                        if ("layout/layout_video_no_network_0".equals(tag)) {
                            return new LayoutVideoNoNetworkBindingImpl(component, view);
                        }
                        throw new IllegalArgumentException("The tag for layout_video_no_network is invalid. Received: " + tag);
                }
            }
            return null;
        }

        /**
         * None of the program's layouts has several roots (a merge root).
         */
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            if (views == null || views.length == 0) {
                return null;
            }
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if (localizedLayoutId > 0) {
                final Object tag = views[0].getTag();
                if (tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            if (tag == null) {
                return 0;
            }
            Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }

        @Override
        public String convertBrIdToString(int localId) {
            return InnerBrLookup.sKeys.get(localId);
        }

        @Override
        public List<DataBinderMapper> collectDependencies() {
            ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
            result.add(new com.sohu.commonlibrary.DataBinderMapperImpl());
            return result;
        }

        private static class InnerBrLookup {
            static final SparseArray<String> sKeys = new SparseArray<String>(1);

            static {
                sKeys.put(0, "_all");
            }
        }

        private static class InnerLayoutIdLookup {
            static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

            static {
                sKeys.put("layout/activity_quick_login_0", R.layout.activity_quick_login);
                sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
                sKeys.put("layout/activity_video_0", R.layout.activity_video);
                sKeys.put("layout/layout_video_no_network_0", R.layout.layout_video_no_network);
            }
        }
    }
}
