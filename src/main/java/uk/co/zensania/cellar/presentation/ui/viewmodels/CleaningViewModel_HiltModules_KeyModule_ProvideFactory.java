/*
 * Wraps KeyModule.provide as a Dagger factory. create hands back one shared instance, and get
 * boxes the true returned by provide into a Boolean.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;

public final class CleaningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CleaningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CleaningViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class loads on the first create call, so the single instance is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    static final CleaningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CleaningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
