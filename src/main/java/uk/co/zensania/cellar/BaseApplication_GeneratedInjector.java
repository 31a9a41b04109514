/*
 * Declares one method through which a component injects BaseApplication.
 */
package uk.co.zensania.cellar;

public interface BaseApplication_GeneratedInjector {
  void injectBaseApplication(BaseApplication baseApplication);
}
