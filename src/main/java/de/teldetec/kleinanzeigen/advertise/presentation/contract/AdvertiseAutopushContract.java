/*
 * Groups the presenter, view and state interfaces for the autopush choice: a presenter is bound to
 * a view plus a state and can hand that state back.
 */
package de.teldetec.kleinanzeigen.advertise.presentation.contract;

public interface AdvertiseAutopushContract {

    interface Presenter<V extends View, S extends State> {

        void bindView(V view, S state);

        S getState();

    }

    interface View {

        void setAutopushChecked();

        void setFreeChecked();

        void setButtonText(boolean isAutopush);

    }

    interface State {

        boolean isAutopush();

    }

}
