/*
 * Supplies a WhatsNextDtoMapper to Dagger through NetworkModule.INSTANCE.provideWhatsNextMapper().
 * One stateless instance, reached through create(), serves all callers, and every get() goes back
 * to the module.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.zensania.cellar.network.model.WhatsNextDtoMapper;

public final class NetworkModule_ProvideWhatsNextMapperFactory implements Factory<WhatsNextDtoMapper> {
  @Override
  public WhatsNextDtoMapper get() {
    return provideWhatsNextMapper();
  }

  public static NetworkModule_ProvideWhatsNextMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WhatsNextDtoMapper provideWhatsNextMapper() {
    // Throws NullPointerException when the module returns null, so dependents never receive a null
    // mapper.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWhatsNextMapper());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideWhatsNextMapperFactory INSTANCE = new NetworkModule_ProvideWhatsNextMapperFactory();
  }
}
