/*
 * Marks the recommended autopush frequency as the selected entry in the view; bindView has to be
 * called before initUi.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.presenter;

import de.teldetec.kleinanzeigen.advertise.presentation.model.AutopushFrequencyModel;
import de.teldetec.kleinanzeigen.advertise.presentation.view.AdvertiseAutopushFrequencyView;

import java.util.List;

import javax.inject.Inject;

public class AdvertiseAutopushFrequencyPresenter {

    private AdvertiseAutopushFrequencyView view;

    @Inject
    public AdvertiseAutopushFrequencyPresenter() {
        //empty
    }

    public void bindView(AdvertiseAutopushFrequencyView view) {
        this.view = view;
    }

    public void initUi(List<AutopushFrequencyModel> items) {
        // Every recommended item triggers setSelectedItem, so if several are flagged the last one
        // stays selected. If none are, nothing is selected.
        for (AutopushFrequencyModel item : items) {
            if (item.isRecommendation()) {
                view.setSelectedItem(items.indexOf(item));
            }
        }
    }
}
