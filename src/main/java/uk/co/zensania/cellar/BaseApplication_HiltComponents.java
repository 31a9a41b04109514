/*
 * Lays out the app's Hilt component tree as nested Dagger types. SingletonC is the root, with
 * ActivityRetainedC and ServiceC beneath it. ActivityC and ViewModelC sit beneath
 * ActivityRetainedC, FragmentC and ViewC beneath ActivityC, and ViewWithFragmentC beneath
 * FragmentC. A parent reaches each child only through a small module that names the child in its
 * subcomponents list and binds the child's Builder to Hilt's matching builder interface;
 * installing that module in the parent is what links two levels. The entry-point interfaces each
 * component implements let Hilt's component managers pull those builders out. SingletonC also
 * installs AppModule, NetworkModule and RepositoryModule, and carries both the jakarta and javax
 * Singleton scopes.
 */
package uk.co.zensania.cellar;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import uk.co.zensania.cellar.di.AppModule;
import uk.co.zensania.cellar.di.NetworkModule;
import uk.co.zensania.cellar.di.RepositoryModule;
import uk.co.zensania.cellar.presentation.ui.viewmodels.BarrelViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.CleaningViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.DeliveryViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.MainViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.PriceViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.StockViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.UntappdViewModel_HiltModules;
import uk.co.zensania.cellar.presentation.ui.viewmodels.WhatsNextViewModel_HiltModules;

/**
 * A collection of Dagger components used for Hilt.
 */
public final class BaseApplication_HiltComponents {

    /**
     * Private and never called, so the outer class cannot be instantiated and serves only as a
     * container for the nested components and modules.
     */
    private BaseApplication_HiltComponents() {}

    /**
     * A component whose lifetime is the life of the application.
     */
    @Component(
            modules = {
                    AppModule.class,
                    ApplicationContextModule.class,
                    ActivityRetainedCBuilderModule.class,
                    ServiceCBuilderModule.class,
                    HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
                    NetworkModule.class,
                    RepositoryModule.class
            }
            )
    @Singleton
    @javax.inject.Singleton
    public abstract static class SingletonC implements BaseApplication_GeneratedInjector,
            FragmentGetContextFix.FragmentGetContextFixEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
            ServiceComponentManager.ServiceComponentBuilderEntryPoint,
            SingletonComponent,
            GeneratedComponent {}

    /**
     * A module that binds the Subcomponent builders of the ViewWithFragmentC subcomponent.
     */
    @dagger.Module(subcomponents = ViewWithFragmentC.class)
    interface ViewWithFragmentCBuilderModule {
        @Binds
        ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
    }

    /**
     * Has no modules of its own, so everything it can supply is inherited from FragmentC and the
     * components above it.
     */
    @Subcomponent
    public abstract static class ViewWithFragmentC
            implements ViewWithFragmentComponent, GeneratedComponent {
        /**
         * A ViewWithFragmentC Builder
         */
        @Subcomponent.Builder
        interface Builder extends ViewWithFragmentComponentBuilder {}
    }

    /**
     * A module that binds the Subcomponent builders of the FragmentC subcomponent.
     */
    @dagger.Module(subcomponents = FragmentC.class)
    interface FragmentCBuilderModule {
        /**
         * Installed by ActivityC, making fragment components children of the activity component;
         * FragmentComponentManager obtains this builder through ActivityC's
         * FragmentComponentBuilderEntryPoint.
         */
        @Binds
        FragmentComponentBuilder bind(FragmentC.Builder builder);
    }

    /**
     * Installs ViewWithFragmentCBuilderModule to create its one child, and hands that builder to
     * ViewComponentManager through ViewWithFragmentComponentBuilderEntryPoint.
     * DefaultViewModelFactories.FragmentEntryPoint lets fragments fetch their default view model
     * factory at this level.
     */
    @Subcomponent(modules = ViewWithFragmentCBuilderModule.class)
    public abstract static class FragmentC
            implements DefaultViewModelFactories.FragmentEntryPoint,
            ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
            FragmentComponent,
            GeneratedComponent {
        /**
         * A FragmentC Builder
         */
        @Subcomponent.Builder
        interface Builder extends FragmentComponentBuilder {}
    }

    /**
     * A module that binds the Subcomponent builders of the ViewC subcomponent.
     */
    @dagger.Module(subcomponents = ViewC.class)
    interface ViewCBuilderModule {
        /**
         * Installed by ActivityC beside FragmentCBuilderModule, so plain views hang off the
         * activity while views inside fragments go through ViewWithFragmentC instead.
         */
        @Binds
        ViewComponentBuilder bind(ViewC.Builder builder);
    }

    /**
     * Like ViewWithFragmentC it installs no modules and only inherits bindings, here from
     * ActivityC, ActivityRetainedC and SingletonC.
     */
    @Subcomponent
    public abstract static class ViewC implements ViewComponent, GeneratedComponent {
        /**
         * A ViewC Builder
         */
        @Subcomponent.Builder
        interface Builder extends ViewComponentBuilder {}
    }

    /**
     * A module that binds the Subcomponent builders of the ViewModelC subcomponent.
     */
    @dagger.Module(subcomponents = ViewModelC.class)
    interface ViewModelCBuilderModule {
        /**
         * Installed by ActivityRetainedC rather than ActivityC, so a ViewModelC sits under the
         * retained component and cannot see activity-level bindings.
         */
        @Binds
        ViewModelComponentBuilder bind(ViewModelC.Builder builder);
    }

    /**
     * Holds one BindsModule per view model, eight in all, matching the eight KeyModule entries in
     * ActivityRetainedC. Adding or removing a view model means changing both lists together.
     * ViewModelFactoriesEntryPoint is how HiltViewModelFactory reads the bound view models back
     * out of this component.
     */
    @Subcomponent(
            modules = {
                    BarrelViewModel_HiltModules.BindsModule.class,
                    CleaningViewModel_HiltModules.BindsModule.class,
                    DeliveryViewModel_HiltModules.BindsModule.class,
                    HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
                    MainViewModel_HiltModules.BindsModule.class,
                    PriceViewModel_HiltModules.BindsModule.class,
                    StockViewModel_HiltModules.BindsModule.class,
                    UntappdViewModel_HiltModules.BindsModule.class,
                    WhatsNextViewModel_HiltModules.BindsModule.class
            }
    )
    public abstract static class ViewModelC
            implements HiltViewModelFactory.ViewModelFactoriesEntryPoint, ViewModelComponent,
            GeneratedComponent {
        /**
         * A ViewModelC Builder
         */
        @Subcomponent.Builder
        interface Builder extends ViewModelComponentBuilder {}
    }

    /**
     * A module that binds the Subcomponent builders of the ActivityC subcomponent.
     */
    @dagger.Module(subcomponents = ActivityC.class)
    interface ActivityCBuilderModule {
        /**
         * Installed by ActivityRetainedC, so each activity component is created under a retained
         * component, and ActivityComponentManager reaches this builder through ActivityRetainedC's
         * ActivityComponentBuilderEntryPoint. ActivityC below implements
         * MainActivity_GeneratedInjector, so MainActivity is injected at activity level with
         * fragment and view builders and all ancestor bindings in reach.
         */
        @Binds
        ActivityComponentBuilder bind(ActivityC.Builder builder);
    }

    /**
     * A Subcomponent to inject {@link uk.co.zensania.cellar.MainActivity}.
     */
    @Subcomponent(
            modules = {
                    FragmentCBuilderModule.class,
                    ViewCBuilderModule.class,
                    HiltWrapper_ActivityModule.class,
                    HiltWrapper_DefaultViewModelFactories_ActivityModule.class
            }
    )
    public abstract static class ActivityC
            implements DefaultViewModelFactories.ActivityEntryPoint,
            HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint,
            ViewComponentManager.ViewComponentBuilderEntryPoint,
            ActivityComponent,
            GeneratedComponent,
            MainActivity_GeneratedInjector {
        /**
         * A ActivityC Builder
         */
        @Subcomponent.Builder
        interface Builder extends ActivityComponentBuilder {}
    }

    /**
     * A module that binds the Subcomponent builders of the ActivityRetainedC subcomponent.
     */
    @dagger.Module(subcomponents = ActivityRetainedC.class)
    interface ActivityRetainedCBuilderModule {
        /**
         * Installed by SingletonC, which also implements the matching builder entry point, so a
         * retained component can be built straight from the application-level component.
         */
        @Binds
        ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
    }

    @Subcomponent(
            modules = {
                    BarrelViewModel_HiltModules.KeyModule.class,
                    ActivityCBuilderModule.class,
                    ViewModelCBuilderModule.class,
                    CleaningViewModel_HiltModules.KeyModule.class,
                    DeliveryViewModel_HiltModules.KeyModule.class,
                    HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
                    HiltWrapper_ActivitySavedStateHandleModule.class,
                    MainViewModel_HiltModules.KeyModule.class,
                    PriceViewModel_HiltModules.KeyModule.class,
                    StockViewModel_HiltModules.KeyModule.class,
                    UntappdViewModel_HiltModules.KeyModule.class,
                    WhatsNextViewModel_HiltModules.KeyModule.class}
    )
    @ActivityRetainedScoped
    public abstract static class ActivityRetainedC
            implements
            ActivityComponentManager.ActivityComponentBuilderEntryPoint,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            ActivityRetainedComponent,
            GeneratedComponent {
        /**
         * A ActivityRetainedC Builder
         */
        @Subcomponent.Builder
        interface Builder extends ActivityRetainedComponentBuilder {}
    }

    /**
     * A module that binds the Subcomponent builders of the ServiceC subcomponent.
     */
    @dagger.Module(subcomponents = ServiceC.class)
    interface ServiceCBuilderModule {
        /**
         * Installed by SingletonC, so services get their component straight from the application
         * component with no retained or activity level between. ServiceComponentManager fetches
         * this builder through SingletonC's ServiceComponentBuilderEntryPoint.
         */
        @Binds
        ServiceComponentBuilder bind(ServiceC.Builder builder);
    }

    /**
     * Has no modules, so a service injected here sees only SingletonC's bindings.
     */
    @Subcomponent
    public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
        /**
         * A ServiceC Builder
         */
        @Subcomponent.Builder
        interface Builder extends ServiceComponentBuilder {}
    }
}
