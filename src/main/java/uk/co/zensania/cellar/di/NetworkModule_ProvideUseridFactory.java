/*
 * Hands Dagger the String from NetworkModule.INSTANCE.provideUserid(). The factory holds no state,
 * so one shared instance calls the module again on every get().
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUseridFactory implements Factory<String> {
  @Override
  public String get() {
    return provideUserid();
  }

  public static NetworkModule_ProvideUseridFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideUserid() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserid());
  }

  /**
   * Lazy holder: the JVM builds INSTANCE once, on the first create(), under its
   * class-initialisation lock.
   */
  private static final class InstanceHolder {
    static final NetworkModule_ProvideUseridFactory INSTANCE = new NetworkModule_ProvideUseridFactory();
  }
}
