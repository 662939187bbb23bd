/*
 * Contract for a presenter that can be started and destroyed and is given an AdDescriptor and an
 * AdViewListener.
 */
package app.lifecycle;

import bidding.api.AdDescriptor;
import bidding.api.AdViewListener;

public interface PresenterContract {
    void destroy();
    void onStart();
    void setListener(AdDescriptor descriptor);
    void setOptions(AdViewListener listener);
}
