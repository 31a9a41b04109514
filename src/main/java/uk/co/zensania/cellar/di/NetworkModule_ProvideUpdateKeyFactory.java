/*
 * Hands Dagger the String from NetworkModule.INSTANCE.provideUpdateKey(). Both get() and the
 * static method call the module again on every use, and nothing is cached.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_ProvideUpdateKeyFactory implements Factory<String> {
  @Override
  public String get() {
    return provideUpdateKey();
  }

  public static NetworkModule_ProvideUpdateKeyFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provideUpdateKey() {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUpdateKey());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideUpdateKeyFactory INSTANCE = new NetworkModule_ProvideUpdateKeyFactory();
  }
}
