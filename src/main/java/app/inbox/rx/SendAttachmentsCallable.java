/*
 * When call() runs, compresses the given attachment paths through the send-reply service and wraps
 * the outcome in a g_2. An IOException from compression does not propagate; it is handed to b_2.b,
 * so callers receive the failure as a value. Other exceptions are not caught.
 */
package app.inbox.rx;

import functions.d_2;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;

import fp.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.rx.b_2;

public final class SendAttachmentsCallable implements d_2 {

	public final InboxSendReplyService service;
	public final List paths;

	public SendAttachmentsCallable(InboxSendReplyService service, ArrayList paths) {
		this.service = service;
		this.paths = paths;
	}

	@Override
	public Object call() {
		b_2 response;
		try {
			response = new g_2<>(service.compressAttachments(paths));
		} catch (IOException e) {
			response = b_2.b(e);
		}
		return response;
	}

}
