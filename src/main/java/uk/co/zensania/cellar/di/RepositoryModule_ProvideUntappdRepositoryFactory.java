/*
 * Builds an UntappdRepository for Dagger from an UntappdService, a CansService and five mappers:
 * ItemDtoMapper, LocationDtoMapper, MenuDtoMapper and SectionDtoMapper from the untappd model
 * package, plus CansDtoMapper. create() stores seven Providers. Each get() resolves all seven in
 * declaration order and hands them to RepositoryModule.INSTANCE.provideUntappdRepository,
 * rejecting a null result. The factory keeps no repository between calls.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.CansService;
import uk.co.zensania.cellar.network.UntappdService;
import uk.co.zensania.cellar.network.model.CansDtoMapper;
import uk.co.zensania.cellar.network.model.untappd.ItemDtoMapper;
import uk.co.zensania.cellar.network.model.untappd.LocationDtoMapper;
import uk.co.zensania.cellar.network.model.untappd.MenuDtoMapper;
import uk.co.zensania.cellar.network.model.untappd.SectionDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepository;

public final class RepositoryModule_ProvideUntappdRepositoryFactory implements Factory<UntappdRepository> {
  /**
   * Each Provider maps to one parameter of provideUntappdRepository. They are held unresolved so
   * that every get() fetches current values.
   */
  private final Provider<UntappdService> untappdServiceProvider;

  private final Provider<CansService> cansServiceProvider;

  private final Provider<ItemDtoMapper> itemDtoMapperProvider;

  private final Provider<LocationDtoMapper> locationDtoMapperProvider;

  private final Provider<MenuDtoMapper> menuDtoMapperProvider;

  private final Provider<SectionDtoMapper> sectionDtoMapperProvider;

  private final Provider<CansDtoMapper> cansDtoMapperProvider;

  /**
   * Private, so instances come only from create(). The seven parameters keep the same order as the
   * fields and as the module method.
   */
  private RepositoryModule_ProvideUntappdRepositoryFactory(
      Provider<UntappdService> untappdServiceProvider, Provider<CansService> cansServiceProvider,
      Provider<ItemDtoMapper> itemDtoMapperProvider,
      Provider<LocationDtoMapper> locationDtoMapperProvider,
      Provider<MenuDtoMapper> menuDtoMapperProvider,
      Provider<SectionDtoMapper> sectionDtoMapperProvider,
      Provider<CansDtoMapper> cansDtoMapperProvider) {
    this.untappdServiceProvider = untappdServiceProvider;
    this.cansServiceProvider = cansServiceProvider;
    this.itemDtoMapperProvider = itemDtoMapperProvider;
    this.locationDtoMapperProvider = locationDtoMapperProvider;
    this.menuDtoMapperProvider = menuDtoMapperProvider;
    this.sectionDtoMapperProvider = sectionDtoMapperProvider;
    this.cansDtoMapperProvider = cansDtoMapperProvider;
  }

  @Override
  public UntappdRepository get() {
    // All seven values are fetched before the module is called, so a Provider that throws stops
    // the build before provideUntappdRepository runs. The untappd service is resolved first.
    return provideUntappdRepository(untappdServiceProvider.get(), cansServiceProvider.get(), itemDtoMapperProvider.get(), locationDtoMapperProvider.get(), menuDtoMapperProvider.get(), sectionDtoMapperProvider.get(), cansDtoMapperProvider.get());
  }

  public static RepositoryModule_ProvideUntappdRepositoryFactory create(
      Provider<UntappdService> untappdServiceProvider, Provider<CansService> cansServiceProvider,
      Provider<ItemDtoMapper> itemDtoMapperProvider,
      Provider<LocationDtoMapper> locationDtoMapperProvider,
      Provider<MenuDtoMapper> menuDtoMapperProvider,
      Provider<SectionDtoMapper> sectionDtoMapperProvider,
      Provider<CansDtoMapper> cansDtoMapperProvider) {
    return new RepositoryModule_ProvideUntappdRepositoryFactory(untappdServiceProvider, cansServiceProvider, itemDtoMapperProvider, locationDtoMapperProvider, menuDtoMapperProvider, sectionDtoMapperProvider, cansDtoMapperProvider);
  }

  /**
   * Lets callers with resolved values bypass the Providers. Throws NullPointerException if the
   * module returns null.
   */
  public static UntappdRepository provideUntappdRepository(UntappdService untappdService,
      CansService cansService, ItemDtoMapper itemDtoMapper, LocationDtoMapper locationDtoMapper,
      MenuDtoMapper menuDtoMapper, SectionDtoMapper sectionDtoMapper,
      CansDtoMapper cansDtoMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUntappdRepository(untappdService, cansService, itemDtoMapper, locationDtoMapper, menuDtoMapper, sectionDtoMapper, cansDtoMapper));
  }
}
