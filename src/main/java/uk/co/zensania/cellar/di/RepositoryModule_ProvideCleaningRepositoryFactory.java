/*
 * Builds a CleaningRepository for Dagger from a CleaningService and a CleaningDtoMapper. create()
 * captures the two Providers. Each get() resolves both, service first, and hands them to
 * RepositoryModule.INSTANCE.provideCleaningRepository, whose result is checked for null. The
 * factory keeps no repository, so each get() returns whatever the module returns for that call.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.CleaningService;
import uk.co.zensania.cellar.network.model.CleaningDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.CleaningRepository;

public final class RepositoryModule_ProvideCleaningRepositoryFactory implements Factory<CleaningRepository> {
  private final Provider<CleaningService> cleaningServiceProvider;

  private final Provider<CleaningDtoMapper> cleaningDtoMapperProvider;

  private RepositoryModule_ProvideCleaningRepositoryFactory(
      Provider<CleaningService> cleaningServiceProvider,
      Provider<CleaningDtoMapper> cleaningDtoMapperProvider) {
    this.cleaningServiceProvider = cleaningServiceProvider;
    this.cleaningDtoMapperProvider = cleaningDtoMapperProvider;
  }

  @Override
  public CleaningRepository get() {
    return provideCleaningRepository(cleaningServiceProvider.get(), cleaningDtoMapperProvider.get());
  }

  public static RepositoryModule_ProvideCleaningRepositoryFactory create(
      Provider<CleaningService> cleaningServiceProvider,
      Provider<CleaningDtoMapper> cleaningDtoMapperProvider) {
    return new RepositoryModule_ProvideCleaningRepositoryFactory(cleaningServiceProvider, cleaningDtoMapperProvider);
  }

  /**
   * Can be called directly with values that are already resolved. A null return from the module
   * raises NullPointerException.
   */
  public static CleaningRepository provideCleaningRepository(CleaningService cleaningService,
      CleaningDtoMapper cleaningDtoMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideCleaningRepository(cleaningService, cleaningDtoMapper));
  }
}
