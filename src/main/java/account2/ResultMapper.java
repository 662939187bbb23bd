/*
 * Function whose behavior is picked by kind at construction. Kind 0 returns a bare AccountData and
 * therefore fits a map step, as in LoginUseCase. Any other kind returns an ApiCall, either a value
 * or an error, and so has to be unwrapped by the caller. The message branch copies the server's
 * header, contents and labels into parcelable objects and leaves fields unset wherever the
 * response has nulls.
 */
package account2;

import account.AuthenticateResponse;
import app.function.ValueFunction;
import app.response.AppMessageResult;
import app.response.MessageContent;
import app.response.MessageHeader;
import app.response.ServiceResponse;
import app.response.TitledText;
import app.result.ResultException;
import app.rx.ApiCall;
import app.rx.ValueCall;
import models.ParcelableEntry;
import models.ParcelableGroup;
import models.ParcelableLabel;
import models.ParcelablePair;

import java.util.ArrayList;

/**
 * Maps an authentication response onto {@link AccountData} (kind 0) or an app message response onto a
 * {@link ParcelableGroup} (any other kind).
 */
public final class ResultMapper implements ValueFunction {

	/**
	 * Selects the branch: 0 for authentication, any other value for messages.
	 */
	public final int kind;

	// The AccountData for kind 0, otherwise the message repository
	@SuppressWarnings("FieldCanBeLocal")
	public final Object dependency;

	public ResultMapper(int kind, Object dependency) {
		this.kind = kind;
		this.dependency = dependency;
	}

	@Override
	public Object call(Object value) {
		switch (this.kind) {
			case 0: {
				AuthenticateResponse response = (AuthenticateResponse) value;
				AccountData dependency = (AccountData) this.dependency;
				AccountData accountData = dependency;
				// The cusNo comes from the response and the other three fields from the stored
				// data. A null serviceResult or authenticateResult throws NullPointerException.
				return new AccountData(response.serviceResult.authenticateResult.cusNo, accountData.elmId, accountData.securityKey, accountData.deviceId);
			}
			default: {
				ServiceResponse response = (ServiceResponse) value;
				ApiCall result;
				// Both the status and the result must be present. Otherwise the whole response is
				// wrapped in a ResultException.
				if (response.isStatusOk() && response.hasResult()) {
					ParcelableGroup group = new ParcelableGroup();
					AppMessageResult appMessageResult = response.serviceResult.appMessageResult;
					// A missing result or header still gives a success, holding an empty group
					// with no header and no entries.
					if (appMessageResult != null && appMessageResult.getHeader() != null) {
						AppMessageResult messageResult = response.serviceResult.appMessageResult;
						MessageHeader header = messageResult.getHeader();
						ParcelablePair pair = new ParcelablePair();
						pair.text = header.getText();
						pair.title = header.getTitle();
						group.header = pair;
						// Null contents leave entries unset rather than an empty list. For
						// example, two contents where the first has three labels give two entries,
						// and only the first has a three-label list.
						if (messageResult.getContents() != null) {
							ArrayList<ParcelableEntry> entries = new ArrayList<>(messageResult.getContents().size());
							for (MessageContent content : messageResult.getContents()) {
								ParcelableEntry entry = new ParcelableEntry();
								entry.id = content.getId();
								entry.title = content.getTitle();
								entry.text = content.getText();
								// Null labels leave entry.labels unset instead of creating an
								// empty list.
								if (content.getLabels() != null) {
									ArrayList<ParcelableLabel> labels = new ArrayList<>(content.getLabels().size());
									for (TitledText titledText : content.getLabels()) {
										ParcelableLabel label = new ParcelableLabel();
										label.title = titledText.getTitle();
										label.text = titledText.getText();
										labels.add(label);
									}
									entry.labels = labels;
								}
								entries.add(entry);
							}
							group.entries = entries;
						}
					}
					// The group is returned even if it is partly or fully empty.
					result = new ValueCall<ParcelableGroup>(group);
				} else {
					result = ApiCall.error(new ResultException(response));
				}
				return result;
			}
		}
	}
}
