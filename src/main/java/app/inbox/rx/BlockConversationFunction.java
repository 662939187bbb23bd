/*
 * Given the account data emitted upstream, sends a block or unblock request for one sender's
 * conversation through the service's upload API holder. The customer number and security key come
 * from that data, so call() must receive an AccountData. The request's result is passed to c with
 * a new ConsentGate.
 */
package app.inbox.rx;

import account2.AccountData;

import functions.e_2;

import app.inbox2.ConsentGate;
import app.inbox2.UploadApiHolder;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;

public final class BlockConversationFunction implements e_2 {

	public final InboxBlockConversationService service;
	public final String senderId;
	public final boolean block;

	public BlockConversationFunction(InboxBlockConversationService service, String senderId, boolean block) {
		this.service = service;
		this.senderId = senderId;
		this.block = block;
	}

	@Override
	public Object call(Object o) {
		AccountData data = (AccountData) o;
		UploadApiHolder apiHolder = service.apiHolder;
		// The API expects the block flag as 1 or 0
		Integer blockFlag = block ? 1 : 0;
		return apiHolder.api.inboxBlockConversation(data.customerNumber, data.securityKey, senderId, blockFlag)
				.c(new ConsentGate());
	}

}
