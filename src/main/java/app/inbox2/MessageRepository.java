/*
 * Loads image models for a message list. It runs the login use case, chains an IndexedFunction
 * with index 1 over this repository and the messages, and applies r_2.a_2.a through d. It then
 * maps through MessageListMapper with e.
 */
package app.inbox2;

import account2.LoginUseCase;

import bp.r_2;

import common.IndexedFunction;

import java.util.ArrayList;

import messages.model.InboxMessage;

public final class MessageRepository {

    public final LoginUseCase client;
    public final ReplyApiHolder holder;

    public MessageRepository(LoginUseCase client, ReplyApiHolder holder) {
        this.client = client;
        this.holder = holder;
    }

    public final vo.b_2 loadMessages(ArrayList<InboxMessage> messages) {
        return client.execute().c(new IndexedFunction(1, this, messages)).d(r_2.a_2.a).e(new MessageListMapper(this, messages));
    }
}
