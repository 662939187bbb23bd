/*
 * Sets up the autopush charge screen. It shows the current autopush credit state, gives the view
 * the list of upsell options and picks which entry starts selected. Later it switches between a
 * continue button and a charge button as the user picks entries. bindView must run before initUi
 * or onItemSelected, since both call the view directly.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseAutopushChargeView;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellModel;
import de.teldetec.kleinanzeigen.data.webservice.model.upselloptions.UpsellOptionsModel;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class AdvertiseAutopushChargePresenter {

    private AdvertiseAutopushChargeView view;

    @Inject
    public AdvertiseAutopushChargePresenter() {
        // empty
    }

    public void bindView(AdvertiseAutopushChargeView view) {
        this.view = view;
    }

    public void initUi(UpsellOptionsModel upsellOptionsModel) {
        // Only state values 0, 1 and 2 produce a credit message; any other value shows none, but
        // the option list below is still set up.
        switch (upsellOptionsModel.getAutoPushStateInt()) {
            case 0:
                view.showCredit(upsellOptionsModel.getAutoPushCredit());
                break;
            case 1:
                view.showCreditLow(upsellOptionsModel.getAutoPushCredit());
                break;
            case 2:
                view.showCreditEmpty();
                break;
        }

        UpsellOptionsModel initialUpsellOptions = new UpsellOptionsModel(upsellOptionsModel);
        // With credit above zero, a free entry goes in front of the paid options and index 0 is
        // selected below. With credit 0 the list stays as given and selection falls to the badge
        // search.
        if (initialUpsellOptions.getAutoPushCredit() > 0) {
            addFreeItem(initialUpsellOptions.getUpsellList());
        }

        view.setUpsellOptions(initialUpsellOptions);

        if (initialUpsellOptions.getAutoPushCredit() > 0) {
            view.setSelectedItem(0);
            return;
        }

        // Selects the first entry whose badge is "shoppingTip" and stops there; if no entry has
        // it, setSelectedItem is never called.
        for (UpsellModel item : initialUpsellOptions.getUpsellList()) {
            if ("shoppingTip".equals(item.getBadge())) {
                view.setSelectedItem(initialUpsellOptions.getUpsellList().indexOf(item));
                break;
            }
        }

    }

    /**
     * Inserts a blank UpsellModel flagged as free at index 0, shifting every paid option one place
     * down, and changes the list it is given.
     */
    private void addFreeItem(List<UpsellModel> upsellList) {
        UpsellModel upsellModel = new UpsellModel();
        upsellModel.setFree(true);
        upsellList.add(0, upsellModel);
    }

    /**
     * A free entry needs no payment, so it gets the continue button; any other entry gets the
     * charge button.
     */
    public void onItemSelected(UpsellModel item) {
        if (item.isFree()) {
            view.showContinueButton();
        } else {
            view.showChargeButton();
        }
    }
}
