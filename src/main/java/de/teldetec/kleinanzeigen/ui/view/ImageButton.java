/*
 * Button that takes its text colors from the blue_btn_textcolor state list and tints its compound
 * drawables with that list's enabled or disabled color whenever setEnabled is called. init builds
 * the two filters once, and setDrawablesEnabled swaps between them.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import de.teldetec.kleinanzeigen.R;

public class ImageButton extends Button {

    private PorterDuffColorFilter disabledFilter, enabledFilter;

    public ImageButton(Context context) {
        super(context);
        init();
    }

    public ImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), R.color.blue_btn_textcolor);
        // A negative attribute id asks for the color used when the enabled state is absent.
        int disabledColor = getColorForState(colorStateList, -android.R.attr.state_enabled);
        // SRC_IN keeps each drawable's shape and alpha and replaces its color.
        disabledFilter = new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);

        int enabledColor = getColorForState(colorStateList, android.R.attr.state_enabled);
        enabledFilter = new PorterDuffColorFilter(enabledColor, PorterDuff.Mode.SRC_IN);

        setTextColor(colorStateList);
    }

    private int getColorForState(ColorStateList colorStateList, int state){
        // Falls back to black when no entry of the list matches the single-state set.
        return colorStateList.getColorForState(new int[]{state}, ContextCompat.getColor(getContext(), R.color.black));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setDrawablesEnabled(enabled);
    }

    private void setDrawablesEnabled(boolean enabled){
        // Only drawables present at this call are tinted; ones set later keep their own color
        // until setEnabled runs again.
        for (Drawable drawable : getCompoundDrawables()) {
            if(drawable != null){
                if(enabled){
                    drawable.setColorFilter(enabledFilter);
                }else{
                    drawable.setColorFilter(disabledFilter);
                }
            }
        }
    }
}
