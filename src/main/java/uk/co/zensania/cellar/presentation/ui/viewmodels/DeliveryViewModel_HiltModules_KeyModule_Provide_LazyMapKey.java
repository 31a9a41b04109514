/*
 * Holds the DeliveryViewModel class name used as the lazy map key for the KeyModule marker entry.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

public final class DeliveryViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static DeliveryViewModel keepFieldType;

  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.DeliveryViewModel";
}
