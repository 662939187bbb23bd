/*
 * Observes the result of an NPS submission. On each value it stores the submission time under
 * npsLastDateSubmitted, the key NpsSurveyDialog checks before showing the survey again, then shows
 * the thank-you view and posts an action to run after 2000 ms. An error only shows a long
 * server-problem toast.
 */
package app.survey;

import android.content.SharedPreferences;
import android.os.Handler;
import android.widget.Toast;

import app.rx.StreamObserver;
import app.service.result3.ServiceResultResponse;

import com.amazon.device.ads.c0_2;

import de.teldetec.kleinanzeigen.R;

public final class NpsSubmitCallback implements StreamObserver {

    public final NpsSurveyDialog owner;

    public NpsSubmitCallback(NpsSurveyDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onNext(Object value) {
        ServiceResultResponse result = (ServiceResultResponse) value;
        long l3 = System.currentTimeMillis();
        SharedPreferences preferences = owner.preferences.getPreferences();
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong("npsLastDateSubmitted", l3);
        // apply writes to disk asynchronously, so the in-memory value is updated before the write
        // finishes.
        edit.apply();
        NpsSurveyDialog.getNpsView(owner).showThankYou();
        // new Handler() binds to the current thread's looper, so onNext must run on a thread that
        // has one, such as the main thread.
        new Handler().postDelayed(new c0_2(1, owner), 2000L);
    }

    @Override
    public final void onError(Throwable t) {
        Toast.makeText(owner.getActivity(), R.string.error_server_problem, Toast.LENGTH_LONG).show();
    }
}
