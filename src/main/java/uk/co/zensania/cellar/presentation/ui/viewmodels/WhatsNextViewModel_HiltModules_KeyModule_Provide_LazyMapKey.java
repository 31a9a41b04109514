package uk.co.zensania.cellar.presentation.ui.viewmodels;

/**
 * Holds the name of the class used as the lazy map key.
 */
public final class WhatsNextViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static WhatsNextViewModel keepFieldType;

  /**
   * Must match WhatsNextViewModel's full name. Renaming the class without updating this breaks the
   * key.
   */
  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel";

}
