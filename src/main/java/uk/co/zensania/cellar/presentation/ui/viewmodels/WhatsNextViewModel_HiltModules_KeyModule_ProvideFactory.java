/*
 * Wraps the WhatsNext key module's provide method as a Boolean Factory, so get always returns
 * true; create returns one shared instance built lazily by the holder class.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;

public final class WhatsNextViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive true from provide into a Boolean.
    return provide();
  }

  public static WhatsNextViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhatsNextViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final WhatsNextViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhatsNextViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
