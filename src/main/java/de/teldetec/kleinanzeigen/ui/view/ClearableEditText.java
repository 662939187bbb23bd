/*
 * Text field that shows a clear icon in the right compound drawable slot while it holds text, and
 * after focus changes only while focused; tapping the icon empties the field. A text watcher keeps
 * the icon in step with edits, a touch listener detects taps on it, and isClearVisible gates every
 * addition of the icon.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import de.teldetec.kleinanzeigen.R;

public class ClearableEditText extends ErrorTextInputEditText {
    private Drawable mClearDrawable;
    private boolean isClearVisible;

    public ClearableEditText(Context context) {
        super(context);
        // Set before init because init's final handleClearButton reads it, and text from XML
        // attributes is already present after super.
        isClearVisible = true;
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        isClearVisible = true;
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        isClearVisible = true;
        init();
    }

    private void init() {
        mClearDrawable = getResources().getDrawable(R.drawable.ic_clear_text);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacts only while the right drawable is showing, and only when the finger lifts.
                if (getCompoundDrawables()[2] == null)
                    return false;

                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;

                float xClick = event.getX();
                // The hit zone is the strip right of the icon's left edge: width 400, right
                // padding 16 and a 24 px icon give 360, so a tap at x 370 clears the text.
                int clearWidth = getWidth() - getPaddingRight() - mClearDrawable.getIntrinsicWidth();
                if (xClick > clearWidth) {
                    ClearableEditText.this.setText("");
                    handleClearButton();
                }

                // Returning false lets the field still handle the touch itself, such as cursor
                // placement and focus.
                return false;
            }
        });

        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                handleClearButton();
            }
        });

        handleClearButton();
    }

    private void handleClearButton() {
        if (getText().toString().equals("")) {
            removeClearButton();
        } else {
            addClearButton();
        }
    }

    /**
     * Keeps the left, top and bottom drawables and swaps only the right one; does nothing while
     * isClearVisible is false.
     */
    private void addClearButton() {
        if (isClearVisible) {
            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], mClearDrawable, getCompoundDrawables()[3]);
        }
    }

    private void removeClearButton() {
        setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables()[0], getCompoundDrawables()[1], null, getCompoundDrawables()[3]);
    }

    /**
     * The icon stays only if the field is non-empty and is gaining focus; losing focus always
     * removes it.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (getText().toString().equals("")) {
            removeClearButton();
        } else {
            if (focused) {
                addClearButton();
            } else {
                removeClearButton();
            }
        }
    }

    public boolean isClearVisible() {
        return isClearVisible;
    }

    /**
     * Affects only later additions; an icon already showing stays until the text empties or focus
     * leaves.
     */
    public void setClearVisible(boolean clearVisible) {
        isClearVisible = clearVisible;
    }
}
