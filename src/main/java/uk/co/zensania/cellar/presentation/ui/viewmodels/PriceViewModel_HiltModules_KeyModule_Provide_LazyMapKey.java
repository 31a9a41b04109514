/*
 * Holds the PriceViewModel class name used as the lazy map key for the KeyModule marker entry.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

public final class PriceViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static PriceViewModel keepFieldType;

  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.PriceViewModel";
}
