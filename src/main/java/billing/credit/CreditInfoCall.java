/*
 * Deferred credit-info request: the service, user id and token are fixed at construction. Each
 * call() sends the id and token through the service's API and returns the result of chaining a
 * TaskCallback onto that request.
 */
package billing.credit;

import functions.d_2;

import crashreport.nativebridge.TaskCallback;

/**
 * Aktion zum Abrufen der Credit-Infos.
 */
public final class CreditInfoCall implements d_2 {
    public final CreditInfoService service;

    public final String userId;
    public final String authToken;

    public CreditInfoCall(CreditInfoService service,
                          String userId,
                          String authToken)
    {
        this.service = service;
        this.userId = userId;
        this.authToken = authToken;
    }

    @Override
    public final Object call() {
        // Nothing is cached, so every call() issues a new creditInfo request.
        return service.api.creditInfo(userId, authToken).c(
                new TaskCallback(3, service)
        );
    }
}
