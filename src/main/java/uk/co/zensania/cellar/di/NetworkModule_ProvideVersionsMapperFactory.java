/*
 * Supplies a VersionsDtoMapper to Dagger by delegating to
 * NetworkModule.INSTANCE.provideVersionsMapper(). The factory has no fields, so one shared
 * instance serves every caller. Each get() asks the module again, so whether callers share a
 * mapper is up to the module.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.zensania.cellar.network.model.VersionsDtoMapper;

public final class NetworkModule_ProvideVersionsMapperFactory implements Factory<VersionsDtoMapper> {
  @Override
  public VersionsDtoMapper get() {
    return provideVersionsMapper();
  }

  public static NetworkModule_ProvideVersionsMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VersionsDtoMapper provideVersionsMapper() {
    // A null from the module becomes a NullPointerException here instead of being injected
    // downstream.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideVersionsMapper());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideVersionsMapperFactory INSTANCE = new NetworkModule_ProvideVersionsMapperFactory();
  }
}
