/*
 * Wires each repository interface to its implementation, passing in the services and DTO mappers
 * bound by AppModule and NetworkModule. Presentation code asks for the interface types, so
 * swapping an implementation means changing just the matching provider here. Dependencies are
 * resolved by type, so a new service or mapper needs a binding in one of those modules before it
 * can be added as a parameter here.
 */
package uk.co.zensania.cellar.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.zensania.cellar.network.BarrelService
import uk.co.zensania.cellar.network.CansService
import uk.co.zensania.cellar.network.CleaningService
import uk.co.zensania.cellar.network.DeliveryService
import uk.co.zensania.cellar.network.PriceService
import uk.co.zensania.cellar.network.RackService
import uk.co.zensania.cellar.network.SettingService
import uk.co.zensania.cellar.network.StockService
import uk.co.zensania.cellar.network.UntappdService
import uk.co.zensania.cellar.network.WhatsNextService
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
import uk.co.zensania.cellar.network.model.VersionsDtoMapper
import uk.co.zensania.cellar.network.model.WhatsNextDtoMapper
import uk.co.zensania.cellar.network.model.untappd.ItemDtoMapper
import uk.co.zensania.cellar.network.model.untappd.LocationDtoMapper
import uk.co.zensania.cellar.network.model.untappd.MenuDtoMapper
import uk.co.zensania.cellar.network.model.untappd.SectionDtoMapper
import uk.co.zensania.cellar.presentation.ui.repositories.BarrelRepository
import uk.co.zensania.cellar.presentation.ui.repositories.BarrelRepositoryImpl
import uk.co.zensania.cellar.presentation.ui.repositories.CleaningRepository
import uk.co.zensania.cellar.presentation.ui.repositories.CleaningRepositoryImpl
import uk.co.zensania.cellar.presentation.ui.repositories.DeliveryRepository
import uk.co.zensania.cellar.presentation.ui.repositories.DeliveryRepositoryImpl
import uk.co.zensania.cellar.presentation.ui.repositories.PriceRepository
import uk.co.zensania.cellar.presentation.ui.repositories.PriceRepositoryImpl
import uk.co.zensania.cellar.presentation.ui.repositories.StockRepository
import uk.co.zensania.cellar.presentation.ui.repositories.StockRepositoryImpl
import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepository
import uk.co.zensania.cellar.presentation.ui.repositories.UntappdRepositoryImpl
import uk.co.zensania.cellar.presentation.ui.repositories.WhatsNextRepository
import uk.co.zensania.cellar.presentation.ui.repositories.WhatsNextRepositoryImpl

@Module
@InstallIn(SingletonComponent::class)
object RepositoryModule {
    /**
     * This binding needs two cellar services and three mappers; the constructor arguments are
     * positional, so their order must match BarrelRepositoryImpl.
     */
    @Provides
    fun provideBarrelRepository(
        barrelService: BarrelService,
        rackService: RackService,
        onSiteDtoMapper: OnSiteDtoMapper,
        rackDtoMapper: RackDtoMapper,
        onSiteDetailsMapper: OnSiteDetailsDtoMapper
    ): BarrelRepository =
        BarrelRepositoryImpl(barrelService, rackService, onSiteDtoMapper, rackDtoMapper, onSiteDetailsMapper)

    /**
     * Single-service repositories like this one take just a service and its matching mapper.
     */
    @Provides
    fun provideCleaningRepository(
        cleaningService: CleaningService,
        cleaningDtoMapper: CleaningDtoMapper
    ): CleaningRepository = CleaningRepositoryImpl(cleaningService, cleaningDtoMapper)

    @Provides
    fun provideDeliveryRepository(
        deliveryService: DeliveryService,
        deliveryDtoMapper: DeliveryDtoMapper
    ): DeliveryRepository = DeliveryRepositoryImpl(deliveryService, deliveryDtoMapper)

    @Provides
    fun providePriceRepository(
        priceService: PriceService,
        priceDtoMapper: PriceDtoMapper
    ): PriceRepository = PriceRepositoryImpl(priceService, priceDtoMapper)

    /**
     * The call passes stockDtoMapper ahead of stockListDtoMapper, reversing this method's
     * parameter order, so keep the call's order when editing; VersionsDtoMapper comes from
     * NetworkModule, the services from AppModule.
     */
    @Provides
    fun provideStockRepository(
        stockService: StockService,
        stockListDtoMapper: StockListDtoMapper,
        stockDtoMapper: StockDtoMapper,
        settingService: SettingService,
        settingDtoMapper: SettingDtoMapper,
        versionsDtoMapper: VersionsDtoMapper
    ): StockRepository = StockRepositoryImpl(
        stockService, stockDtoMapper, stockListDtoMapper, settingService, settingDtoMapper, versionsDtoMapper
    )

    /**
     * UntappdService talks to the Untappd server and CansService to the cellar server, so this
     * repository spans both clients.
     */
    @Provides
    fun provideUntappdRepository(
        untappdService: UntappdService,
        cansService: CansService,
        itemDtoMapper: ItemDtoMapper,
        locationDtoMapper: LocationDtoMapper,
        menuDtoMapper: MenuDtoMapper,
        sectionDtoMapper: SectionDtoMapper,
        cansDtoMapper: CansDtoMapper
    ): UntappdRepository = UntappdRepositoryImpl(
        untappdService, cansService, itemDtoMapper, locationDtoMapper, menuDtoMapper, sectionDtoMapper, cansDtoMapper
    )

    /**
     * WhatsNextService comes from NetworkModule, which builds a new Retrofit client each time it
     * provides it, so unlike the other cellar services it does not reuse the singleton cellar
     * client.
     */
    @Provides
    fun provideWhatsNextRepository(
        whatsNextService: WhatsNextService,
        whatsNextDtoMapper: WhatsNextDtoMapper
    ): WhatsNextRepository = WhatsNextRepositoryImpl(whatsNextService, whatsNextDtoMapper)
}
