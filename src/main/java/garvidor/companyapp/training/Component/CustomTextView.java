/*
 * Text view that loads a font from the app's assets and then scales its resolved text size by a
 * user preference. Each constructor reads the stored size label and calls init for the typeface.
 * It then shifts the size by 8 raw pixels, down for Small or up for Large, while Medium or any
 * other label keeps it unchanged.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public ClsSharedPreference sharedPreference;
    public String FontSize;

    /**
     * Instantiates a new custom text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */


    public CustomTextView(Context context, AttributeSet attrs) {

        // Passing textViewStyle as the default style keeps normal TextView styling for views
        // inflated from XML.
        super(context, attrs, android.R.attr.textViewStyle);
        sharedPreference = new ClsSharedPreference(context);
        FontSize = sharedPreference.get_font_size();

        init();

        // getTextSize already holds the px size resolved from attrs and style, so the shift is
        // relative: 40 px becomes 32 px for Small and 48 px for Large.
        switch (FontSize) {

            case "Small":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 8);
                break;

            case "Medium":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
                break;

            case "Large":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + 8);
                break;
        }

    }

    /**
     * Applies the custom font.
     */
    public void init() {

        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/isnb.ttf");
        // Style 0 equals Typeface.NORMAL, so the loaded face is used without synthetic bold or
        // italic.
        setTypeface(tf, 0);

    }


    public CustomTextView(Context context) {
        // With null attrs, only the theme's textViewStyle supplies the base size before the shift.
        super(context, null, android.R.attr.textViewStyle);
        sharedPreference = new ClsSharedPreference(context);
        FontSize = sharedPreference.get_font_size();

        init();

        switch (FontSize) {

            case "Small":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 8);
                break;

            case "Medium":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
                break;

            case "Large":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + 8);
                break;
        }

    }

    /**
     * Unlike the other two constructors, this one uses the caller's defStyle instead of
     * textViewStyle, so that style sets the base size.
     */
    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        sharedPreference = new ClsSharedPreference(context);
        FontSize = sharedPreference.get_font_size();

        init();

        switch (FontSize) {

            case "Small":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() - 8);
                break;

            case "Medium":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize());
                break;

            case "Large":
                setTextSize(TypedValue.COMPLEX_UNIT_PX, getTextSize() + 8);
                break;
        }

    }

}
