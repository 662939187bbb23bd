package de.teldetec.kleinanzeigen.ui.adapter.searchholder;

/**
 Declares a ViewHolder that may hide Decorations from his view. A simple implementation of this interface could look like this:
 @Override
 public boolean isHideDecoration() {

 return true;
 }
 It basically says, that e.g. a Underlined-ItemDecoration should not be displayed.

 */
public interface IHideDecoration {

    /**
     * Return true to keep item decorations from being drawn on this holder's view.
     */
    public boolean isHideDecoration();
}
