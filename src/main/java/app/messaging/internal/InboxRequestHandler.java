/*
 * Bundles several unrelated callbacks in one class, and each callback reads the shared target
 * field as a different type. The refresh callback reloads the inbox fragment's conversations, and
 * g turns a task's result bundle into a string or an IOException. onFailure notifies a holder.
 * call switches on kind: kind 2 maps a save-contact response to a contact model or an error
 * result, and any other kind uploads multipart media. Each kind must be paired with the matching
 * target type, because a mismatched target fails with ClassCastException.
 */
package app.messaging.internal;

import android.os.BaseBundle;
import android.os.Bundle;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;

import java.io.IOException;

import account2.CustomerExistsCheck;
import app.api.contacts.ContactItem;
import app.api.contacts.SaveContactResponse;
import app.api.contacts.SaveContactResult;
import app.contacts.map.ContactItemMapper;
import app.result.ResultException;
import retrofit.mime.MultipartTypedOutput;

public final class InboxRequestHandler implements w7.a_2, w7.e_2, ap.e_2, SwipeRefreshLayout.f_2 {

    /**
     * Only call() reads this, and it tells apart just the value 2; every other value takes the
     * upload path.
     */
    public final int kind;
    public final Object target;

    public InboxRequestHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void c() {
        InboxListFragment fragment = (InboxListFragment) this.target;
        fragment.presenter.loadConversations(true, (String) null, fragment.thumbnailWidth);
    }

    @Override
    public final Object g(w7.j_2 task) throws IOException {
        InstanceId i = (InstanceId) target;
        i.getClass();
        BaseBundle bundle = (Bundle) task.l();
        // A missing bundle is handled the same way as a reply with no usable answer.
        if (bundle == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } else {
            // Keys are checked in a fixed order: registration_id, then unregistered, then error. A
            // bundle that carries both registration_id and error therefore returns the id.
            String registrationId = bundle.getString("registration_id");
            if (registrationId != null) {
                return registrationId;
            } else {
                String unregistered = bundle.getString("unregistered");
                if (unregistered != null) {
                    return unregistered;
                } else {
                    String error = bundle.getString("error");
                    // Only RST is translated, into INSTANCE_ID_RESET. Any other error value
                    // becomes the message unchanged, so an error of "ABC" throws an IOException
                    // with message "ABC".
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        // A bundle with none of the three keys is logged with a stack trace before
                        // failing as SERVICE_NOT_AVAILABLE.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }
        }
    }

    @Override
    public final void onFailure(Exception e) {
        // Every failure is reported the same way, and the exception itself is not inspected.
        w2.b_2 holder = (w2.b_2) this.target;
        holder.b();
    }

    @Override
    public final Object call(Object request) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 2:
                CustomerExistsCheck checkResult = (CustomerExistsCheck) target;
                SaveContactResponse response = (SaveContactResponse) request;
                checkResult.getClass();
                int condition = 0;

                SaveContactResult result;
                // Success needs the whole chain: service info, a saveContactResult, and an item
                // inside it. If any link is missing, the response goes to the error branch.
                if (response.hasServiceInfo() &&
                        (result = (response.serviceResult).saveContactResult) != null &&
                        result.saveContactResultItem != null) {
                    condition = 1;
                }

                vo.b_2 apiCall;
                if (condition != 0) {
                    ContactItemMapper mapper = checkResult.settings;
                    mapper.getClass();
                    ContactItem item;
                    SaveContactResult saveContactResult = (response.serviceResult).saveContactResult;
                    ContactItemModel model;

                    // The returned item is mapped through the check's mapper, and a null link
                    // produces a fresh empty model instead.
                    if (saveContactResult != null && (item = saveContactResult.saveContactResultItem) != null) {
                        model = mapper.toContactItemModel(item);
                    } else {
                        model = new ContactItemModel();
                    }
                    apiCall = new fp.g_2<>(model);

                } else {
                    // The whole response is carried inside the ResultException.
                    apiCall = vo.b_2.b(new ResultException(response));
                }
                return apiCall;
            default:
                // Every kind other than 2 treats the request as multipart media and returns the
                // API's upload result directly.
                return ((TeldetecJsonApi) target).inboxUploadMedia((MultipartTypedOutput) request);
        }
    }
}
