/*
 * Builds StockViewModel objects for the Dagger graph from four providers: a StockRepository, an
 * UntappdRepository, a token string and a location id. create stores the providers. Each get call
 * reads all four in constructor order and passes them to newInstance, which calls the constructor
 * directly.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.StockRepository;
import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepository;

public final class StockViewModel_Factory implements Factory<StockViewModel> {
  private final Provider<StockRepository> repositoryProvider;

  private final Provider<UntappdRepository> utRepositoryProvider;

  private final Provider<String> tokenProvider;

  /**
   * Supplies a boxed Integer, which is unboxed into the int parameter of newInstance.
   */
  private final Provider<Integer> locationIdProvider;

  private StockViewModel_Factory(Provider<StockRepository> repositoryProvider,
      Provider<UntappdRepository> utRepositoryProvider, Provider<String> tokenProvider,
      Provider<Integer> locationIdProvider) {
    this.repositoryProvider = repositoryProvider;
    this.utRepositoryProvider = utRepositoryProvider;
    this.tokenProvider = tokenProvider;
    this.locationIdProvider = locationIdProvider;
  }

  @Override
  public StockViewModel get() {
    // Each get yields a new view model. A null from locationIdProvider would throw
    // NullPointerException when it is unboxed to int.
    return newInstance(repositoryProvider.get(), utRepositoryProvider.get(), tokenProvider.get(), locationIdProvider.get());
  }

  public static StockViewModel_Factory create(Provider<StockRepository> repositoryProvider,
      Provider<UntappdRepository> utRepositoryProvider, Provider<String> tokenProvider,
      Provider<Integer> locationIdProvider) {
    return new StockViewModel_Factory(repositoryProvider, utRepositoryProvider, tokenProvider, locationIdProvider);
  }

  public static StockViewModel newInstance(StockRepository repository,
      UntappdRepository utRepository, String token, int locationId) {
    return new StockViewModel(repository, utRepository, token, locationId);
  }
}
