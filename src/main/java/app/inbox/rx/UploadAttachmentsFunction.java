/*
 * Given the StringOptions for a reply, uploads the media and then sends the reply. A
 * MediaUploadCall starts the chain, an InboxRequestHandler of code 3 on the raw JSON API follows,
 * and an InboxReplyCall ends it. Each step is built from the reply service's API holder or its
 * API.
 */
package app.inbox.rx;

import com.google.android.gms.internal.ads.s52;

import functions.e_2;

import app.inbox2.InboxApiHolder;
import app.inbox2.InboxReplyCall;
import app.inbox2.MediaUploadCall;
import app.messaging.internal.InboxRequestHandler;
import app.parcel2.StringOptions;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;

import java.util.ArrayList;
import java.util.List;

import app.rx.b_2;

public final class UploadAttachmentsFunction implements e_2 {

	public final InboxSendReplyService service;
	public final List attachmentPaths;
	public final List pathList;
	/**
	 * Filled from SendRepliesFunction's subject field, not its text.
	 */
	public final String text;

	public UploadAttachmentsFunction(InboxSendReplyService service, ArrayList attachmentPaths,
			List pathList, String text) {
		this.service = service;
		this.attachmentPaths = attachmentPaths;
		this.pathList = pathList;
		this.text = text;
	}

	@Override
	public Object call(Object o) {
		StringOptions data = (StringOptions) o;

		// The same s52 instance goes to both the upload and the final reply call, so both work
		// from one request built from the two path lists.
		s52 request = new s52(attachmentPaths, pathList);
		InboxApiHolder replyService = service.replyService;
		b_2 upload = b_2.a(new MediaUploadCall(replyService, request));
		TeldetecJsonApi api = replyService.api;
		return upload
				.c(new InboxRequestHandler(3, api))
				.c(new InboxReplyCall(replyService, data, text, request));
	}

}
