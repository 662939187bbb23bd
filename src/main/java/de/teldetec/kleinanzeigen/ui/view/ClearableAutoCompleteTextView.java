/*
 * AutoCompleteTextView that puts a clear icon in the end drawable slot while it holds text and
 * restores whatever end drawable it had once the text is empty. updateClearIcon performs the swap
 * and parks the displaced drawable in savedEndDrawable. The constructor attaches
 * ClearableTextTouchListener and ClearableTextWatcher to this view and calls updateClearIcon once
 * so the initial icon matches the initial text.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.core.content.ContextCompat;

import app.view.widgets.ClearableTextTouchListener;

import app.view.widgets.ClearableTextWatcher;

import de.teldetec.kleinanzeigen.R;

/**
 * View that provides the functionality to clear the text with an x-Button
 */

 public class ClearableAutoCompleteTextView extends AutoCompleteTextView {

    public static final int DEFAULT_STATE = 0;



    public View.OnTouchListener touchListener;



    public final Drawable clearIcon;



    public ClearableAutoCompleteTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        // Loaded once and compared by identity in updateClearIcon to tell whether it is the
        // drawable currently shown.
        this.clearIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_clear_text);

        setOnTouchListener(new ClearableTextTouchListener(this));



        addTextChangedListener(new ClearableTextWatcher(this));



        updateClearIcon();

    }



    @Override

    public final void setError(CharSequence error, Drawable icon) {

        // Shows the error text with the given icon at the end; the previous end drawable is put
        // back once the error is cleared. The icon must already have its bounds set.
        super.setError(error, icon);

    }



    /**
     * Null until the first call with non-empty text stores the original end drawable.
     */
    public Drawable savedEndDrawable;



    public final void updateClearIcon() {



        boolean isEmpty = getText().toString().equals("");



        if (isEmpty) {

            // Index 2 is the right slot in the left, top, right, bottom order of
            // getCompoundDrawables; it is only restored when the clear icon is showing, so another
            // end drawable is left alone.
            if(getCompoundDrawables() [2] == clearIcon) {

                setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables() [0],

                        getCompoundDrawables() [1], savedEndDrawable,

                        getCompoundDrawables() [3]);

            }



        } else {



            // Saving only a non-clear drawable keeps repeated calls from overwriting the saved one
            // with the clear icon itself.
            if (getCompoundDrawables() [2] != clearIcon) {
                savedEndDrawable = getCompoundDrawables() [2];
            }

            setCompoundDrawablesWithIntrinsicBounds(getCompoundDrawables() [0],

                    getCompoundDrawables() [1], clearIcon, getCompoundDrawables() [3]);



        }

    }



    public interface OnClearClickListener {

    }



    public OnClearClickListener clearClickListener;



    public void setOnClearClickListener(OnClearClickListener clearClickListener) {

        this.clearClickListener = clearClickListener;

    }



    @Override

    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        // The superclass callback runs only when the text is non-empty; changes that leave the
        // field empty skip it.
        if (text.length() > 0)

        {

            // Bei Texteingabe bleiben die compound drawables erhalten

            super.onTextChanged(text, start, lengthBefore, lengthAfter);

        }

    }



    public void setTouchListener(OnTouchListener onTouchListener) {

        this.touchListener = onTouchListener;

    }

}
