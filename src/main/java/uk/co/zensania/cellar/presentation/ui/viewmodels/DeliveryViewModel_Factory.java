/*
 * Builds DeliveryViewModel objects for the Dagger graph. create wraps a repository provider, and
 * each get call asks that provider for a repository and hands it to newInstance, which calls the
 * constructor directly.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.DeliveryRepository;

public final class DeliveryViewModel_Factory implements Factory<DeliveryViewModel> {
  private final Provider<DeliveryRepository> repositoryProvider;

  private DeliveryViewModel_Factory(Provider<DeliveryRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DeliveryViewModel get() {
    // Returns a new view model on every call. Whether the repository is shared depends on the
    // provider given to create.
    return newInstance(repositoryProvider.get());
  }

  public static DeliveryViewModel_Factory create(
      Provider<DeliveryRepository> repositoryProvider) {
    return new DeliveryViewModel_Factory(repositoryProvider);
  }

  public static DeliveryViewModel newInstance(DeliveryRepository repository) {
    return new DeliveryViewModel(repository);
  }
}
