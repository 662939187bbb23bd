/*
 * Holds a TeldetecJsonApi and a ConversationMapper, with the mapper kept in the field named
 * repository. Both fields are final.
 */
package app.inbox2;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import conversation.mapping.ConversationMapper;

public final class ReplyApiHolder {

    public final TeldetecJsonApi api;
    public final ConversationMapper repository;

    public ReplyApiHolder(TeldetecJsonApi api, ConversationMapper mapper) {
        this.api = api;
        repository = mapper;
    }
}
