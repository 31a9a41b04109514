/*
 * Builds CleaningViewModel objects for the Dagger graph. create wraps a repository provider, and
 * each get call asks that provider for a repository and hands it to newInstance, which calls the
 * constructor directly.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.CleaningRepository;

public final class CleaningViewModel_Factory implements Factory<CleaningViewModel> {
  private final Provider<CleaningRepository> repositoryProvider;

  private CleaningViewModel_Factory(Provider<CleaningRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CleaningViewModel get() {
    // Returns a new view model on every call. Whether the repository is shared depends on the
    // provider given to create.
    return newInstance(repositoryProvider.get());
  }

  public static CleaningViewModel_Factory create(
      Provider<CleaningRepository> repositoryProvider) {
    return new CleaningViewModel_Factory(repositoryProvider);
  }

  public static CleaningViewModel newInstance(CleaningRepository repository) {
    return new CleaningViewModel(repository);
  }
}
