/*
 * Describes one venue location in the shape its JSON takes, so that Gson can turn a response
 * object into a LocationDto. Each @SerializedName ties a property to its snake_case key, so a
 * Kotlin property can be renamed without changing which key it reads. Opening hours are parsed
 * straight into the domain Hour type, while every other field keeps the raw form the JSON gives
 * it.
 */
package uk.co.zensania.cellar.network.model.untappd

import com.google.gson.annotations.SerializedName
import uk.co.zensania.cellar.domain.model.untappd.Hour

/**
 * Yes/no features such as caskOnTap, petFriendly and serveWine are held as String rather than
 * Boolean, and latitude and longitude are String too, so callers must parse them before comparing
 * or doing arithmetic. Properties typed Any? accept whatever the JSON holds: Gson builds a map for
 * an object, a list for an array, a Double for any number and null for JSON null. countryName is
 * filled from the county_name key, not from country. Being a data class, equals, hashCode and copy
 * cover every property, including the hours list.
 */
data class LocationDto(
    @SerializedName("accepted_payment_type")
    val acceptedPaymentTypes: List<Any?>,
    @SerializedName("address1")
    val address1: String,
    @SerializedName("address2")
    val address2: String,
    @SerializedName("cask_on_tap")
    val caskOnTap: String,
    @SerializedName("child_friendly")
    val childFriendly: String,
    @SerializedName("city")
    val city: String,
    @SerializedName("contact_email")
    val contactEmail: String,
    @SerializedName("contact_name")
    val contactName: String,
    @SerializedName("contact_phone")
    val contactPhone: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("county_name")
    val countryName: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("cross_streets")
    val crossStreets: Any?,
    @SerializedName("crowler_filling_station")
    val crowlerFillingStation: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("currency_symbol")
    val currencySymbol: String,
    @SerializedName("description")
    val description: Any?,
    @SerializedName("directions")
    val directions: Any?,
    @SerializedName("facebook_menu_page")
    val facebookMenuPage: Boolean,
    @SerializedName("facebook_post_page")
    val facebookPostPage: Boolean,
    @SerializedName("food_served")
    val foodServed: String,
    @SerializedName("formatted_address")
    val formattedAddress: String,
    @SerializedName("full_address")
    val fullAddress: String,
    @SerializedName("growler_filling_station")
    val growlerFillingStation: String,
    @SerializedName("hours")
    val hours: List<Hour>,
    @SerializedName("id")
    val id: Int,
    @SerializedName("in_business_since")
    val inBusinessSince: Any?,
    @SerializedName("kegs")
    val kegs: String,
    @SerializedName("latitude")
    val latitude: String,
    @SerializedName("longitude")
    val longitude: String,
    @SerializedName("mailing_address1")
    val mailingAddress1: Any?,
    @SerializedName("mailing_address2")
    val mailingAddress2: Any?,
    @SerializedName("mailing_city")
    val mailingCity: Any?,
    @SerializedName("mailing_country")
    val mailingCountry: Any?,
    @SerializedName("mailing_postcode")
    val mailingPostcode: Any?,
    @SerializedName("mailing_region")
    val mailingRegion: Any?,
    @SerializedName("name")
    val name: String,
    @SerializedName("neighborhood")
    val neighborhood: Any?,
    @SerializedName("nitro_on_tap")
    val nitroOnTap: String,
    @SerializedName("number_of_taps")
    val numberOfTaps: Any?,
    @SerializedName("outdoor_seating")
    val outdoorSeating: String,
    @SerializedName("pet_friendly")
    val petFriendly: String,
    @SerializedName("phone")
    val phone: String,
    @SerializedName("postcode")
    val postcode: String,
    @SerializedName("published_at_embed")
    val publishedAtEmbed: String,
    @SerializedName("published_at_facebook")
    val publishedAtFacebook: String,
    @SerializedName("published_at_untappd")
    val publishedAtUntappd: String,
    @SerializedName("published_count")
    val publishedCount: Int,
    @SerializedName("region")
    val region: String,
    @SerializedName("serve_cocktails")
    val serveCocktails: String,
    @SerializedName("serve_liquor")
    val serveLiquor: String,
    @SerializedName("serve_wine")
    val serveWine: String,
    @SerializedName("smoke_friendly")
    val smokeFriendly: String,
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("twitter_linked")
    val twitterLinked: Boolean,
    @SerializedName("tz_offset")
    val tzOffset: Int,
    @SerializedName("untappd_venue_id")
    val untappdVenueId: Int,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("website")
    val website: String,
    @SerializedName("website_url")
    val websiteUrl: String
)
