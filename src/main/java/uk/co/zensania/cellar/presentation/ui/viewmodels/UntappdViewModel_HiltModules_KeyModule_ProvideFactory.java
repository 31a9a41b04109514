/*
 * Exposes the Untappd key module's constant true through Dagger's Factory interface; get and the
 * static provide both delegate to it, and create hands back one shared instance.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;

public final class UntappdViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result to satisfy Factory<Boolean>.
    return provide();
  }

  public static UntappdViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UntappdViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UntappdViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UntappdViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
