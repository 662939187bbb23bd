package app.upsell;

import app.inbox2.ReplyApiHolder;

import conversation.mapping.ConversationMapper;

import de.teldetec.kleinanzeigen.data.webservice.TeldetecJsonApi;

import provider.SessionStore;

import sm.a_2;

public final class UpsellProvider implements a_2 {
	public final int kind;
	public final a_2 first;
	public final a_2 second;

	public UpsellProvider(a_2 _first, a_2 _second, int _kind) {
		this.kind = _kind;
		this.first = _first;
		this.second = _second;
	}

	@Override
	public Object get() {
		int _kind = this.kind;
		a_2 _second = this.second;
		a_2 _first = this.first;
		// Kind 0 expects first to supply a SessionStore and second a TeldetecJsonApi. Every other
		// kind expects TeldetecJsonApi then ConversationMapper. A mismatch throws ClassCastException.
		switch (_kind) {
		case 0:
			Object instance = _first.get();
			Object instance2 = _second.get();
			return new UpsellRepository((SessionStore) instance, (TeldetecJsonApi) instance2);
		default:
			Object instance3 = _first.get();
			Object instance4 = _second.get();
			return new ReplyApiHolder((TeldetecJsonApi) instance3, (ConversationMapper) instance4);
		}
	}
}
