/*
 * Wraps the search bar layout. The host drives it through setters and hears back through
 * onSearchToolbarListener. Typing shows the clear button, and emptying the text hides it and calls
 * onClear. Releasing Enter or D-pad center sends getSearchText, which falls back to the hint when
 * the field is empty. Focus changes drive cursor visibility, the soft keyboard and the hasFocus
 * flag. applySearchColor tints the bar from a color string, and applyDefaultSkin restores the skin
 * colors.
 */
package com.sohu.businesslibrary.articleModel.widget.SearchManager;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.lib_annotation.annotation.SkinCustomView;
import com.sohu.uilib.util.DrawableUtils;

/**
 *
 * 封装搜索栏View, 通过{@link onSearchToolbarListener} 来进行操作
 */
@SkinCustomView(2)
public class SearchToolbar extends FrameLayout {
    private static final String TAG = "SearchToolbar";
    private ImageView clearButton;
    private EditText editText;
    private TextView hotwordsView;
    private onSearchToolbarListener listener;
    private Context context;
    private View rootView;
    private ImageView searchIcon;
    private LinearLayout searchBg;
    /**
     * Mirrors the edit field's last focus change and starts as true; isCursorShown reads it only
     * below API 16.
     */
    private boolean hasFocus = true;

    /**
     * 0 unless the search_style attribute says otherwise; 1 picks the compact style in applyStyle,
     * and any other value picks the default style.
     */
    private int searchStyle = 0;

    public SearchToolbar(Context context) {
        super(context);
        this.context = context;
        initViews();
        initListeners();
    }

    public SearchToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchToolbar);
            searchStyle = a.getInt(R.styleable.SearchToolbar_search_style,0);
            a.recycle();
        }
        // Must run after the attribute read, because applyStyle inside initViews reads
        // searchStyle.
        initViews();
        initListeners();
    }

    /**
     * Style 1 hides the icon and sets height DisplayUtil.e(36) and corner radius
     * DisplayUtil.e(18); otherwise the bar gets height DisplayUtil.e(34), a bottom margin,
     * centered content and the default skin.
     */
    private void applyStyle() {
        if (searchStyle == 1) {
            searchIcon.setVisibility(GONE);
            ViewGroup.LayoutParams lp = searchBg.getLayoutParams();
            lp.height = DisplayUtil.e(36);
            searchBg.setLayoutParams(lp);

            searchBg.setPadding(DisplayUtil.e(16), 0, 0, 0);
            Drawable background = searchBg.getBackground();
            if (background instanceof GradientDrawable) {
                // Mutating first gives this view its own drawable state, so changing the radius
                // does not alter other views built from the same resource.
                GradientDrawable mutate = (GradientDrawable) background.mutate();
                mutate.setCornerRadius(DisplayUtil.e(18));
                mutate.invalidateSelf();
                searchBg.setBackground(mutate);
            }
        }else {
            // The cast requires searchBg's parent in the inflated layout to be a FrameLayout.
            LayoutParams layoutParams = (LayoutParams) searchBg.getLayoutParams();
            layoutParams.height = DisplayUtil.e(34);
            layoutParams.setMargins(0,0,0, DisplayUtil.e(2));
            searchBg.setBottom(DisplayUtil.e(3));
            searchBg.setGravity(Gravity.CENTER);

            applyDefaultSkin();
        }

    }

    /**
     * The cast requires the view to have been created with an Activity context, whose window token
     * is used.
     */
    private void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Inflating with this as the root attaches the layout as a child; applyStyle runs last because
     * it needs every looked-up view.
     */
    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_search_toolbar_view, this);
        searchBg = rootView.findViewById(R.id.search_bg);
        clearButton = rootView.findViewById(R.id.search_clear);
        editText = rootView.findViewById(R.id.search_edittext);
        hotwordsView = rootView.findViewById(R.id.search_hotwords_home);
        searchIcon = rootView.findViewById(R.id.search_icon);
        applyStyle();
    }

    private void notifySearch(String searchInfo) {
        if (listener != null) {
            listener.onSearch(searchInfo);
        }
    }

    private void initListeners() {

        SingleClickHelper.b(editText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores touch focus and requests focus, which fires the focus listener below
                // and opens the keyboard.
                setEdittextEnabled(true);
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                LogUtil.b(TAG, "hasfocus: " + b);
                editText.setCursorVisible(b);
                hasFocus = b;
                // If showSoftInput returns false, the call is retried once after 200 ms, and the
                // result of the retry is ignored.
                if (b) {
                    boolean show = showKeyboard();
                    if (!show) {
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showKeyboard();
                            }
                        }, 200);
                    }

                    // Places the cursor after any existing text, so editing resumes at the end.
                    if (editText.getText() != null && !"".equals(editText.getText().toString())) {
                        editText.setSelection(editText.getText().length());
                    }

                } else {
                    hideSoftInput();
                }
            }
        });

        SingleClickHelper.b(clearButton, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers onTextChanged with length 0, which hides this button
                // and calls onClear before focus is requested again.
                editText.setText("");
                setEdittextEnabled(true);
            }
        });

        editText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                    case KeyEvent.KEYCODE_ENTER: {
                        // Both the down and up events of these keys are consumed, but only the up
                        // event searches, so one press sends one search; other keys return false
                        // and go on to the field.
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            notifySearch(getSearchText());
                        }
                        break;
                    }
                    default:
                        return false;
                }
                return true;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text shows the clear button; empty text hides it and notifies
                // onClear, including when setSearchEditText("") is called.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);

                } else {
                    clearButton.setVisibility(INVISIBLE);
                    notifyClear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void notifyClear() {
        if (listener != null) {
            listener.onClear();
        }
    }


    public String getSearchText() {
        String searchString = "";
        // With text "" and hint "abc" this returns "abc"; the hint must be set when the field is
        // empty, since getHint() is dereferenced.
        if (editText.getText() == null || "".equals(editText.getText().toString())) {
            searchString = editText.getHint().toString();
        } else {
            searchString = editText.getText().toString();
        }
        return searchString;
    }


    /**
     * 用于频道色
     *
     * @param color 色值
     */
    public void applySearchColor(String color) {

        // Null or empty input falls back to the default skin. A string Color.parseColor rejects is
        // swallowed, so the bar keeps its previous look.
        if (!TextUtils.isEmpty(color)) {
            try {
                int parseColor = Color.parseColor(color);
                Drawable drawable1 = InfoNewsSkinManager.g(R.drawable.ic_search);
                // The icon and the hotword text share the value DisplayUtil.y derives with 0.5f,
                // while the background uses the one derived with 0.3f.
                DrawableUtils.h(searchIcon, drawable1, DisplayUtil.y(parseColor, 0.5f));
                hotwordsView.setTextColor(DisplayUtil.y(parseColor, 0.5f));

                Drawable corner = DrawableUtils.d(1, InfoNewsSkinManager.d(R.color.transparent), 16, DisplayUtil.y(parseColor, 0.3f), 1.5f);
                searchBg.setBackground(corner);
            } catch (Exception e) {
            }
        } else {
            applyDefaultSkin();
        }
    }

    public boolean isCursorShown() {
        // TextView.isCursorVisible exists only from API 16, so older devices fall back to the
        // focus flag kept by the focus listener.
        if (Build.VERSION.SDK_INT >= 16)
            return editText.isCursorVisible();
        else
            return hasFocus;
    }

    public void applyDefaultSkin() {

        // Does nothing while InfoNewsSkinManager.j() returns true.
        if (InfoNewsSkinManager.j()) {
            return;
        }

        // Resetting the background resource first replaces any drawable set by applySearchColor,
        // before the mutated copy is recolored.
        searchBg.setBackgroundResource(R.drawable.shape_search_corner);
        hotwordsView.setTextColor(InfoNewsSkinManager.d(R.color.header_search_txt));
        searchIcon.setImageDrawable(InfoNewsSkinManager.g(R.drawable.ic_search));
        Drawable background = searchBg.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable mutate = (GradientDrawable) background.mutate();
            mutate.setColor(InfoNewsSkinManager.d(R.color.header_search_fill));
            int colorStroke = InfoNewsSkinManager.e(R.color.header_search_border,0.3F);
            mutate.setStroke(DisplayUtil.e(1.5F),colorStroke);
        }
    }

    public boolean showKeyboard() {
        LogUtil.b(TAG, "showSoftInput");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focus listener uses this boolean to decide whether to schedule its single delayed
        // retry.
        return imm.showSoftInput(editText, 0);
    }

    public void setClearVisible(int visibility) {
        clearButton.setVisibility(visibility);
    }

    /**
     * Passing false clears focus, which hides the keyboard through the focus listener, and stops
     * touches from focusing the field until a click re-enables it.
     */
    public void setEdittextEnabled(boolean b) {
        editText.setFocusableInTouchMode(b);
        if (b) {
            editText.requestFocus();
        } else {
            editText.clearFocus();
        }
    }

    public void setHotwordText(String hotword, int visibility) {
        hotwordsView.setText(hotword);
        hotwordsView.setVisibility(visibility);
    }

    public void setOnSearchListener(onSearchToolbarListener listener) {
        this.listener = listener;
    }

    public void setSearchEditHint(String hint) {
        editText.setHint(hint);
    }

    public void setSearchEditText(String s) {
        editText.setText(s);
    }

    public void setSearchEditVisibility(int visibility) {
        editText.setVisibility(visibility);
    }

    /**
     * onSearch receives the typed text or the hint, and onClear fires each time the text becomes
     * empty.
     */
    public interface onSearchToolbarListener {
        void onSearch(String string);
        void onClear();
    }
}
