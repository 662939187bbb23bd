/*
 * Lists the credits activity and fragment plus the auto-push and payment fragments it shares with
 * MyAdsComponent, all filled from an ApplicationComponent.
 */
package de.teldetec.kleinanzeigen.myads.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.myads.presentation.MyAdsScope;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyCreditsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyCreditsFragment;

/**
 * Shares the MyAdsScope annotation with MyAdsComponent, yet each component instance keeps its own
 * scoped objects.
 */
@MyAdsScope
@Component(dependencies = ApplicationComponent.class)
public interface MyCreditsComponent {

    void inject(MyCreditsActivity myCreditsActivity);

    void inject(MyCreditsFragment myCreditsFragment);

    void inject(MyAdsAutopushFragment myAdsAutopushFragment);

    void inject(MyAdsPaymentFragment myAdsPaymentFragment);
}
