/*
 * Lets callers set a screen headline and load a URL.
 */
package de.teldetec.kleinanzeigen.addetail.presentation.view;

public interface ImmoscoutWebView {
	void setHeadline(String headline);
	void loadUrl(String url);
}
