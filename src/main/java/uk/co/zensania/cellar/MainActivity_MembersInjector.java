/*
 * Sets MainActivity's application field from a BaseApplication provider. create wraps the
 * provider, and injectMembers pulls one value from it on each call and passes it to the static
 * injectApplication.
 */
package uk.co.zensania.cellar;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<BaseApplication> applicationProvider;

  private MainActivity_MembersInjector(Provider<BaseApplication> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<BaseApplication> applicationProvider){
      return new MainActivity_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectApplication(instance, applicationProvider.get());
  }

  public static void injectApplication(MainActivity instance, BaseApplication application) {
    // Writes the field directly, so it must stay non-private while MainActivity shares this
    // package.
    instance.application = application;
  }
}
