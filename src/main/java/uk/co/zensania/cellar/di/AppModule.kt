/*
 * Binds what the Hilt singleton component cannot build on its own: the application, the Untappd
 * location id, one Retrofit client per server, and the services and DTO mappers made from them.
 * Server URLs and the location come from ServerSettings, which reads system properties and throws
 * when one is missing. Only the two clients are singletons, so each server URL is read once, at
 * first use. Everything else is unscoped and built anew for each injection. RepositoryModule
 * consumes these services and mappers, together with the ones bound in NetworkModule.
 */
package uk.co.zensania.cellar.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit
import uk.co.zensania.cellar.BaseApplication
import uk.co.zensania.cellar.network.BarrelService
import uk.co.zensania.cellar.network.CansService
import uk.co.zensania.cellar.network.CleaningService
import uk.co.zensania.cellar.network.DeliveryService
import uk.co.zensania.cellar.network.PriceService
import uk.co.zensania.cellar.network.RackService
import uk.co.zensania.cellar.network.SettingService
import uk.co.zensania.cellar.network.StockService
import uk.co.zensania.cellar.network.UntappdService
import uk.co.zensania.cellar.network.model.CansDtoMapper
import uk.co.zensania.cellar.network.model.CleaningDtoMapper
import uk.co.zensania.cellar.network.model.DeliveryDtoMapper
import uk.co.zensania.cellar.network.model.OnSiteDetailsDtoMapper
import uk.co.zensania.cellar.network.model.OnSiteDtoMapper
import uk.co.zensania.cellar.network.model.PriceDtoMapper
import uk.co.zensania.cellar.network.model.RackDtoMapper
import uk.co.zensania.cellar.network.model.SettingDtoMapper
import uk.co.zensania.cellar.network.model.StockDtoMapper
import uk.co.zensania.cellar.network.model.StockListDtoMapper
import uk.co.zensania.cellar.network.model.untappd.ItemDtoMapper
import uk.co.zensania.cellar.network.model.untappd.LocationDtoMapper
import uk.co.zensania.cellar.network.model.untappd.MenuDtoMapper
import uk.co.zensania.cellar.network.model.untappd.SectionDtoMapper

/**
 * The application, the Untappd location, and the services and mappers that NetworkModule does not
 * provide. Each service is made by the one Retrofit client of its server.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * The cast throws ClassCastException unless the application context really is a
     * BaseApplication.
     */
    @Singleton
    @Provides
    fun provideApplication(@ApplicationContext app: Context): BaseApplication = app as BaseApplication

    /**
     * This binding is unscoped, so the property is read and parsed again at each injection; a
     * value that is not an integer throws NumberFormatException.
     */
    @Provides
    @Named("locationId")
    fun provideLocationId(): Int = ServerSettings.locationId

    /** One client for the cellar server, shared by its services. */
    @Singleton
    @Provides
    @Named("cellar")
    fun provideCellarRetrofit(): Retrofit = NetworkModule.retrofit(ServerSettings.cellarUrl)

    /** One client for the Untappd server. */
    @Singleton
    @Provides
    @Named("untappd")
    fun provideUntappdRetrofit(): Retrofit = NetworkModule.retrofit(ServerSettings.untappdUrl)

    /**
     * This module builds UntappdService, and no other service, on the untappd client; every other
     * service here uses the cellar one.
     */
    @Provides
    fun provideUntappdService(@Named("untappd") untappd: Retrofit): UntappdService =
        untappd.create(UntappdService::class.java)

    /**
     * Retrofit.create returns a new proxy on each call, and because this is unscoped, each
     * injection gets its own proxy over the shared cellar client.
     */
    @Provides
    fun provideBarrelService(@Named("cellar") cellar: Retrofit): BarrelService =
        cellar.create(BarrelService::class.java)

    @Provides
    fun provideRackService(@Named("cellar") cellar: Retrofit): RackService =
        cellar.create(RackService::class.java)

    @Provides
    fun provideCleaningService(@Named("cellar") cellar: Retrofit): CleaningService =
        cellar.create(CleaningService::class.java)

    @Provides
    fun provideDeliveryService(@Named("cellar") cellar: Retrofit): DeliveryService =
        cellar.create(DeliveryService::class.java)

    @Provides
    fun providePriceService(@Named("cellar") cellar: Retrofit): PriceService =
        cellar.create(PriceService::class.java)

    /**
     * StockService shares the cellar client with SettingService, and RepositoryModule hands both
     * to the stock repository.
     */
    @Provides
    fun provideStockService(@Named("cellar") cellar: Retrofit): StockService =
        cellar.create(StockService::class.java)

    @Provides
    fun provideSettingService(@Named("cellar") cellar: Retrofit): SettingService =
        cellar.create(SettingService::class.java)

    @Provides
    fun provideCansService(@Named("cellar") cellar: Retrofit): CansService =
        cellar.create(CansService::class.java)

    /**
     * Mappers take no arguments and no instance is kept, so two repositories never receive the
     * same mapper object.
     */
    @Provides
    fun provideOnSiteDtoMapper(): OnSiteDtoMapper = OnSiteDtoMapper()

    @Provides
    fun provideRackDtoMapper(): RackDtoMapper = RackDtoMapper()

    @Provides
    fun provideOnSiteDetailsDtoMapper(): OnSiteDetailsDtoMapper = OnSiteDetailsDtoMapper()

    @Provides
    fun provideCleaningDtoMapper(): CleaningDtoMapper = CleaningDtoMapper()

    @Provides
    fun provideDeliveryDtoMapper(): DeliveryDtoMapper = DeliveryDtoMapper()

    @Provides
    fun providePriceDtoMapper(): PriceDtoMapper = PriceDtoMapper()

    @Provides
    fun provideStockListDtoMapper(): StockListDtoMapper = StockListDtoMapper()

    @Provides
    fun provideStockDtoMapper(): StockDtoMapper = StockDtoMapper()

    @Provides
    fun provideSettingDtoMapper(): SettingDtoMapper = SettingDtoMapper()

    @Provides
    fun provideCansDtoMapper(): CansDtoMapper = CansDtoMapper()

    /**
     * These four untappd mappers and the cans mapper below are all handed, together with
     * UntappdService and CansService, to UntappdRepositoryImpl.
     */
    @Provides
    fun provideItemDtoMapper(): ItemDtoMapper = ItemDtoMapper()

    @Provides
    fun provideLocationDtoMapper(): LocationDtoMapper = LocationDtoMapper()

    @Provides
    fun provideMenuDtoMapper(): MenuDtoMapper = MenuDtoMapper()

    @Provides
    fun provideSectionDtoMapper(): SectionDtoMapper = SectionDtoMapper()
}
