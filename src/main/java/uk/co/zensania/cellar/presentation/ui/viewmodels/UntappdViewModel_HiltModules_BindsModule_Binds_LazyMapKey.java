package uk.co.zensania.cellar.presentation.ui.viewmodels;

/**
 * Holds the name of the class used as the lazy map key.
 */
public final class UntappdViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static UntappdViewModel keepFieldType;

  /**
   * Must match the full name of UntappdViewModel exactly, since the key is stored as a string.
   */
  public static String lazyClassKeyName = "uk.co.zensania.cellar.presentation.ui.viewmodels.UntappdViewModel";

}
