/*
 * Declares the inbox injection component: it is built on an ApplicationComponent whose exposed
 * objects supply its bindings, and offers one inject method per inbox fragment, gallery page and
 * service type that needs fields set.
 */
package de.teldetec.kleinanzeigen.inbox.presentation.component;

import dagger.Component;

import de.teldetec.kleinanzeigen.ApplicationComponent;
import de.teldetec.kleinanzeigen.inbox.InboxScope;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxBlockConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxDeleteConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetConversationService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxGetListService;
import de.teldetec.kleinanzeigen.inbox.domain.service.InboxSendReplyService;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxConversationFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxImageGridFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxListFragment;
import de.teldetec.kleinanzeigen.inbox.presentation.view.fragment.InboxSendImageFragment;
import de.teldetec.kleinanzeigen.ui.fragment.AbstractInboxGalleryFragment;
import de.teldetec.kleinanzeigen.ui.view.InboxGalleryPage;

/**
 * Scope for bindings held once per component instance; in DaggerInboxComponent the list,
 * conversation, gallery and send-image presenters are kept this way through DoubleCheck.
 */
@InboxScope
@Component(dependencies = ApplicationComponent.class)
public interface InboxComponent {
  void inject(InboxListFragment fragment);
  void inject(InboxConversationFragment fragment);
  /**
   * Accepted for InboxGalleryPage, but the implementation sets nothing on it.
   */
  void inject(InboxGalleryPage page);
  void inject(InboxSendImageFragment fragment);
  void inject(InboxImageGridFragment fragment);
  void inject(AbstractInboxGalleryFragment fragment);
  void inject(InboxGetListService service);
  void inject(InboxSendReplyService service);
  void inject(InboxBlockConversationService service);
  void inject(InboxDeleteConversationService service);
  void inject(InboxGetConversationService service);
}
