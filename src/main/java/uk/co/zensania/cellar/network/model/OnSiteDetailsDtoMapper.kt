/*
 * Converts on-site barrel details between the Gson-read network shape and the domain OnSiteDetails
 * in both directions, field for field. Nullable values pass through as null and are not replaced
 * with defaults. The list helpers map every element through the single-item methods, keeping
 * length and order.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.OnSiteDetails
import uk.co.zensania.cellar.domain.util.DomainMapper

class OnSiteDetailsDtoMapper: DomainMapper<OnSiteDetailsDto, OnSiteDetails> {

    /**
     * Only names change on the way in: itson becomes wentOn and abv becomes ABV, while prodid,
     * barrelid and abvprice take camel case. No value is altered.
     */
    override fun mapToDomainModel(model: OnSiteDetailsDto): OnSiteDetails {
        return OnSiteDetails(
            name = model.name,
            prodId = model.prodid,
            barrelId = model.barrelid,
            sellBy = model.sellBy,
            spiled = model.spiled,
            racked = model.racked,
            tapped = model.tapped,
            wentOn = model.itson,
            ullage = model.ullage,
            off = model.off,
            unrack = model.unrack,
            ABV = model.abv,
            price = model.price,
            abvPrice = model.abvprice,
            untappdId = model.untappdId,
            colour = model.colour,
            display = model.display,
            prodGroup = model.prodGroup,
        )
    }

    /**
     * Reverses each rename made in mapToDomainModel, so a DTO mapped to the domain and back
     * compares equal to the original, since both are data classes.
     */
    override fun mapFromDomainModel(domainModel: OnSiteDetails): OnSiteDetailsDto {
        return OnSiteDetailsDto(
            name = domainModel.name,
            prodid = domainModel.prodId,
            barrelid = domainModel.barrelId,
            sellBy = domainModel.sellBy,
            spiled = domainModel.spiled,
            racked = domainModel.racked,
            tapped = domainModel.tapped,
            itson = domainModel.wentOn,
            ullage = domainModel.ullage,
            off = domainModel.off,
            unrack = domainModel.unrack,
            abv = domainModel.ABV,
            price = domainModel.price,
            abvprice = domainModel.abvPrice,
            untappdId = domainModel.untappdId,
            colour = domainModel.colour,
            display = domainModel.display,
            prodGroup = domainModel.prodGroup,
        )
    }

    fun toDomainList(initial: List<OnSiteDetailsDto>): List<OnSiteDetails>{
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<OnSiteDetails>): List<OnSiteDetailsDto>{
        return initial.map { mapFromDomainModel(it) }
    }

}
