/*
 * Registers WhatsNextViewModel with Hilt's view-model map: BindsModule maps its class key to the
 * instance as a ViewModel, and KeyModule adds the same class key to the key set with value true.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WhatsNextViewModel_HiltModules {
  /**
   * The private constructor keeps this class a holder for its two nested modules.
   */
  private WhatsNextViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(WhatsNextViewModel.class)
    public abstract ViewModel binds(WhatsNextViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(WhatsNextViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
