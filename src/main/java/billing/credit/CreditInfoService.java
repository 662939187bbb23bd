/*
 * Pairs a session object with the JSON API client. CreditInfoCall reads the api field to issue its
 * credit-info request.
 */
package billing.credit;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import e0.s;

/**
 * Zugriff auf die Credit-Infos.
 */
public final class CreditInfoService {
    public final s session;
    public final TeldetecJsonApi api;

    public CreditInfoService(s session, TeldetecJsonApi api) {
        this.session = session;
        this.api = api;
    }
}
