/*
 * Holds the single autopush flag given to the constructor; nothing in this class changes it
 * afterwards.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.contract;

public class AdvertiseAutopushState implements AdvertiseAutopushContract.State {

    private boolean isAutopush;

    public AdvertiseAutopushState(boolean isAutopush) {
        this.isAutopush = isAutopush;
    }

    @Override
    public boolean isAutopush() {
        return isAutopush;
    }

}
