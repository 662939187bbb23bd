/*
 * Holds a LocationInput and, on onClear, sets the text of its acLocation field to the empty
 * string.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec;

import de.teldetec.kleinanzeigen.ui.view.ClearableAutoCompleteTextView;

/**
 * Empties the location field when its clear icon is tapped; ClearableTextTouchListener calls it.
 */
public final class LocationClearListener implements ClearableAutoCompleteTextView.OnClearClickListener {

	/**
	 * Final, so the listener keeps the same input for its whole life.
	 */
	public final LocationInput input;

	public LocationClearListener(LocationInput input) {
		this.input = input;
	}

	public final void onClear() {
		input.acLocation.setText("");
	}
}
