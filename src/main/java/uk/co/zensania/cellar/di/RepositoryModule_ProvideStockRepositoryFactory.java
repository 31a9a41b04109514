/*
 * Builds a StockRepository for Dagger from six dependencies: a StockService with
 * StockListDtoMapper and StockDtoMapper, a SettingService with SettingDtoMapper, and a
 * VersionsDtoMapper. create() stores one Provider for each dependency. Each get() resolves all six
 * and passes them to RepositoryModule.INSTANCE.provideStockRepository, whose result must be
 * non-null. No instance is kept between calls.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.SettingService;
import uk.co.zensania.cellar.network.StockService;
import uk.co.zensania.cellar.network.model.SettingDtoMapper;
import uk.co.zensania.cellar.network.model.StockDtoMapper;
import uk.co.zensania.cellar.network.model.StockListDtoMapper;
import uk.co.zensania.cellar.network.model.VersionsDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.StockRepository;

public final class RepositoryModule_ProvideStockRepositoryFactory implements Factory<StockRepository> {
  /**
   * Holds one Provider for each parameter of provideStockRepository, so that each get() resolves
   * its dependencies at call time.
   */
  private final Provider<StockService> stockServiceProvider;

  private final Provider<StockListDtoMapper> stockListDtoMapperProvider;

  private final Provider<StockDtoMapper> stockDtoMapperProvider;

  private final Provider<SettingService> settingServiceProvider;

  private final Provider<SettingDtoMapper> settingDtoMapperProvider;

  private final Provider<VersionsDtoMapper> versionsDtoMapperProvider;

  /**
   * Private, so create() is the only way to get an instance. The parameter order is the same here,
   * in create(), in get() and in provideStockRepository, and it must stay aligned.
   */
  private RepositoryModule_ProvideStockRepositoryFactory(
      Provider<StockService> stockServiceProvider,
      Provider<StockListDtoMapper> stockListDtoMapperProvider,
      Provider<StockDtoMapper> stockDtoMapperProvider,
      Provider<SettingService> settingServiceProvider,
      Provider<SettingDtoMapper> settingDtoMapperProvider,
      Provider<VersionsDtoMapper> versionsDtoMapperProvider) {
    this.stockServiceProvider = stockServiceProvider;
    this.stockListDtoMapperProvider = stockListDtoMapperProvider;
    this.stockDtoMapperProvider = stockDtoMapperProvider;
    this.settingServiceProvider = settingServiceProvider;
    this.settingDtoMapperProvider = settingDtoMapperProvider;
    this.versionsDtoMapperProvider = versionsDtoMapperProvider;
  }

  @Override
  public StockRepository get() {
    // All six argument types are distinct, so reordering these arguments would not compile and no
    // dependency can be silently swapped. Evaluation runs left to right, starting with the stock
    // service.
    return provideStockRepository(stockServiceProvider.get(), stockListDtoMapperProvider.get(), stockDtoMapperProvider.get(), settingServiceProvider.get(), settingDtoMapperProvider.get(), versionsDtoMapperProvider.get());
  }

  public static RepositoryModule_ProvideStockRepositoryFactory create(
      Provider<StockService> stockServiceProvider,
      Provider<StockListDtoMapper> stockListDtoMapperProvider,
      Provider<StockDtoMapper> stockDtoMapperProvider,
      Provider<SettingService> settingServiceProvider,
      Provider<SettingDtoMapper> settingDtoMapperProvider,
      Provider<VersionsDtoMapper> versionsDtoMapperProvider) {
    return new RepositoryModule_ProvideStockRepositoryFactory(stockServiceProvider, stockListDtoMapperProvider, stockDtoMapperProvider, settingServiceProvider, settingDtoMapperProvider, versionsDtoMapperProvider);
  }

  /**
   * Entry point for callers that already have resolved values. Throws NullPointerException when
   * the module returns null.
   */
  public static StockRepository provideStockRepository(StockService stockService,
      StockListDtoMapper stockListDtoMapper, StockDtoMapper stockDtoMapper,
      SettingService settingService, SettingDtoMapper settingDtoMapper,
      VersionsDtoMapper versionsDtoMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideStockRepository(stockService, stockListDtoMapper, stockDtoMapper, settingService, settingDtoMapper, versionsDtoMapper));
  }
}
