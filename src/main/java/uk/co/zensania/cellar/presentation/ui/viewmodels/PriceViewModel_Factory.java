/*
 * Builds PriceViewModel objects for the Dagger graph. create wraps a repository provider, and each
 * get call asks that provider for a repository and hands it to newInstance, which calls the
 * constructor directly.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.PriceRepository;

public final class PriceViewModel_Factory implements Factory<PriceViewModel> {
  private final Provider<PriceRepository> repositoryProvider;

  private PriceViewModel_Factory(Provider<PriceRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public PriceViewModel get() {
    // Returns a new view model on every call. Whether the repository is shared depends on the
    // provider given to create.
    return newInstance(repositoryProvider.get());
  }

  public static PriceViewModel_Factory create(Provider<PriceRepository> repositoryProvider) {
    return new PriceViewModel_Factory(repositoryProvider);
  }

  public static PriceViewModel newInstance(PriceRepository repository) {
    return new PriceViewModel(repository);
  }
}
