/*
 * Holds one message's ids, text, time, flags, parties and attachments, and carries them as a
 * Parcelable. writeToParcel and the Parcel constructor walk the fields in the same fixed order:
 * id, text, extended text, created, three flag bytes, four party strings, then the attachment
 * list. A new field must be added at the same place on both sides, or every later field is read
 * from the wrong bytes.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a conversation. The text is a CharSequence, so the phone number spans that
 * ConversationDetailTransformer adds survive parcelling.
 */
@SuppressWarnings("unused")
public class MessageModel implements Parcelable {
    private String messageId;
    /**
     * Read back through TextUtils.CHAR_SEQUENCE_CREATOR as a new object, so text should be
     * compared by content, not by identity.
     */
    private CharSequence text;
    private String extendedText;
    /**
     * Kept as a raw long; this class applies no unit or time zone.
     */
    private long created;
    private boolean isFromMe;
    /**
     * Set and parcelled, but this class has no getter for it.
     */
    private boolean isRead;
    private boolean isSystemMessage;
    private String sender;
    private String senderId;
    private String recipient;
    private String recipientId;
    private List<AttachmentModel> attachmentList;

    public MessageModel() {
        // Empty by default, so getAttachmentList returns null only after setAttachmentList(null)
        // or when a null list was parcelled.
        attachmentList = new ArrayList<>(0);
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public CharSequence getText() {
        return text;
    }

    public void setText(CharSequence text) {
        this.text = text;
    }

    public String getExtendedText() {
        return extendedText;
    }

    public void setExtendedText(String extendedText) {
        this.extendedText = extendedText;
    }

    public long getCreated() {
        return created;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public boolean isFromMe() {
        return isFromMe;
    }

    public void setIsFromMe(boolean isFromMe) {
        this.isFromMe = isFromMe;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isSystemMessage() {
        return isSystemMessage;
    }

    public void setIsSystemMessage(boolean isSystemMessage) {
        this.isSystemMessage = isSystemMessage;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setRecipient(String recipient) {
        this.recipient = recipient;
    }

    public void setRecipientId(String recipientId) {
        this.recipientId = recipientId;
    }

    public List<AttachmentModel> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(List<AttachmentModel> attachmentList) {
        this.attachmentList = attachmentList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.messageId);
        TextUtils.writeToParcel(this.text, dest, flags);
        dest.writeString(this.extendedText);
        dest.writeLong(this.created);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isFromMe ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRead ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSystemMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.sender);
        dest.writeString(this.senderId);
        dest.writeString(this.recipient);
        dest.writeString(this.recipientId);
        dest.writeTypedList(this.attachmentList);
    }

    protected MessageModel(Parcel in) {
        this.messageId = in.readString();
        // Must consume exactly what TextUtils.writeToParcel wrote, including for a null text, so
        // the strings after it line up.
        this.text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        this.extendedText = in.readString();
        this.created = in.readLong();
        this.isFromMe = in.readByte() != 0;
        this.isRead = in.readByte() != 0;
        this.isSystemMessage = in.readByte() != 0;
        this.sender = in.readString();
        this.senderId = in.readString();
        this.recipient = in.readString();
        this.recipientId = in.readString();
        // AttachmentModel.CREATOR rebuilds each attachment that writeTypedList wrote; a list
        // written as null comes back as null.
        this.attachmentList = in.createTypedArrayList(AttachmentModel.CREATOR);
    }

    /**
     * Looked up by name by the platform when unparcelling.
     */
    public static final Parcelable.Creator<MessageModel> CREATOR = new Parcelable.Creator<MessageModel>() {
        @Override
        public MessageModel createFromParcel(Parcel source) {
            return new MessageModel(source);
        }

        @Override
        public MessageModel[] newArray(int size) {
            return new MessageModel[size];
        }
    };
}
