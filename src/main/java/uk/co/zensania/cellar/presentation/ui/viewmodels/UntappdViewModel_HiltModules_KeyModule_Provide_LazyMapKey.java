package uk.co.zensania.cellar.presentation.ui.viewmodels;

/**
 * Holds the name of the class used as the lazy map key.
 */
public final class UntappdViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static UntappdViewModel keepFieldType;

  /**
   * Must match UntappdViewModel's full name, or this key and the class come apart.
   */
  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.UntappdViewModel";

}
