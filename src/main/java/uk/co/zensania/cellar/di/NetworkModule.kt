package uk.co.zensania.cellar.di

import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import uk.co.zensania.cellar.network.WhatsNextService
import uk.co.zensania.cellar.network.model.VersionsDtoMapper
import uk.co.zensania.cellar.network.model.WhatsNextDtoMapper

/**
 * The Untappd credentials, the version and what's-next mappers and the what's-next service. The
 * other services and mappers are in AppModule.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {
    @Provides
    @Named("auth_update")
    fun provideUpdateKey(): String = ServerSettings.untappdToken

    @Provides
    @Named("userid")
    fun provideUserid(): String = ServerSettings.untappdUser

    @Provides
    fun provideVersionsMapper(): VersionsDtoMapper = VersionsDtoMapper()

    @Provides
    fun provideWhatsNextMapper(): WhatsNextDtoMapper = WhatsNextDtoMapper()

    @Provides
    fun provideWhatsNextService(): WhatsNextService =
        retrofit(ServerSettings.cellarUrl).create(WhatsNextService::class.java)

    /** A Retrofit client on baseUrl that reads and writes JSON with Gson. */
    fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .build()
}
