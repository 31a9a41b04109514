/*
 * Holds the CleaningViewModel class name used as the lazy map key for the KeyModule marker entry.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

public final class CleaningViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CleaningViewModel keepFieldType;

  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.CleaningViewModel";
}
