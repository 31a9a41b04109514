/*
 * Declares the one method ActivityC implements to inject MainActivity.
 */
package uk.co.zensania.cellar;

public interface MainActivity_GeneratedInjector {
    void injectMainActivity(MainActivity mainActivity);
}
