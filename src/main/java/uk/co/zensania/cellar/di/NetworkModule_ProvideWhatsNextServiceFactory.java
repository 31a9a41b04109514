/*
 * Supplies a WhatsNextService to Dagger from NetworkModule.INSTANCE.provideWhatsNextService(). The
 * factory holds no state, so every get() asks the module again. This service is the same type that
 * the WhatsNextRepository factory takes through a Provider.
 */
package uk.co.zensania.cellar.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.zensania.cellar.network.WhatsNextService;

public final class NetworkModule_ProvideWhatsNextServiceFactory implements Factory<WhatsNextService> {
  @Override
  public WhatsNextService get() {
    return provideWhatsNextService();
  }

  public static NetworkModule_ProvideWhatsNextServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WhatsNextService provideWhatsNextService() {
    // Throws NullPointerException if the module yields null instead of passing the null on.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideWhatsNextService());
  }

  private static final class InstanceHolder {
    static final NetworkModule_ProvideWhatsNextServiceFactory INSTANCE = new NetworkModule_ProvideWhatsNextServiceFactory();
  }
}
