/*
 * Builds a DeliveryRepository for Dagger from a DeliveryService and a DeliveryDtoMapper. create()
 * stores their Providers. Each get() resolves the service, then the mapper, and passes both to
 * RepositoryModule.INSTANCE.provideDeliveryRepository. The factory caches nothing, so repeated
 * get() calls reuse an instance only if the module or the Providers do.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.DeliveryService;
import uk.co.zensania.cellar.network.model.DeliveryDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.DeliveryRepository;

public final class RepositoryModule_ProvideDeliveryRepositoryFactory implements Factory<DeliveryRepository> {
  private final Provider<DeliveryService> deliveryServiceProvider;

  private final Provider<DeliveryDtoMapper> deliveryDtoMapperProvider;

  private RepositoryModule_ProvideDeliveryRepositoryFactory(
      Provider<DeliveryService> deliveryServiceProvider,
      Provider<DeliveryDtoMapper> deliveryDtoMapperProvider) {
    this.deliveryServiceProvider = deliveryServiceProvider;
    this.deliveryDtoMapperProvider = deliveryDtoMapperProvider;
  }

  @Override
  public DeliveryRepository get() {
    return provideDeliveryRepository(deliveryServiceProvider.get(), deliveryDtoMapperProvider.get());
  }

  public static RepositoryModule_ProvideDeliveryRepositoryFactory create(
      Provider<DeliveryService> deliveryServiceProvider,
      Provider<DeliveryDtoMapper> deliveryDtoMapperProvider) {
    return new RepositoryModule_ProvideDeliveryRepositoryFactory(deliveryServiceProvider, deliveryDtoMapperProvider);
  }

  /**
   * Can be called directly with values that are already resolved. A null return from the module
   * becomes a NullPointerException.
   */
  public static DeliveryRepository provideDeliveryRepository(DeliveryService deliveryService,
      DeliveryDtoMapper deliveryDtoMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideDeliveryRepository(deliveryService, deliveryDtoMapper));
  }
}
