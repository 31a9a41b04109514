/*
 * Builds a BarrelRepository for Dagger from five dependencies: two services and three DTO mappers.
 * create() stores five Providers. Each get() pulls one value from every Provider, in the order
 * barrel service, rack service, on-site mapper, rack mapper, on-site details mapper, and passes
 * them to RepositoryModule.INSTANCE.provideBarrelRepository. Nothing is cached here, so any reuse
 * of instances has to come from the Providers passed in or from the module.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.BarrelService;
import uk.co.zensania.cellar.network.RackService;
import uk.co.zensania.cellar.network.model.OnSiteDetailsDtoMapper;
import uk.co.zensania.cellar.network.model.OnSiteDtoMapper;
import uk.co.zensania.cellar.network.model.RackDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.BarrelRepository;

public final class RepositoryModule_ProvideBarrelRepositoryFactory implements Factory<BarrelRepository> {
  /**
   * Providers are kept instead of values, so dependencies are resolved on each get() and not when
   * the factory is built.
   */
  private final Provider<BarrelService> barrelServiceProvider;

  private final Provider<RackService> rackServiceProvider;

  private final Provider<OnSiteDtoMapper> onSiteDtoMapperProvider;

  private final Provider<RackDtoMapper> rackDtoMapperProvider;

  private final Provider<OnSiteDetailsDtoMapper> onSiteDetailsMapperProvider;

  /**
   * Private, so instances come only from create(). The Providers are stored as given, with no null
   * check here.
   */
  private RepositoryModule_ProvideBarrelRepositoryFactory(
      Provider<BarrelService> barrelServiceProvider,
      Provider<RackService> rackServiceProvider, Provider<OnSiteDtoMapper> onSiteDtoMapperProvider,
      Provider<RackDtoMapper> rackDtoMapperProvider,
      Provider<OnSiteDetailsDtoMapper> onSiteDetailsMapperProvider) {
    this.barrelServiceProvider = barrelServiceProvider;
    this.rackServiceProvider = rackServiceProvider;
    this.onSiteDtoMapperProvider = onSiteDtoMapperProvider;
    this.rackDtoMapperProvider = rackDtoMapperProvider;
    this.onSiteDetailsMapperProvider = onSiteDetailsMapperProvider;
  }

  @Override
  public BarrelRepository get() {
    // The five argument types all differ, so swapping two of them would fail to compile instead of
    // misrouting a dependency. The arguments are evaluated left to right, and a Provider that
    // throws stops the build before the module runs.
    return provideBarrelRepository(barrelServiceProvider.get(), rackServiceProvider.get(), onSiteDtoMapperProvider.get(), rackDtoMapperProvider.get(), onSiteDetailsMapperProvider.get());
  }

  public static RepositoryModule_ProvideBarrelRepositoryFactory create(
      Provider<BarrelService> barrelServiceProvider,
      Provider<RackService> rackServiceProvider, Provider<OnSiteDtoMapper> onSiteDtoMapperProvider,
      Provider<RackDtoMapper> rackDtoMapperProvider,
      Provider<OnSiteDetailsDtoMapper> onSiteDetailsMapperProvider) {
    return new RepositoryModule_ProvideBarrelRepositoryFactory(barrelServiceProvider, rackServiceProvider, onSiteDtoMapperProvider, rackDtoMapperProvider, onSiteDetailsMapperProvider);
  }

  /**
   * Lets callers that already hold resolved values skip the Providers. Throws NullPointerException
   * if the module returns null.
   */
  public static BarrelRepository provideBarrelRepository(BarrelService barrelService,
      RackService rackService, OnSiteDtoMapper onSiteDtoMapper, RackDtoMapper rackDtoMapper,
      OnSiteDetailsDtoMapper onSiteDetailsMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideBarrelRepository(barrelService, rackService, onSiteDtoMapper, rackDtoMapper, onSiteDetailsMapper));
  }
}
