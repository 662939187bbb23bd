/*
 * Given the account data emitted upstream, fetches one page of the conversation list between two
 * times through the list service's API holder. The credentials, time bounds and paging values are
 * first packed into a PictureSize and then read back field by field as the call's arguments. The
 * result goes to c with a ResultMapper of code 1 over the same API holder.
 */
package app.inbox.rx;

import account2.AccountData;

import functions.e_2;

import app.inbox2.DetailApiHolder;
import app.parcel2.PictureSize;
import app.search3.ResultMapper;

import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;

public final class GetConversationListFunction implements e_2 {

	public final InboxGetListService service;
	public final long fromTime;
	public final long toTime;
	public final int page;
	public final int pageSize;

	public GetConversationListFunction(InboxGetListService service, long fromTime,
			long toTime, int page, int pageSize) {
		this.service = service;
		this.fromTime = fromTime;
		this.toTime = toTime;
		this.page = page;
		this.pageSize = pageSize;
	}

	@Override
	public Object call(Object o) {
		AccountData data = (AccountData) o;
		// Only this object's fields reach the API call; the object itself is not passed on.
		PictureSize request = new PictureSize(data.customerNumber, data.securityKey, Long.valueOf(fromTime),
				Long.valueOf(toTime), Integer.valueOf(page), pageSize);
		DetailApiHolder apiHolder = service.apiHolder;
		return apiHolder.api.inboxGetConversationList(request.customerNumber, request.securityKey,
				request.fromTime, request.toTime, request.page, request.pageSize)
				.c(new ResultMapper(1, apiHolder));
	}

}
