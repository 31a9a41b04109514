/*
 * Builds a PriceRepository for Dagger from a PriceService and a PriceDtoMapper. create() keeps
 * both Providers. Each get() resolves them, service first, and gives them to
 * RepositoryModule.INSTANCE.providePriceRepository. The result must be non-null, and no instance
 * is held between calls.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.PriceService;
import uk.co.zensania.cellar.network.model.PriceDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.PriceRepository;

public final class RepositoryModule_ProvidePriceRepositoryFactory implements Factory<PriceRepository> {
  private final Provider<PriceService> priceServiceProvider;

  private final Provider<PriceDtoMapper> priceDtoMapperProvider;

  private RepositoryModule_ProvidePriceRepositoryFactory(
      Provider<PriceService> priceServiceProvider,
      Provider<PriceDtoMapper> priceDtoMapperProvider) {
    this.priceServiceProvider = priceServiceProvider;
    this.priceDtoMapperProvider = priceDtoMapperProvider;
  }

  @Override
  public PriceRepository get() {
    return providePriceRepository(priceServiceProvider.get(), priceDtoMapperProvider.get());
  }

  public static RepositoryModule_ProvidePriceRepositoryFactory create(
      Provider<PriceService> priceServiceProvider,
      Provider<PriceDtoMapper> priceDtoMapperProvider) {
    return new RepositoryModule_ProvidePriceRepositoryFactory(priceServiceProvider, priceDtoMapperProvider);
  }

  /**
   * Can be called directly without Providers. Throws NullPointerException if the module returns
   * null.
   */
  public static PriceRepository providePriceRepository(PriceService priceService,
      PriceDtoMapper priceDtoMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providePriceRepository(priceService, priceDtoMapper));
  }
}
