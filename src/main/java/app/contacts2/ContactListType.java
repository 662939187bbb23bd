/*
 * Type token for a list of ContactItemModel; its type field is used to parse the stored contact
 * list.
 */
package app.contacts2;

import de.teldetec.kleinanzeigen.data.webservice.model.contacts.ContactItemModel;
import types.GenericType;

import java.util.List;

public final class ContactListType extends GenericType<List<ContactItemModel>>
{
}
