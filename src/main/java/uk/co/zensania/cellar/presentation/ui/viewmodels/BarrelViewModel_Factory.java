/*
 * Builds BarrelViewModel objects for the Dagger graph. create wraps a repository provider, and
 * each get call asks that provider for a repository and hands it to newInstance, which calls the
 * constructor directly.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.BarrelRepository;

public final class BarrelViewModel_Factory implements Factory<BarrelViewModel> {
  private final Provider<BarrelRepository> repositoryProvider;

  private BarrelViewModel_Factory(Provider<BarrelRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BarrelViewModel get() {
    // Returns a new view model on every call. Whether the repository is shared depends on the
    // provider given to create.
    return newInstance(repositoryProvider.get());
  }

  public static BarrelViewModel_Factory create(Provider<BarrelRepository> repositoryProvider) {
    return new BarrelViewModel_Factory(repositoryProvider);
  }

  public static BarrelViewModel newInstance(BarrelRepository repository) {
    return new BarrelViewModel(repository);
  }
}
