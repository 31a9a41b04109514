/*
 * Builds UntappdViewModel objects for the Dagger graph from a repository, a token string and a
 * location id provider. Each get call reads the three providers in constructor order and passes
 * the values to newInstance, which calls the constructor directly.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepository;

public final class UntappdViewModel_Factory implements Factory<UntappdViewModel> {
  private final Provider<UntappdRepository> repositoryProvider;

  private final Provider<String> tokenProvider;

  private final Provider<Integer> locationIdProvider;

  private UntappdViewModel_Factory(Provider<UntappdRepository> repositoryProvider,
      Provider<String> tokenProvider, Provider<Integer> locationIdProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenProvider = tokenProvider;
    this.locationIdProvider = locationIdProvider;
  }

  @Override
  public UntappdViewModel get() {
    // Returns a new view model every call. A null location id from its provider would throw
    // NullPointerException when it is unboxed into newInstance's int parameter.
    return newInstance(repositoryProvider.get(), tokenProvider.get(), locationIdProvider.get());
  }

  public static UntappdViewModel_Factory create(Provider<UntappdRepository> repositoryProvider,
      Provider<String> tokenProvider, Provider<Integer> locationIdProvider) {
    return new UntappdViewModel_Factory(repositoryProvider, tokenProvider, locationIdProvider);
  }

  public static UntappdViewModel newInstance(UntappdRepository repository, String token,
      int locationId) {
    return new UntappdViewModel(repository, token, locationId);
  }
}
