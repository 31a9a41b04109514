/*
 * Builds a WhatsNextRepository for Dagger from a WhatsNextService and a WhatsNextDtoMapper.
 * create() stores both Providers. Each get() resolves the service and then the mapper, and passes
 * them to RepositoryModule.INSTANCE.provideWhatsNextRepository. A null result is rejected, and the
 * factory holds no repository of its own.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import uk.co.zensania.cellar.network.WhatsNextService;
import uk.co.zensania.cellar.network.model.WhatsNextDtoMapper;
import uk.co.zensania.cellar.presentation.ui.repositories.WhatsNextRepository;

public final class RepositoryModule_ProvideWhatsNextRepositoryFactory implements Factory<WhatsNextRepository> {
  private final Provider<WhatsNextService> whatsNextServiceProvider;

  private final Provider<WhatsNextDtoMapper> whatsNextDtoMapperProvider;

  private RepositoryModule_ProvideWhatsNextRepositoryFactory(
      Provider<WhatsNextService> whatsNextServiceProvider,
      Provider<WhatsNextDtoMapper> whatsNextDtoMapperProvider) {
    this.whatsNextServiceProvider = whatsNextServiceProvider;
    this.whatsNextDtoMapperProvider = whatsNextDtoMapperProvider;
  }

  @Override
  public WhatsNextRepository get() {
    return provideWhatsNextRepository(whatsNextServiceProvider.get(), whatsNextDtoMapperProvider.get());
  }

  public static RepositoryModule_ProvideWhatsNextRepositoryFactory create(
      Provider<WhatsNextService> whatsNextServiceProvider,
      Provider<WhatsNextDtoMapper> whatsNextDtoMapperProvider) {
    return new RepositoryModule_ProvideWhatsNextRepositoryFactory(whatsNextServiceProvider, whatsNextDtoMapperProvider);
  }

  /**
   * Can be called directly when both values are already at hand. Throws NullPointerException if
   * the module returns null.
   */
  public static WhatsNextRepository provideWhatsNextRepository(WhatsNextService whatsNextService,
      WhatsNextDtoMapper whatsNextDtoMapper) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideWhatsNextRepository(whatsNextService, whatsNextDtoMapper));
  }
}
