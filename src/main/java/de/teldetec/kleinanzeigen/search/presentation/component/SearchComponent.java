/*
 * Declares the search feature's Dagger component, which depends on ApplicationComponent for
 * app-wide objects and fills the injectable fields of the four view types listed.
 */
package de.teldetec.kleinanzeigen.search.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.search.SearchScope;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.AbstractSearchFilterFragment;
import de.teldetec.kleinanzeigen.search.presentation.view.fragment.DetailQuickSearchFragment;
import de.teldetec.kleinanzeigen.ui.view.LocationAutoCompleteTextView;

/**
 * Component for the search feature of the app.
 */
@SearchScope
@Component(dependencies = ApplicationComponent.class)
public interface SearchComponent {

  /**
   * Callers pass an already created object; its fields are set in place and nothing is returned.
   */
  void inject(DetailQuickSearchFragment fragment);

  void inject(AbstractSearchFilterFragment fragment);

  void inject(LocationSuggestionAdapter adapter);

  void inject(LocationAutoCompleteTextView view);
}
