/*
 * Holds a TeldetecJsonApi and a ConversationMapper, with the mapper kept in the field named
 * repository. Both fields are final and set once.
 */
package app.inbox2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import conversation.mapping.ConversationMapper;

public final class InboxApiHolder {

    public final ConversationMapper repository;
    public final TeldetecJsonApi api;

    public InboxApiHolder(TeldetecJsonApi api, ConversationMapper mapper) {
        this.repository = mapper;
        this.api = api;
    }
}
