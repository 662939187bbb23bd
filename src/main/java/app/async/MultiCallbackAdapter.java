/*
 * Implements several callback interfaces, each of which casts the single target field to its own
 * type: AdResult, String, AccountRepositoryContext or MainActivity. An instance therefore works
 * only with the method that matches the target it was built with; the other methods throw
 * ClassCastException. The methods share no state besides target.
 */
package app.async;

import android.os.Handler;

import account2.AccountRepositoryContext;
import advertise.presenter.AdvertiseSubmitter;
import app.ad.parcel.BatteryStatusParcel;
import app.ads.AdResult;
import app.customer.CustomerExistsResponse;
import app.model.struct.ElvoTecSet;
import app.result.ResultException;
import app.settings.CustomerExistsResult;
import app.util.CompletionTracker;
import bottomsheet.BottomSheetBehavior2;
import de.teldetec.flavor.main.presentation.view.MainActivity;

import net.consentmanager.sdk.common.callbacks.OnOpenCallback;

public final class MultiCallbackAdapter implements n4.n_2.a_2, OnOpenCallback, ap.f_2, ap.e_2, CompletionTracker.CompletionListener {
    public final Object target;

    public MultiCallbackAdapter(Object obj) {
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        // Combines the target AdResult with the battery status and the ElvoTecSet passed in, in
        // that order.
        return new AdvertiseSubmitter.SubmitParams((AdResult) this.target, (BatteryStatusParcel) obj, (ElvoTecSet) obj2);
    }

    @Override // n4.n_2.a_2
    public final void c(boolean enabled) {
        String str = (String) this.target;
        if (enabled) {
            try {
                // Parse failures are swallowed by the catch below, so a string that does not parse
                // writes nothing.
                t4.a_2 data = new t4.a_2(str);
                // Only complete entries are written
                if (data.b != null && data.c != null) {
                    a9.a_2.o(data.a, data.toString());
                }
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final Object call(Object obj) {
        vo.b_2 observable;
        AccountRepositoryContext accountRepositoryContext = (AccountRepositoryContext) this.target;
        CustomerExistsResponse customerExistsResponse = (CustomerExistsResponse) obj;
        // A response must be both successful and carry a service result; otherwise the whole
        // response is wrapped in a ResultException and returned through vo.b_2.b.
        if (customerExistsResponse.isSuccess() && customerExistsResponse.hasServiceResult()) {
            CustomerExistsResult customerExistsResult = new CustomerExistsResult();
            customerExistsResult.exists = customerExistsResponse.serviceResult.customerExists.isCustomerExists;
            // Only the customer-exists flag is copied into the new result.
            observable = new fp.g_2<>(customerExistsResult);
        } else {
            observable = vo.b_2.b(new ResultException(customerExistsResponse));
        }
        return observable;
    }

    @Override // net.consentmanager.sdk.common.callbacks.OnOpenCallback
    public final void onWebViewOpened() {
        MainActivity mainActivity = (MainActivity) this.target;
        BottomSheetBehavior2 bottomSheetBehavior2 = mainActivity.bottomSheetBehavior;
        Handler handler = bottomSheetBehavior2.handler;
        // Clearing the handler after removing pendingRunnable makes later calls skip this block.
        if (handler != null) {
            handler.removeCallbacks(bottomSheetBehavior2.pendingRunnable);
            bottomSheetBehavior2.handler = null;
        }
    }
}
