/*
 * Converts on-site product records between the network OnSiteDto and the domain OnSite model,
 * copying each field across in both directions. Whole lists are mapped by applying the single-item
 * conversion to each element in order.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.OnSite
import uk.co.zensania.cellar.domain.util.DomainMapper

class OnSiteDtoMapper : DomainMapper<OnSiteDto, OnSite> {
    override fun mapToDomainModel(model: OnSiteDto): OnSite {
        // The DTO's abv and the domain ABV hold the same string, and barrelid stays nullable on
        // both sides.
        return OnSite(
            prodId = model.prodid,
            price = model.price,
            name = model.name,
            barrelid = model.barrelid,
            colour = model.colour,
            ABV = model.abv,
            quantity = model.quantity,
            untappdId = model.untappdId,
            abvPrice = model.abvPrice,
            prodGroup = model.prodGroup

        )
    }

    override fun mapFromDomainModel(domainModel: OnSite): OnSiteDto {
        return OnSiteDto(
            prodid = domainModel.prodId,
            price = domainModel.price,
            name = domainModel.name,
            barrelid = domainModel.barrelid,
            colour = domainModel.colour,
            abv = domainModel.ABV,
            quantity = domainModel.quantity,
            untappdId = domainModel.untappdId,
            abvPrice = domainModel.abvPrice,
            prodGroup = domainModel.prodGroup

        )
    }

    /**
     * Keeps element order and length, so an empty list gives an empty list.
     */
    fun toDomainList(initial: List<OnSiteDto>): List<OnSite> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<OnSite>): List<OnSiteDto> {
        return initial.map { mapFromDomainModel(it) }
    }

}
