/*
 * Component scoped to saved searches and depending on ApplicationComponent, whose only job is
 * injecting a SavedSearchesFragment's members.
 */
package de.teldetec.kleinanzeigen.savedsearches.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.savedsearches.SavedSearchesScope;
import de.teldetec.kleinanzeigen.savedsearches.presentation.view.fragment.SavedSearchesFragment;

@Component(dependencies = ApplicationComponent.class)
@SavedSearchesScope
public interface SavedSearchesComponent {

    void inject(SavedSearchesFragment fragment );

}
