/*
 * Turns the service result of a sent reply into a local InboxMessage when it has service info and
 * succeeded. Otherwise it wraps the result in a ResultException passed to vo.b_2.b.
 */
package app.inbox2;

import functions.e_2;

import api.result.ApiResult;

import app.parcel2.StringOptions;
import app.result.ResultException;
import app.results.ServiceResultHolder;

import messages.model.InboxMessage;

import fp.g_2;

public final class ThreadCheckCall implements e_2 {

    public final InboxApiHolder api;
    public final StringOptions draft;

    public ThreadCheckCall(InboxApiHolder api, StringOptions string_options) {
        this.api = api;
        this.draft = string_options;
    }

    @Override
    public Object call(Object value) {
        ApiResult result = (ServiceResultHolder) value;
        api.getClass();
        vo.b_2 result_max;
        if (result.hasServiceInfo() && result.isSuccess()) {
            String body = draft.unit;
            // The message gets no id here; MediaAttachCall sets one later from the upload result.
            InboxMessage message_sub = new InboxMessage();
            message_sub.bodyText = body;
            message_sub.deleted = true;
            message_sub.read = true;
            // Whole seconds since the epoch, truncated: 12345 ms gives 12.
            message_sub.sentAt = System.currentTimeMillis() / 1000L;
            result_max = new g_2<>(message_sub);
        } else {
            result_max = vo.b_2.b(new ResultException(result));
        }
        return result_max;
    }
}
