package uk.co.zensania.cellar.presentation.ui.viewmodels;

/**
 * Holds the name of the class used as the lazy map key.
 */
public final class WhatsNextViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static WhatsNextViewModel keepFieldType;

  /**
   * Must match WhatsNextViewModel's full name exactly, since the key is a string.
   */
  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel";

}
