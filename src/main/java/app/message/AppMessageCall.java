/*
 * Requests an app message from the bundle's API with fixed type "D" and action "Update" plus the
 * given thread and user ids. It chains a ResultMapper with index 1 over the bundle onto that
 * request.
 */
package app.message;

import functions.d_2;

import account2.ResultMapper;

public final class AppMessageCall implements d_2 {

    public final MessageBundle bundle;
    public final String messageType;
    public final String threadId;
    public final String userId;
    public final String action;

    public AppMessageCall(MessageBundle bundle, String threadId, String userId) {
        this.bundle = bundle;
        this.messageType = "D";
        this.threadId = threadId;
        this.userId = userId;
        this.action = "Update";
    }

    @Override
    public final Object call() {
        MessageBundle bundle = this.bundle;
        return bundle.api.getAppMessage(messageType, threadId, userId, action).c(new ResultMapper(1, bundle));
    }
}
