/*
 * Names the conversationMessage table and its columns as string constants. Extending BaseColumns
 * adds the standard _id and _count column names to the set.
 */
package de.teldetec.kleinanzeigen.data.persistence.model.metadata;

import android.provider.BaseColumns;

public interface ConversationMessageTableMetaData extends BaseColumns {
	// table name
	String TABLE_NAME = "conversationMessage";

	// table columns
	String CONVERSATION_ID = "conversation_id";
	String MESSAGE_ID = "message_id";
	String IS_FROM_ME = "is_from_me";
	String CREATED = "created";
	String TEXT = "text";
	String IS_READ = "is_read";
	String SENDER_ID = "sender_id";
	String SENDER = "sender";
	String RECIPIENT_ID = "recipient_id";
	String RECIPIENT = "recipient";
	String HAS_ATTACHMENTS = "has_attachments";
}
