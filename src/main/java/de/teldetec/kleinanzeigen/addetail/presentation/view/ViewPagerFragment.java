/*
 * Callbacks telling a fragment when it becomes visible or invisible.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view;

public interface ViewPagerFragment {

	void onFragmentInvisible();
	void onFragmentVisible();

}
