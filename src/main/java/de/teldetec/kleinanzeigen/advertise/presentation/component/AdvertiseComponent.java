/*
 * Dagger component for the advertise screens. It is scoped to AdvertiseScope and depends on
 * ApplicationComponent, so it can only draw on the objects that component exposes. Each inject
 * method fills the @Inject members of one class: the advertise, editor, payment, upsell and
 * autopush fragments, the contact, autopush and upsell activities, the LocationInput view, and the
 * LocationSuggestionAdapter from the search package. Objects bound in AdvertiseScope live as long
 * as the component instance, so classes injected from the same instance share them.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.advertise.AdvertiseScope;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseAutopushActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseContactActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.activity.AdvertiseUpsellActivity;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushChargeFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseAutopushFrequencyFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseEditorFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertisePaymentFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.fragment.AdvertiseUpsellFragment;
import de.teldetec.kleinanzeigen.advertise.presentation.view.elvotec.LocationInput;
import de.teldetec.kleinanzeigen.search.presentation.view.adapter.LocationSuggestionAdapter;

@AdvertiseScope
@Component(dependencies = ApplicationComponent.class)
public interface AdvertiseComponent {

    /**
     * Dagger picks the overload by the argument's declared type. A subclass instance passed
     * through one of these methods gets only the members known to that declared type injected.
     */
    void inject(AdvertiseFragment advertiseFragment);

    void inject(LocationInput locationInput);

    void inject(AdvertiseAutopushActivity advertiseAutopushActivity);

    void inject(AdvertiseAutopushFragment advertiseAutopushFragment);

    void inject(AdvertiseAutopushChargeFragment advertiseAutopushChargeFragment);

    void inject(LocationSuggestionAdapter locationSuggestionAdapter);

    void inject(AdvertiseUpsellFragment advertiseUpsellFragment);

    void inject(AdvertiseEditorFragment advertiseEditorFragment);

    void inject(AdvertisePaymentFragment advertisePaymentFragment);

    void inject(AdvertiseContactActivity editAdContactActivity);

    void inject(AdvertiseAutopushFrequencyFragment addAutopushFrequencyFragment);

    void inject(AdvertiseUpsellActivity advertiseUpsellActivity);

}
