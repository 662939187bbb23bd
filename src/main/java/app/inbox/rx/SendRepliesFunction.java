/*
 * Given a list of paths emitted upstream, loads the account and maps it with a ReplyRequestMapper
 * for the recipient and text. It then uploads through UploadAttachmentsFunction, passing both the
 * stored attachment paths and the incoming list. The upload and an ha0 observer are combined in a
 * d_2 and handed to b_2.k.
 */
package app.inbox.rx;

import com.google.android.gms.internal.ads.ha0;

import functions.c_2;
import functions.e_2;

import app.messaging.internal.ReplyRequestMapper;

import bp.d_2;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;

import java.util.ArrayList;
import java.util.List;

import app.rx.b_2;

public final class SendRepliesFunction implements e_2 {

	public final InboxSendReplyService service;
	public final String recipientId;
	public final String text;
	public final ArrayList attachmentPaths;
	public final String subject;

	public SendRepliesFunction(InboxSendReplyService service, String recipientId, String text,
			ArrayList attachmentPaths, String subject) {
		this.service = service;
		this.recipientId = recipientId;
		this.text = text;
		this.attachmentPaths = attachmentPaths;
		this.subject = subject;
	}

	@Override
	public Object call(Object o) {
		List paths = (List) o;
		b_2 upload = service.accountRepository.getAccount()
				.e(new ReplyRequestMapper(recipientId, text))
				.c(new UploadAttachmentsFunction(service, attachmentPaths, paths, subject));
		// Only paths from the incoming list are deleted, not attachmentPaths.
		DeleteFilesAction deleteFiles = new DeleteFilesAction(paths);
		c_2.a_2 emptyAction = c_2.a;
		// Deletes the local attachment files once the upload completes
		ha0 observer = new ha0(emptyAction, emptyAction, deleteFiles);
		return b_2.k(new d_2<>(upload, observer));
	}

}
