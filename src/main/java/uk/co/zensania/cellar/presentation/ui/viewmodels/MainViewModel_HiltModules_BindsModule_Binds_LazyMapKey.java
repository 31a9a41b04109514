/*
 * Holds the MainViewModel class name that serves as the lazy map key for the BindsModule binding.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

public final class MainViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MainViewModel keepFieldType;

  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.MainViewModel";
}
