/*
 * EditText that shows location, phone and mail icons side by side at its end, after any end
 * drawable already set from XML. The constructor rasterises each icon into a BitmapDrawable with
 * loadIcon, stacks them in one LayerDrawable and shifts each layer left by the widths before it.
 * The three public setters tint one icon with the normal colour filter when disabled and clear the
 * filter when enabled.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import de.teldetec.kleinanzeigen.R;

import de.teldetec.kleinanzeigen.util.TeldetecHelper;

import java.util.ArrayList;

/**
 * EditText showing phone, mail and location icons at its end
 */
public class ContactEditText extends TextInputEditText {

    public BitmapDrawable phoneIcon;
    public BitmapDrawable mailIcon;
    public BitmapDrawable locationIcon;

    public PorterDuffColorFilter normalTint;
    public PorterDuffColorFilter errorTint;

    public boolean iconsTinted = false;

    /**
     * Constructs the editText
     *
     * @param context   needed for the superclass
     * @param attrs     needed for the superclass
     */
    public ContactEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Gap after the pre-existing end drawable (15dp) versus the gap between the contact icons
        // (10dp).
        int firstPaddingPx = TeldetecHelper.dpToPixel(15);
        int paddingPx = TeldetecHelper.dpToPixel(10);

        phoneIcon = loadIcon(R.drawable.ic_phone);
        mailIcon = loadIcon(R.drawable.ic_mail);
        locationIcon = loadIcon(R.drawable.ic_location);

        // An XML end drawable becomes the rightmost layer; the combined drawable later replaces
        // all four compound slots.
        Drawable existingEnd = getCompoundDrawables() [2];

        ArrayList<Drawable> drawables = new ArrayList<>();

        if (existingEnd != null) {
            drawables.add(existingEnd);
        }

        drawables.add(locationIcon);
        drawables.add(phoneIcon);
        drawables.add(mailIcon);

        Drawable[] allDrawables = drawables.toArray(new Drawable[drawables.size()]);
        LayerDrawable layerDrawable = new LayerDrawable(allDrawables);

        int offsetPx = 0;

        // Each layer's right inset is the sum of the widths and gaps before it. With no existing
        // end drawable, 24px icons and a 10px gap, location gets inset 0, phone 34 and mail 68, so
        // location ends up rightmost.
        for (int i = 0; i < layerDrawable.getNumberOfLayers(); i++) {
            Drawable d = layerDrawable.getDrawable(i);

            // Right gravity pins each bitmap to the right edge of its layer bounds, so only the
            // right inset decides its position.
            if (d instanceof BitmapDrawable) {
                ((BitmapDrawable) d).setGravity(Gravity.RIGHT);
            }

            layerDrawable.setLayerInset(i, 0, 0, offsetPx, 0);

            offsetPx += d == existingEnd
                    ? d.getIntrinsicWidth() + firstPaddingPx
                    : d.getIntrinsicWidth() + paddingPx;
        }

        setCompoundDrawablesWithIntrinsicBounds(null, null, layerDrawable, null);

        int normalColor = ContextCompat.getColor(getContext(), R.color.lightergray);
        int disabledColor = ContextCompat.getColor(getContext(), R.color.red);

        // SRC_IN repaints every opaque pixel of the icon in the filter colour.
        normalTint = new PorterDuffColorFilter(normalColor, PorterDuff.Mode.SRC_IN);
        errorTint = new PorterDuffColorFilter(disabledColor, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Draws the resource at its intrinsic size into an ARGB_8888 bitmap so the icon becomes a
     * BitmapDrawable with settable gravity; Bitmap.createBitmap rejects a zero width or height.
     */
    public final BitmapDrawable loadIcon(int resId) {
        Drawable d = AppCompatResources.getDrawable(getContext(), resId);

        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);

        return new BitmapDrawable(getResources(), bitmap);
    }

    public void setPhoneEnabled(boolean enabled) {
        setDrawableEnabled(phoneIcon, enabled);
    }

    public void setEmailEnabled(boolean enabled) {
        setDrawableEnabled(mailIcon, enabled);
    }

    public void setLocationEnabled(boolean enabled) {
        setDrawableEnabled(locationIcon, enabled);
    }

    /**
     * A disabled icon gets normalTint, an enabled one has its filter removed; null icons are
     * ignored.
     */
    private void setDrawableEnabled(Drawable drawable, boolean enabled) {
        if (drawable != null) {
            boolean shouldTint = !enabled;
            drawable.setColorFilter(shouldTint ? normalTint : null);
        }
    }

}
