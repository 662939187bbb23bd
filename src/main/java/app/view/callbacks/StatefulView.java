/*
 * View contract of boolean setters for enabled, checked, visible, selected and loading states,
 * plus reset and keyboard hiding; FinishableView extends it.
 */
package app.view.callbacks;

public interface StatefulView {

	void reset();

	void setEnabled(boolean enabled);

	void setChecked(boolean checked);

	void setVisible(boolean visible);

	void setSelected(boolean selected);

	void setLoading(boolean loading);

	void hideKeyboard();

}
