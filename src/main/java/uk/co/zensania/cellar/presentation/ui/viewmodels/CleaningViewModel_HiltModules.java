/*
 * Registers CleaningViewModel with Hilt's view model lookup through two Dagger modules keyed by
 * class name. BindsModule adds the injected instance to the ViewModel map, and KeyModule adds a
 * true entry under the same key to the key set.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CleaningViewModel_HiltModules {
  /**
   * Private so outside code cannot build this holder; only its nested modules are used.
   */
  private CleaningViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(CleaningViewModel.class)
    public abstract ViewModel binds(CleaningViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(CleaningViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
