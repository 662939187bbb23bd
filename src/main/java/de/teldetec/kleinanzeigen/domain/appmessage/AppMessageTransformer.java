/*
 * Converts a web-service app message response into model objects by copying fields level by level:
 * first the message text, then each version, then each version's details. The public transform
 * starts with an empty AppMessageResultModel and fills it only when the response, its result and
 * the message text are all present; otherwise it returns the empty model rather than null. Private
 * overloads, chosen by argument type, handle each nested entity.
 */
package de.teldetec.kleinanzeigen.domain.appmessage;

import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.AppMessageResultEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.DetailEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.GetAppMessageResponse;
import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.MessageTextEntity;
import de.teldetec.kleinanzeigen.data.webservice.entity.appmessage.VersionEntity;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.AppMessageResultModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.DetailModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.MessageTextModel;
import de.teldetec.kleinanzeigen.data.webservice.model.appmessage.VersionModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AppMessageTransformer {

    @Inject
    public AppMessageTransformer() {
    }

    /**
     * The result is non-null in all cases. A response without message text yields an empty model
     * even if it has versions.
     */
    public AppMessageResultModel transform(GetAppMessageResponse getAppMessageResponse) {
        AppMessageResultModel appMessageResult = new AppMessageResultModel();
        if (getAppMessageResponse != null
            && getAppMessageResponse.serviceResult.appMessageResult != null
            && getAppMessageResponse.serviceResult.appMessageResult.getMessageText() != null) {
            AppMessageResultEntity getAppMessageResult = getAppMessageResponse.serviceResult.appMessageResult;

            appMessageResult.setMessageText(transform(getAppMessageResult.getMessageText()));

            // A missing version list leaves the model's versions unset rather than empty, while an
            // empty source list gives an empty model list.
            if (getAppMessageResult.getVersions() != null) {
                // Sized to the source list and filled in the order the entities arrive.
                List<VersionModel> versionModels = new ArrayList<VersionModel>(getAppMessageResult.getVersions().size());
                for (VersionEntity entry : getAppMessageResult.getVersions()) {
                    versionModels.add(transform(entry));
                }
                appMessageResult.setVersions(versionModels);
            }
        }
        return appMessageResult;
    }

    private MessageTextModel transform(MessageTextEntity messageText) {
        MessageTextModel messageTextModel = new MessageTextModel();
        messageTextModel.setText(messageText.getText());
        messageTextModel.setTitle(messageText.getTitle());
        return messageTextModel;
    }

    private VersionModel transform(VersionEntity versionEntity) {
        VersionModel versionModel = new VersionModel();
        versionModel.setVersion(versionEntity.getVersion());
        versionModel.setOrder(versionEntity.getOrder());
        versionModel.setTitle(versionEntity.getTitle());
        // Details follow the same rule as versions: null details stay unset on the model.
        if (versionEntity.getDetails() != null) {
            List<DetailModel> details = new ArrayList<DetailModel>(versionEntity.getDetails().size());
            for(DetailEntity details_entry : versionEntity.getDetails()) {
                details.add(transform(details_entry));
            }
            versionModel.setDetails(details);
        }
        return versionModel;
    }

    /**
     * Innermost step, which copies the order and text of a single detail.
     */
    private DetailModel transform(DetailEntity detailEntity) {
        DetailModel detailModel = new DetailModel();
        detailModel.setOrder(detailEntity.getOrder());
        detailModel.setText(detailEntity.getText());
        return detailModel;
    }

}
