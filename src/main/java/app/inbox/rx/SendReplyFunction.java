/*
 * Given the StringOptions built for a reply, sends the reply through the service's reply API
 * holder. The credentials, recipient, text and media ids come from those options, and this
 * function's message is added. The result goes to c with a ThreadCheckCall that receives the same
 * options.
 */
package app.inbox.rx;

import functions.e_2;

import app.inbox2.InboxApiHolder;
import app.inbox2.ThreadCheckCall;
import app.parcel2.StringOptions;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;

public final class SendReplyFunction implements e_2 {

	public final InboxSendReplyService service;
	public final String message;

	public SendReplyFunction(InboxSendReplyService service, String message) {
		this.service = service;
		this.message = message;
	}

	@Override
	public Object call(Object o) {
		StringOptions attachments = (StringOptions) o;
		InboxApiHolder apiHolder = service.replyService;
		return apiHolder.api.inboxReplyConversation(attachments.customerNumber, attachments.securityKey,
				attachments.recipientId, attachments.text, attachments.mediaIds, message)
				.c(new ThreadCheckCall(apiHolder, attachments));
	}

}
