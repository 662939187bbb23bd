/*
 * Given the account data emitted upstream, fetches a page of messages for one conversation key
 * through the conversation service's list API holder. The fromId and toId bounds are Long objects
 * that may be null, and they reach the call unchanged. The page size is boxed, and the result is
 * passed to c with a ResponseHandler of code 4 on the same holder.
 */
package app.inbox.rx;

import account2.AccountData;

import functions.e_2;

import app.inbox2.ListApiHolder;
import app.mapping.ResponseHandler;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;

public final class GetConversationMessagesFunction implements e_2 {

	public final InboxGetConversationService service;
	public final String conversationKey;
	public final Long fromId;
	public final Long toId;
	public final int pageSize;

	public GetConversationMessagesFunction(InboxGetConversationService service, String conversationKey,
			Long fromId, Long toId, int pageSize) {
		this.service = service;
		this.conversationKey = conversationKey;
		this.fromId = fromId;
		this.toId = toId;
		this.pageSize = pageSize;
	}

	@Override
	public Object call(Object o) {
		AccountData data = (AccountData) o;
		Integer pageSizeValue = pageSize;
		ListApiHolder apiHolder = service.apiHolder;
		return apiHolder.api.inboxGetConversationMessages(data.customerNumber, data.securityKey, conversationKey,
				fromId, toId, pageSizeValue).c(new ResponseHandler(4, apiHolder));
	}

}
