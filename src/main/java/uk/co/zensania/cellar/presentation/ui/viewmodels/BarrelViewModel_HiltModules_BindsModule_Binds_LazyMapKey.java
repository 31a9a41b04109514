/*
 * Holds the BarrelViewModel class name that serves as the lazy map key for the BindsModule
 * binding.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

public final class BarrelViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static BarrelViewModel keepFieldType;

  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel";
}
