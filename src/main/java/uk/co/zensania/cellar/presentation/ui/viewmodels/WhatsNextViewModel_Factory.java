/*
 * Builds a WhatsNextViewModel from a repository provider: create wraps the provider, and each get
 * call asks it for a repository and passes that to newInstance.
 */
package uk.co.zensania.cellar.presentation.ui.viewmodels;

import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.zensania.cellar.presentation.ui.repositories.WhatsNextRepository;

public final class WhatsNextViewModel_Factory implements Factory<WhatsNextViewModel> {
  private final Provider<WhatsNextRepository> repositoryProvider;

  private WhatsNextViewModel_Factory(Provider<WhatsNextRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public WhatsNextViewModel get() {
    // A repository is fetched on every call, so whether view models share one depends on how the
    // provider is scoped.
    return newInstance(repositoryProvider.get());
  }

  public static WhatsNextViewModel_Factory create(Provider<WhatsNextRepository> repositoryProvider) {
    return new WhatsNextViewModel_Factory(repositoryProvider);
  }

  public static WhatsNextViewModel newInstance(WhatsNextRepository repository) {
    return new WhatsNextViewModel(repository);
  }
}
