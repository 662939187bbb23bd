/* Stand-in for the consentmanager CMP SDK's Vendor: one vendor of a stored consent (type only). */
package net.consentmanager.sdk.consentlayer.model;

public final class Vendor {
}
