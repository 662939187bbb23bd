package de.teldetec.kleinanzeigen.search.presentation.view.fragment;

import app.rx.c_2;

public final class PriceFilterSubscriber implements c_2 {
    public final AbstractSearchFilterFragment fragment;

    public PriceFilterSubscriber(AbstractSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void b(Object event) {
        AbstractSearchFilterFragment view = this.fragment;
        view.presenter.onPriceFilterChanged(view.editPriceMin.getText().toString(), view.editPriceMax.getText().toString());
    }

    @Override
    public void onError(Throwable e) {
        // Do nothing
    }

    @Override
    public void a() {
        // Do nothing
    }
}
