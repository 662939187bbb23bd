/*
 * Names the conversation table and its columns as string constants. Unlike the message table
 * constants it does not extend BaseColumns, and both share the conversation_id column name.
 */
package de.teldetec.kleinanzeigen.data.persistence.model.metadata;

public interface ConversationTableMetaData {
	// table name
	String TABLE_NAME = "conversation";

	// table columns
	String CONVERSATION_ID = "conversation_id";
	String AD_NO = "ad_no";
	String AD_TITLE = "ad_title";
	String AD_STATE = "ad_state";
	String AD_PIC = "ad_pic";
	String CREATED = "created";
	String UPDATED = "updated";
	String TOTAL_MESSAGES = "total_messages";
}
