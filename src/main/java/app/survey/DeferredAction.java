/*
 * Runnable for work done later, with the kind choosing the work: kind 0 shows the survey on an
 * NpsSurveyDialog target, and any other kind calls proceed on a phone verification activity's
 * presenter.
 */
package app.survey;

import de.teldetec.kleinanzeigen.phoneverification.presentation.view.activity.PhoneVerificationActivity;

public final class DeferredAction implements Runnable {

    public final int kind;

    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // The target must have the kind's type; a mismatch throws ClassCastException at the cast.
        switch (kind) {
            case 0: {
                NpsSurveyDialog.showNps((NpsSurveyDialog) target);
                break;
            }

            default: {
                PhoneVerificationActivity owner = (PhoneVerificationActivity) target;
                owner.presenter.proceed();
                break;
            }
        }
    }
}
