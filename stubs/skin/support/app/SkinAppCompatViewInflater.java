package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import skin.support.widget.SkinCompatImageView;

/**
 * Stand-in for skin-support's SkinAppCompatViewInflater (the library is not served): makes the
 * basic widgets and layouts of a layout, so that the skin layer records their skinnable
 * attributes; ImageView becomes a SkinCompatImageView.
 */
public class SkinAppCompatViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        switch (name) {
            case "View":
                return new View(context, attrs);
            case "LinearLayout":
                return new LinearLayout(context, attrs);
            case "RelativeLayout":
                return new RelativeLayout(context, attrs);
            case "FrameLayout":
                return new FrameLayout(context, attrs);
            case "TextView":
                return new AppCompatTextView(context, attrs);
            case "Button":
                return new AppCompatButton(context, attrs);
            case "EditText":
                return new AppCompatEditText(context, attrs);
            case "ImageView":
                return new SkinCompatImageView(context, attrs);
            default:
                return null;
        }
    }
}
