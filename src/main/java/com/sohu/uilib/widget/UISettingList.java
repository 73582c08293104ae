/*
 * A ListView that draws a settings screen from a list of item records. Each record's viewType
 * picks one of four row kinds: divider line, spacing band, setting row or section title.
 * setItemData hands the list over and creates the adapter. Each *ByTag method then finds the
 * record with that integer tag, changes its fields and pushes the same change onto the on-screen
 * row carrying that tag, so both stay in step. Listeners stored on the list are attached to rows
 * by the adapter as each row is bound. The inner flag, from XML or setInner, makes the list
 * measure to its full content height.
 */
package com.sohu.uilib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.skin.inflaters.views.SkinCompatUIDivider;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonlibrary.R;
import com.sohu.uilib.widget.button.UISwitchButton;

import java.util.ArrayList;

public class UISettingList extends ListView {
    /**
     * Row kinds 0 to 3; they must stay below getViewTypeCount (4), because ListView keeps one
     * recycle bin per type index.
     */
    public static final int TYPE_LINE = 0;
    public static final int TYPE_SPAN = 1;
    public static final int TYPE_ITEM = 2;
    public static final int TYPE_TITLE = 3;

    /**
     * Used only for the span row's divider width: integer math gives 20 / 5 * 3 = 4 * 3 = 12.
     */
    public static final int DEFAULT_MAX_COUNT = 20;


    /**
     * Stays null until setItemData runs, so setItemData must come before addItemData,
     * findItemDataByTag and removeItemDataByTag.
     */
    ArrayList<BaseItemData> items;
    SettingAdapter adapter;
    boolean inner;

    private Context context;

    public UISettingList(Context context) {
        super(context);
        this.context = context;
    }

    public UISettingList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public UISettingList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * isInnerList defaults to false when absent; the TypedArray is recycled once the value is
     * read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UISettingList);
        inner = array.getBoolean(R.styleable.UISettingList_isInnerList, false);
        array.recycle();
    }

    /**
     * position follows ArrayList.add(index) rules (0 to size inclusive); notifyDataSetChanged
     * makes the list rebind its rows.
     */
    public void addItemData(BaseItemData baseItemData, int position) {
        items.add(position, baseItemData);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only attached children are scanned, so a row scrolled off screen gives null even if its
     * record exists. getView sets each row's tag to the Integer record tag, and it is compared
     * through its string form: tag 7 matches "7".
     */
    public UISettingItem findItemViewByTag(int tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof UISettingItem && view.getTag() instanceof Integer) {
                if (tag == Integer.parseInt(view.getTag().toString())) {
                    return (UISettingItem) view;
                }
            }
        }
        return null;
    }

    /**
     * Linear scan in list order; with duplicate tags the first record wins, and a missing tag
     * gives null.
     */
    public BaseItemData findItemDataByTag(int tag) {
        for (BaseItemData item : items) {
            if (item.tag == tag) {
                return item;
            }
        }
        return null;
    }

    /**
     * Scans from the end and stops after one match, so with duplicate tags only one record goes.
     * The adapter is notified even when nothing matched.
     */
    public void removeItemDataByTag(int tag) {
        for (int i = items.size() - 1; i >= 0; i--) {
            BaseItemData data = items.get(i);
            if (data.tag == tag) {
                items.remove(data);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MAX_VALUE >> 2 is the largest size the 30-bit size field of a MeasureSpec can hold. With
        // AT_MOST, ListView then measures every row and reports their summed height, for use
        // inside another scrolling parent.
        if (inner) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setInner(boolean inner) {
        // invalidate only redraws; the new measuring mode applies on the next layout pass.
        this.inner = inner;
        invalidate();
    }

    /**
     * Record fields are written first, and the visible row is refreshed from the record. rightRes
     * is passed through unchanged, and if no record has the tag the row is left alone even when
     * one is on screen.
     */
    public void setItemChangeByTag(int tag, int leftRes, String title, String RightDescribe, int type, boolean switchOn) {
        BaseItemData itemData = findItemDataByTag(tag);
        if (itemData != null) {
            itemData.leftRes = leftRes;
            itemData.title = title;
            itemData.describe = RightDescribe;
            itemData.type = type;
            itemData.switchOn = switchOn;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null && itemData != null) {
            item.setItemWithSwitch(itemData.leftRes, itemData.rightRes, itemData.title, itemData.describe, itemData.type, itemData.switchOn);
        }
    }

    public void setItemChangeByTag(int tag, int leftRes, String title, String RightDescribe, int type) {
        // Same as the full overload with the switch turned off.
        setItemChangeByTag(tag, leftRes, title, RightDescribe, type, false);
    }

    /**
     * Scrollbars, fast scroll and built-in dividers are turned off because separators come from
     * line and span rows. The caller's list object itself is kept, and each call builds a fresh
     * adapter over it.
     */
    public void setItemData(ArrayList<BaseItemData> itemDatas) {
        setVerticalScrollBarEnabled(false);
        setFastScrollEnabled(false);
        setDividerHeight(0);
        this.items = itemDatas;
        setAdapter(adapter = new SettingAdapter());
    }

    /**
     * Same pattern as the other *ByTag setters: updating the record makes a recycled row rebuild
     * with the new value, and updating the view changes a visible row at once.
     */
    public void setItemLefIconByTag(int tag, int resId) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            baseItemData.leftRes = resId;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setLeftIcon(resId);
        }
    }

    public void setItemRightDescribeByTag(int tag, String rightContent) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            baseItemData.describe = rightContent;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setRightText(rightContent);
        }
    }

    public void setItemRightIconBitmapByTag(int tag, Bitmap bitmap) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            // The RightIcon is created only when missing, so its other image sources are kept; the
            // same holds for the res and url setters below.
            if (baseItemData.rightIcon == null) {
                baseItemData.rightIcon = new UISettingItem.RightIcon();
            }
            baseItemData.rightIcon.iconBitmap = bitmap;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setRightIconBitmap(bitmap);
        }
    }

    public void setItemRightIconResByTag(int tag, int rightIconRes) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            if (baseItemData.rightIcon == null) {
                baseItemData.rightIcon = new UISettingItem.RightIcon();
            }
            baseItemData.rightIcon.iconResId = rightIconRes;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setRightIconRes(rightIconRes);
        }
    }

    public void setItemRightIconUrlByTag(int tag, String rightIconUrl) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            if (baseItemData.rightIcon == null) {
                baseItemData.rightIcon = new UISettingItem.RightIcon();
            }
            baseItemData.rightIcon.iconUrl = rightIconUrl;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setRightIconUrl(rightIconUrl);
        }
    }

    public void setItemSwitchOnByTag(int tag, boolean switchOn) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            baseItemData.switchOn = switchOn;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setSwitchOn(switchOn);
        }
    }

    public void setItemTitleByTag(int tag, String title) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            baseItemData.title = title;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setTitle(title);
        }
    }

    public void setItemTitleDescribeByTag(int tag, String titleDescribe) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            baseItemData.titleDescribe = titleDescribe;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setTitleDescribe(titleDescribe);
        }
    }

    /**
     * Only a currently attached row is changed and no record field is written, so the drawable
     * lives only on that view instance. drawableRes 0 clears the compound drawables.
     */
    public void setItemTitleRightIconResByTag(int tag, int drawableRes) {
        UISettingItem uiSettingItem = findItemViewByTag(tag);
        if (uiSettingItem != null) {
            if (drawableRes == 0) {
                uiSettingItem.titleTextView.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = getResources().getDrawable(drawableRes);
                // setCompoundDrawables draws with the bounds it is given, so they are set to the
                // drawable's minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                uiSettingItem.titleTextView.setCompoundDrawablePadding(DisplayUtil.dpToPx(10.0F));
                uiSettingItem.titleTextView.setCompoundDrawables(null, null, drawable, null);
            }
        }
    }

    public void setItemTypeByTag(int tag, int type) {
        BaseItemData baseItemData = findItemDataByTag(tag);
        if (baseItemData != null) {
            baseItemData.type = type;
        }
        UISettingItem item = findItemViewByTag(tag);
        if (item != null) {
            item.setItemType(type);
        }
    }

    /**
     * These listeners are read while rows are bound (the switch listener when each event fires),
     * so setting one changes rows bound afterwards.
     */
    private CompoundButton.OnCheckedChangeListener switchChangeListener;
    private UISwitchButton.onTouchListener switchTouchListener;
    private OnClickListener settingItemClickListener;
    private RefreshItemListener refreshItemListener;

    public void setRefreshItemViewListener(RefreshItemListener refreshItemListener) {
        this.refreshItemListener = refreshItemListener;
    }

    public void setSettingItemClickListener(OnClickListener onClickListener) {
        this.settingItemClickListener = onClickListener;
    }

    public void setSwitchChangeListener(CompoundButton.OnCheckedChangeListener switchChangeListener) {
        this.switchChangeListener = switchChangeListener;
    }

    public void setSwitchTouchListener(UISwitchButton.onTouchListener switchTouchListener) {
        this.switchTouchListener = switchTouchListener;
    }

    /**
     * Reads the outer items list on every call, so it always reflects that list's current
     * contents.
     */
    class SettingAdapter extends BaseAdapter {
        @Override
        public BaseItemData getItem(int position) {
            return items.get(position);
        }

        private void dispatchCheckedChange(CompoundButton button, boolean isChecked) {
            if (switchChangeListener != null) {
                switchChangeListener.onCheckedChanged(button, isChecked);
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return getItem(position).viewType;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // ListView only hands back a convertView recycled from the same view type, so the
            // casts below match the view built for that type.
            int itemViewType = getItemViewType(position);
            BaseItemData item = getItem(position);
            switch (itemViewType) {
                case TYPE_LINE://分割线
                    // Line and span rows carry no per-record data, so they are set up only when
                    // first created and reused as they are.
                    if (convertView == null) {
                        convertView = new SkinCompatUIDivider(context);
                        SkinCompatUIDivider line = (SkinCompatUIDivider) convertView;
                        line.setMarginFlag(3);
                    }
                    break;
                case TYPE_SPAN://背景
                    if (convertView == null) {
                        convertView = new SkinCompatUIDivider(context);
                        convertView.setBackgroundColor(InfoNewsSkinManager.getSkinColor(R.color.cl_divider_flat));
                        SkinCompatUIDivider divider = (SkinCompatUIDivider) convertView;
                        divider.setDividerWidth(DEFAULT_MAX_COUNT / 5 * 3);
                    }
                    break;
                case TYPE_ITEM://列表条目
                    if (convertView == null) {
                        convertView = new UISettingItem(context);
                    }
                    // Set on every bind so a recycled row's tag follows its current record, which
                    // findItemViewByTag depends on.
                    convertView.setTag(item.tag);
                    // Type 4 rows get the switch binding. The switch button carries the record tag
                    // too, so a checked-change listener can tell which row fired.
                    if (item.type == 4) {
                        UISettingItem switchItem = (UISettingItem) convertView;
                        switchItem.switchButton.setTag(item.tag);
                        switchItem.setItemWithSubTitleAndSwitch(item.leftRes, item.rightRes, item.title,
                                item.subTitle, item.describe, item.type, item.switchOn);
                        // Goes through dispatchCheckedChange, which reads switchChangeListener
                        // when the event fires, so a listener set later still receives events.
                        switchItem.setSwitchChangeListener((buttonView, isChecked) -> dispatchCheckedChange(buttonView, isChecked));
                        if (switchTouchListener != null) {
                            switchItem.setSwithTouchListener(switchTouchListener);
                        }
                    } else {
                        UISettingItem normalItem = (UISettingItem) convertView;
                        normalItem.setItemWithSubTitle(item.leftRes,item.rightRes,item.title,item.subTitle,item.describe,item.type,item.rightIcon);
                        // Runs after the standard binding so the callback can adjust the finished
                        // row.
                        if (refreshItemListener != null) {
                            refreshItemListener.onItemRefresh(normalItem);
                        }
                        // Set only when a listener exists; a recycled row keeps whatever click
                        // listener it already had.
                        if (settingItemClickListener != null) {
                            convertView.setOnClickListener(settingItemClickListener);
                        }
                    }
                    break;
                case TYPE_TITLE://标题
                    if (convertView == null) {
                        convertView = new UISettingTitleItem(context);
                    }
                    UISettingTitleItem titleItem = (UISettingTitleItem) convertView;
                    titleItem.setTitle(item.title);
                    break;
            }
            return convertView;
        }

        @Override
        public long getItemId(int position) {
            // Row position doubles as the id, so ids are not stable across inserts and removals.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

    }

    public interface RefreshItemListener {
        void onItemRefresh(UISettingItem item);
    }

    /**
     * One record per row. viewType is set only by the subclass constructors, so a plain
     * BaseItemData keeps 0 and renders as a line row.
     */
    public static class BaseItemData {
        public String title;
        public String describe;
        public int leftRes;
        public int rightRes;
        public int type;
        public boolean switchOn;
        public String titleDescribe;
        public int tag;
        public String subTitle;
        public UISettingItem.RightIcon rightIcon;
        protected int viewType;
    }

    /**
     * The tag constructor lets removeItemDataByTag and findItemDataByTag reach this separator.
     */
    public static class LineItemData extends BaseItemData {
        public LineItemData() {
            viewType = TYPE_LINE;
        }

        public LineItemData(int tag) {
            viewType = TYPE_LINE;
            this.tag = tag;
        }
    }

    public static class SpanItemData extends BaseItemData {
        public SpanItemData() {
            viewType = TYPE_SPAN;
        }

        /**
         * Giving a span a tag lets removeItemDataByTag remove it.
         */
        public SpanItemData(int tag) {
            viewType = TYPE_SPAN;
            this.tag = tag;
        }
    }

    /**
     * Title rows use only title; the adapter ignores their tag and other fields.
     */
    public static class TitleItemData extends BaseItemData {
        public TitleItemData(String itemTitle) {
            viewType = TYPE_TITLE;
            this.title = itemTitle;
        }
    }

    public static class SettingItemData extends BaseItemData {
        public SettingItemData(int tag, String itemName, String subTitle, String describe, int type) {
            this(tag, 0, 0, itemName, subTitle, describe, type, false,null);
        }

        public SettingItemData(int tag, String itemName, String describe, int type) {
            this(tag, 0, 0, itemName, null, describe, type, false,null);
        }

        public SettingItemData(int tag, String itemName, String rightContent, int type, UISettingItem.RightIcon rightIcon) {
            this(tag, 0, 0, itemName, null, rightContent, type, false,rightIcon);
        }

        public SettingItemData(int tag, String itemName, String rightContent, int type, boolean switchOn) {
            this(tag, 0, 0, itemName, null, rightContent, type, switchOn,null);
        }

        public SettingItemData(int tag, int leftRes, int rightRes, String itemName, String rightContent, int type, boolean switchOn) {
            this(tag, leftRes, rightRes, itemName, null, rightContent, type, switchOn,null);
        }

        /**
         * Master constructor that all other overloads delegate to, passing 0 for absent icon
         * resources and null for absent subtitle or RightIcon.
         */
        public SettingItemData(int tag, int leftRes, int rightRes, String itemName, String subTitle, String rightContent, int type, boolean switchOn, UISettingItem.RightIcon rightIcon) {
            viewType = TYPE_ITEM;
            this.leftRes = leftRes;
            this.rightRes = rightRes;
            title = itemName;
            this.subTitle = subTitle;
            describe = rightContent;
            this.type = type;
            this.tag = tag;
            this.switchOn = switchOn;
            this.rightIcon = rightIcon;
        }

        public SettingItemData setLeftRes(int leftRes){
            this.leftRes = leftRes;
            return this;
        }

        /**
         * Each right-icon setter replaces rightIcon with a new object holding only one image
         * source, and stores showType as its iconModel. These setters return this for chaining.
         */
        public SettingItemData setRightIconRes(int rightIconRes, int showType){
            rightIcon = new UISettingItem.RightIcon();
            rightIcon.iconResId = rightIconRes;
            rightIcon.iconModel = showType;
            return this;
        }

        public SettingItemData setRightIconBitmap(Bitmap bitmap, int showType){
            rightIcon = new UISettingItem.RightIcon();
            rightIcon.iconBitmap = bitmap;
            rightIcon.iconModel = showType;
            return this;
        }

        public SettingItemData setRightIconUrl(String url, int showType){
           rightIcon = new UISettingItem.RightIcon();
            rightIcon.iconUrl = url;
            rightIcon.iconModel = showType;
            return this;
        }

        public SettingItemData setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public SettingItemData setSwitchOn(boolean switchOn) {
            this.switchOn = switchOn;
            return this;
        }

        public SettingItemData setTitle(String title) {
            this.title = title;
            return this;
        }

        public SettingItemData setType(int type) {
            this.type = type;
            return this;
        }
    }
}
