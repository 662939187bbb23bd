package de.teldetec.kleinanzeigen.search.domain.usecase;

import android.content.ContentUris;
import android.content.Context;

import de.teldetec.kleinanzeigen.data.persistence.TeldetecProvider;
import de.teldetec.kleinanzeigen.data.persistence.model.SavedSearchModel;
import de.teldetec.kleinanzeigen.search.domain.usecase.exception.SearchNotFoundException;
import de.teldetec.kleinanzeigen.search.presentation.model.LastSearchModel;

import javax.inject.Inject;

import rx.Observable;

/**
 * This class provides the functionality to write a last search row to the content provider.
 */
public class StoreLastSearchUseCase {

  private final Context context;
  private final GetLastSearchesUseCase getLastSearchesUseCase;
  private final DeleteLastSearchUseCase deleteLastSearchUseCase;

  @Inject
  public StoreLastSearchUseCase(final Context context, final GetLastSearchesUseCase getLastSearchesUseCase,
      final DeleteLastSearchUseCase deleteLastSearchUseCase) {
    this.context = context;
    this.getLastSearchesUseCase = getLastSearchesUseCase;
    this.deleteLastSearchUseCase = deleteLastSearchUseCase;
  }

  /**
   * Writes a {@link LastSearchModel} to the content provider and returns the last inserted <code>_id</code>.
   *
   * @param search the {@link LastSearchModel}.
   * @return an {@link Observable} with the last <code>_id</code>.
   */
  public Observable<Long> writeLastSearch(final LastSearchModel search) {

    // Removing any row with the same query first means a repeated search replaces its old entry
    // rather than adding a duplicate.
    return deleteLastSearchUseCase.deleteLastSearch(search.getQuery())
        .flatMap(rowsAffected -> {
          // A row was just removed, so the list has already shrunk and no eviction is needed
          // before the insert.
          if (rowsAffected >= 1) {
            // Observable.just takes an already computed value, so the insert runs here, inside the
            // flatMap callback, on the thread that emits the delete result.
            return Observable.just(storeSearch(search));
          } else {
            return getLastSearchesUseCase.getLastSearchesCount()
                .flatMap(count -> {
                  // Only a count of exactly five evicts the oldest row before the insert; any
                  // other count inserts directly.
                  if (count == 5) {
                    return deleteLastSearchUseCase.deleteOldestLastSearch()
                        .map(affectedRows -> storeSearch(search));
                  } else {
                    return Observable.just(storeSearch(search));
                  }
                });
          }
        });
  }

  /**
   * Copy the instance of {@link SavedSearchModel} to {@link LastSearchModel} and store it.
   *
   * @param search The {@link SavedSearchModel} to copy and store.
   * @return An {@link Observable} with the last ID if stored successfully.
   */
  public Observable<Long> copySearchToLastSearches(final SavedSearchModel search) {

    // defer postpones the copy until subscription, so an exception thrown while copying is
    // delivered as onError.
    return Observable.defer(() -> Observable.just(copySearch(search)))
        .flatMap(lastSearch -> {
          // A null copy is reported as SearchNotFoundException and nothing is written.
          if (lastSearch != null) {
            return writeLastSearch(lastSearch);
          } else {
            return Observable.error(new SearchNotFoundException());
          }
        });
  }

  /**
   * The numeric location ids become strings via String.valueOf, and the image-only flag is always
   * false whatever the saved search holds.
   */
  private LastSearchModel copySearch(final SavedSearchModel search) {

    return new LastSearchModel.Builder()
        .query(search.getQuery())
        .vtLat(search.getVtlat())
        .vtLon(search.getVtlon())
        .cityId(String.valueOf(search.getCityId()))
        .zipCodeId(String.valueOf(search.getZipcodeId()))
        .suburbId(String.valueOf(search.getSuburbId()))
        .cityName(search.getCityName())
        .zipCode(search.getZipcode())
        .suburbName(search.getSuburbName())
        .radius(search.getRadius())
        .category(search.getCategoryname())
        .categoryId(search.getCategoryid())
        .isFree(search.isFreeOnly())
        .minPrice(search.getMinprice())
        .maxPrice(search.getMaxprice())
        .adType(search.getAdType())
        .customerType(search.getCustomerType())
        .sorting(search.getSorting())
        .isOnlyAdsWithImages(false)
        .build();
  }

  /**
   * The insert is synchronous, and the returned id is parsed from the last path segment of the URI
   * the provider returns.
   */
  private long storeSearch(final LastSearchModel search) {
    return ContentUris.parseId(context.getContentResolver().insert(TeldetecProvider.CONTENT_URI_LAST_SEARCHES,
        search.asContentValues()));
  }
}
