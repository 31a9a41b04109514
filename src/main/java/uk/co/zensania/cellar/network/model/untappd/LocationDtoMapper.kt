/*
 * Converts venue location records between the network-layer LocationDto and the domain Location,
 * in both directions. Each direction builds a new object by passing every property across under
 * the same name, with no conversion, validation or defaults. The two list methods apply those
 * per-item conversions in order. The class holds no state, so one instance can serve any number of
 * calls.
 */
package uk.co.zensania.cellar.network.model.untappd

import uk.co.zensania.cellar.domain.model.untappd.Location
import uk.co.zensania.cellar.domain.util.DomainMapper

/**
 * Implements DomainMapper with LocationDto as the outside type and Location as the domain type;
 * the two map methods below are its overrides, and the list helpers are extra to it.
 */
class LocationDtoMapper: DomainMapper<LocationDto, Location> {
    /**
     * Builds a Location with named arguments, one per DTO property. Because the names are
     * explicit, reordering parameters in either class does not break it. A field added to Location
     * with a default value compiles without a line here, though, and then keeps its default.
     * Values are handed over as-is, not copied, so any mutable object among them is shared between
     * the DTO and the result.
     */
    override fun mapToDomainModel(model: LocationDto): Location {
        // Types must match one-to-one: a nullable DTO property feeding a non-null Location
        // parameter fails to compile, so nullability changes have to be made on both sides.
        return Location(
            acceptedPaymentTypes = model.acceptedPaymentTypes,
            address1 = model.address1,
            address2 = model.address2,
            caskOnTap = model.caskOnTap,
            childFriendly = model.childFriendly,
            city = model.city,
            contactEmail = model.contactEmail,
            contactName = model.contactName,
            contactPhone = model.contactPhone,
            country = model.country,
            countryName = model.countryName,
            createdAt = model.createdAt,
            crossStreets = model.crossStreets,
            crowlerFillingStation = model.crowlerFillingStation,
            currency = model.currency,
            currencySymbol = model.currencySymbol,
            description = model.description,
            directions = model.directions,
            facebookMenuPage = model.facebookMenuPage,
            facebookPostPage = model.facebookPostPage,
            foodServed = model.foodServed,
            formattedAddress = model.formattedAddress,
            fullAddress = model.fullAddress,
            growlerFillingStation = model.growlerFillingStation,
            hours = model.hours,
            id = model.id,
            inBusinessSince = model.inBusinessSince,
            kegs = model.kegs,
            latitude = model.latitude,
            longitude = model.longitude,
            mailingAddress1 = model.mailingAddress1,
            mailingAddress2 = model.mailingAddress2,
            mailingCity = model.mailingCity,
            mailingCountry = model.mailingCountry,
            mailingPostcode = model.mailingPostcode,
            mailingRegion = model.mailingRegion,
            name = model.name,
            neighborhood = model.neighborhood,
            nitroOnTap = model.nitroOnTap,
            numberOfTaps = model.numberOfTaps,
            outdoorSeating = model.outdoorSeating,
            petFriendly = model.petFriendly,
            phone = model.phone,
            postcode = model.postcode,
            publishedAtEmbed = model.publishedAtEmbed,
            publishedAtFacebook = model.publishedAtFacebook,
            publishedAtUntappd = model.publishedAtUntappd,
            publishedCount = model.publishedCount,
            region = model.region,
            serveCocktails = model.serveCocktails,
            serveLiquor = model.serveLiquor,
            serveWine = model.serveWine,
            smokeFriendly = model.smokeFriendly,
            timezone = model.timezone,
            twitterLinked = model.twitterLinked,
            tzOffset = model.tzOffset,
            untappdVenueId = model.untappdVenueId,
            updatedAt = model.updatedAt,
            website = model.website,
            websiteUrl = model.websiteUrl
        )
    }

    /**
     * Reverse of mapToDomainModel, listing the same properties in the same order; any property
     * added to or removed from one method has to be mirrored here so that a
     * domain-to-DTO-to-domain pass keeps every value.
     */
    override fun mapFromDomainModel(domainModel: Location): LocationDto {
        return LocationDto(
            acceptedPaymentTypes = domainModel.acceptedPaymentTypes,
            address1 = domainModel.address1,
            address2 = domainModel.address2,
            caskOnTap = domainModel.caskOnTap,
            childFriendly = domainModel.childFriendly,
            city = domainModel.city,
            contactEmail = domainModel.contactEmail,
            contactName = domainModel.contactName,
            contactPhone = domainModel.contactPhone,
            country = domainModel.country,
            countryName = domainModel.countryName,
            createdAt = domainModel.createdAt,
            crossStreets = domainModel.crossStreets,
            crowlerFillingStation = domainModel.crowlerFillingStation,
            currency = domainModel.currency,
            currencySymbol = domainModel.currencySymbol,
            description = domainModel.description,
            directions = domainModel.directions,
            facebookMenuPage = domainModel.facebookMenuPage,
            facebookPostPage = domainModel.facebookPostPage,
            foodServed = domainModel.foodServed,
            formattedAddress = domainModel.formattedAddress,
            fullAddress = domainModel.fullAddress,
            growlerFillingStation = domainModel.growlerFillingStation,
            hours = domainModel.hours,
            id = domainModel.id,
            inBusinessSince = domainModel.inBusinessSince,
            kegs = domainModel.kegs,
            latitude = domainModel.latitude,
            longitude = domainModel.longitude,
            mailingAddress1 = domainModel.mailingAddress1,
            mailingAddress2 = domainModel.mailingAddress2,
            mailingCity = domainModel.mailingCity,
            mailingCountry = domainModel.mailingCountry,
            mailingPostcode = domainModel.mailingPostcode,
            mailingRegion = domainModel.mailingRegion,
            name = domainModel.name,
            neighborhood = domainModel.neighborhood,
            nitroOnTap = domainModel.nitroOnTap,
            numberOfTaps = domainModel.numberOfTaps,
            outdoorSeating = domainModel.outdoorSeating,
            petFriendly = domainModel.petFriendly,
            phone = domainModel.phone,
            postcode = domainModel.postcode,
            publishedAtEmbed = domainModel.publishedAtEmbed,
            publishedAtFacebook = domainModel.publishedAtFacebook,
            publishedAtUntappd = domainModel.publishedAtUntappd,
            publishedCount = domainModel.publishedCount,
            region = domainModel.region,
            serveCocktails = domainModel.serveCocktails,
            serveLiquor = domainModel.serveLiquor,
            serveWine = domainModel.serveWine,
            smokeFriendly = domainModel.smokeFriendly,
            timezone = domainModel.timezone,
            twitterLinked = domainModel.twitterLinked,
            tzOffset = domainModel.tzOffset,
            untappdVenueId = domainModel.untappdVenueId,
            updatedAt = domainModel.updatedAt,
            website = domainModel.website,
            websiteUrl = domainModel.websiteUrl
        )
    }

    /**
     * Converts a list of DTOs item by item with map, keeping size and order; an empty list yields
     * a new empty list, and the input list is left unchanged.
     */
    fun toDomainList(initial: List<LocationDto>): List<Location>{
        return initial.map { mapToDomainModel(it) }
    }

    /**
     * Same per-item pass in the other direction: a list of three Locations gives three
     * LocationDtos in the same positions.
     */
    fun fromDomainList(initial: List<Location>): List<LocationDto>{
        return initial.map { mapFromDomainModel(it) }
    }

}
