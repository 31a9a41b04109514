/*
 * Builds the app's Hilt singleton component through ApplicationComponentManager, with this
 * application as its context, and has that component inject the application when it starts.
 */
package uk.co.zensania.cellar;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * The application: it holds the singleton component of BaseApplication_HiltComponents, which
 * injects it and builds the activity components.
 */
public class BaseApplication extends Application implements GeneratedComponentManagerHolder {
    /**
     * The lambda is handed to the manager rather than run here, so the component is built when the
     * manager is first asked for it.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
            () -> DaggerBaseApplication_HiltComponents_SingletonC.builder()
                    .applicationContextModule(new ApplicationContextModule(this))
                    .build());

    @Override
    public ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        ((BaseApplication_GeneratedInjector) generatedComponent()).injectBaseApplication(this);
        // Injection comes first so injected fields are already set when super.onCreate runs.
        super.onCreate();
    }
}
