/*
 * Subclass of AdvertiseSubmitter that declares no members of its own.
 */
package app.ui.base;

import advertise.presenter.AdvertiseSubmitter;

public final class BaseViewStub extends AdvertiseSubmitter {
}
