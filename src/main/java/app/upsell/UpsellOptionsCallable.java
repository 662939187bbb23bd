/*
 * Deferred call that requests upsell options for an ad and category from the repository's API. It
 * then passes the result to c with an IndexedFunction built from 4 and the repository.
 */
package app.upsell;

import functions.d_2;

import functions.IndexedFunction;

public final class UpsellOptionsCallable implements d_2 {
	public final UpsellRepository repository;
	public final String adId;
	public final String categoryId;

	public UpsellOptionsCallable(UpsellRepository _repository, String _adId, String _categoryId) {
		this.repository = _repository;
		this.adId = _adId;
		this.categoryId = _categoryId;
	}

	@Override
	public Object call() {
		UpsellRepository _repository = this.repository;
		String _adId = this.adId;
		String _categoryId = this.categoryId;
		IndexedFunction batteryStatusParcelIndexedFunction = new IndexedFunction(4, _repository);
		return _repository.api.upsellOptions(_adId, _categoryId, 0).c(batteryStatusParcelIndexedFunction);
	}
}
