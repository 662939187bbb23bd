/*
 * Lists the five my-ads screens whose dependencies are filled from an ApplicationComponent, which
 * must be supplied when the component is built.
 */
package de.teldetec.kleinanzeigen.myads.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.myads.presentation.MyAdsScope;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.MyAdsActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.activity.RenewActivity;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsAutopushFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsFragment;
import de.teldetec.kleinanzeigen.myads.presentation.view.fragment.MyAdsPaymentFragment;

/**
 * Under MyAdsScope, scoped bindings such as the presenters are kept once per component instance,
 * so screens injected by the same instance share them.
 */
@MyAdsScope
@Component(dependencies = ApplicationComponent.class)
public interface MyAdsComponent {

    void inject(MyAdsActivity myAdsActivity);

    void inject(RenewActivity renewActivity);

    void inject(MyAdsFragment myAdsFragment);

    void inject(MyAdsAutopushFragment myAdsAutopushFragment);

    void inject(MyAdsPaymentFragment myAdsPaymentFragment);
}
