/*
 * Event carrying the conversation id and notification model of a new inbox message, held in public
 * final fields.
 */
package de.teldetec.kleinanzeigen.event;

import de.teldetec.kleinanzeigen.notifications.NotificationModel;

public class NewMessageInboxEvent {

    public final String conversationId;
    public final NotificationModel notificationModel;

    public NewMessageInboxEvent(String conversationId, NotificationModel notificationModel) {
        this.conversationId = conversationId;
        this.notificationModel = notificationModel;
    }

}
