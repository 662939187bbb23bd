/*
 * Wraps ViewPager with only the constructor that a layout inflater calls, so it is created from
 * XML.
 */
package de.teldetec.kleinanzeigen.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the inbox picture gallery, inflated from fragment_inbox_gallery.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
