/*
 * Converts item records between the network DTO and the domain Item, one at a time or as whole
 * lists. Every property is copied to the property of the same name, with no parsing, defaulting or
 * checks, so nulls and raw string values such as abv pass through unchanged. The list helpers
 * apply the single-item methods to each element in order. The class holds no state, so one
 * instance can be reused for any number of calls.
 */
package uk.co.zensania.cellar.network.model.untappd

import uk.co.zensania.cellar.domain.model.untappd.Item
import uk.co.zensania.cellar.domain.util.DomainMapper

/**
 * Implements the shared DomainMapper contract for the ItemDto and Item pair, so code written
 * against that interface can be handed this mapper.
 */
class ItemDtoMapper: DomainMapper<ItemDto, Item> {
    /**
     * Builds the Item from named arguments, one for each DTO property. When a field is added or
     * removed, this method and mapFromDomainModel must be changed together, or a value is lost in
     * one direction.
     */
    override fun mapToDomainModel(model: ItemDto): Item {
        return Item(
            abv = model.abv,
            brewery = model.brewery,
            breweryLocation = model.breweryLocation,
            cask = model.cask,
            createdAt = model.createdAt,
            customBrewery = model.customBrewery,
            customDescription = model.customDescription,
            customName = model.customName,
            customStyle = model.customStyle,
            description = model.description,
            ibu = model.ibu,
            id = model.id,
            inProduction = model.inProduction,
            labelImage = model.labelImage,
            labelImageHd = model.labelImageHd,
            name = model.name,
            nitro = model.nitro,
            originalBrewery = model.originalBrewery,
            originalDescription = model.originalDescription,
            originalName = model.originalName,
            originalStyle = model.originalStyle,
            position = model.position,
            rating = model.rating,
            sectionId = model.sectionId,
            style = model.style,
            tapNumber = model.tapNumber,
            untappdBeerSlug = model.untappdBeerSlug,
            untappdBreweryId = model.untappdBreweryId,
            untappdId = model.untappdId,
            updatedAt = model.updatedAt,
        )
    }

    /**
     * Reverse of mapToDomainModel, copying each Item property back into the DTO field of the same
     * name. The Any? values are passed by reference, not converted.
     */
    override fun mapFromDomainModel(domainModel: Item): ItemDto {
        return ItemDto(
            abv = domainModel.abv,
            brewery = domainModel.brewery,
            breweryLocation = domainModel.breweryLocation,
            cask = domainModel.cask,
            createdAt = domainModel.createdAt,
            customBrewery = domainModel.customBrewery,
            customDescription = domainModel.customDescription,
            customName = domainModel.customName,
            customStyle = domainModel.customStyle,
            description = domainModel.description,
            ibu = domainModel.ibu,
            id = domainModel.id,
            inProduction = domainModel.inProduction,
            labelImage = domainModel.labelImage,
            labelImageHd = domainModel.labelImageHd,
            name = domainModel.name,
            nitro = domainModel.nitro,
            originalBrewery = domainModel.originalBrewery,
            originalDescription = domainModel.originalDescription,
            originalName = domainModel.originalName,
            originalStyle = domainModel.originalStyle,
            position = domainModel.position,
            rating = domainModel.rating,
            sectionId = domainModel.sectionId,
            style = domainModel.style,
            tapNumber = domainModel.tapNumber,
            untappdBeerSlug = domainModel.untappdBeerSlug,
            untappdBreweryId = domainModel.untappdBreweryId,
            untappdId = domainModel.untappdId,
            updatedAt = domainModel.updatedAt,
        )
    }

    /**
     * Maps each DTO in input order, and an empty input gives an empty list. For example, a list of
     * three DTOs gives three Items at the same positions.
     */
    fun toDomainList(initial: List<ItemDto>): List<Item> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Item>): List<ItemDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
