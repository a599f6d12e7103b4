/*
 * Text view that applies an asset font and adjusts its resolved text size from the user's stored
 * size label. Every constructor runs the same steps in order: it reads the label and calls init
 * for the typeface. It then subtracts 8 px for Small, adds 8 px for Large, and leaves Medium or an
 * unknown label as is.
 */
package garvidor.companyapp.training.Component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextViewOrdibehesh extends AppCompatTextView {

    /**
     * Created per view from the constructor's context, and used in the shown code only to fetch
     * the size label.
     */
    public ClsSharedPreference sharedPreference;
    public String FontSize;

    /**
     * Instantiates a new custom text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */

    public CustomTextViewOrdibehesh(Context context, AttributeSet attrs) {

        super(context, attrs, android.R.attr.textViewStyle);
        sharedPreference = new ClsSharedPreference(context);
        FontSize = sharedPreference.get_font_size();

        init();

        // Sizes are raw pixels from getTextSize, so a 36 px view becomes 28 px for Small or 44 px
        // for Large regardless of screen density.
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
                "fonts/ORDIBEHESHT.TTF");
        // Style 0 is Typeface.NORMAL.
        setTypeface(tf, 0);

    }


    public CustomTextViewOrdibehesh(Context context) {
        // With null attrs, only the theme's textViewStyle supplies the starting size before the
        // shift.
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
     * Takes defStyle from the caller, so the base size for the shift comes from that style.
     */
    public CustomTextViewOrdibehesh(Context context, AttributeSet attrs, int defStyle) {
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
