/*
 * Converts between CansDto and the domain Cans by passing each of the six fields straight across,
 * so a round trip gives back the same values and a null in sellBy, container or sale stays null.
 * The list helpers apply the single mappers to each element.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Cans
import uk.co.zensania.cellar.domain.util.DomainMapper

class CansDtoMapper: DomainMapper<CansDto, Cans> {

    override fun mapToDomainModel(model: CansDto): Cans {
        return Cans(
            prodId = model.prodId,
            productName = model.productName,
            sellBy = model.sellBy,
            untappdId = model.untappdId,
            container = model.container,
            sale = model.sale
        )
    }

    override fun mapFromDomainModel(domainModel: Cans): CansDto {
        return CansDto(
            prodId = domainModel.prodId,
            productName = domainModel.productName,
            sellBy = domainModel.sellBy,
            untappdId = domainModel.untappdId,
            container = domainModel.container,
            sale = domainModel.sale
        )
    }
    /**
     * Keeps order and size, and an empty list maps to an empty list.
     */
    fun toDomainList(initial: List<CansDto>): List<Cans>{
        return initial.map { mapToDomainModel(it) }
    }
    fun fromDomainList(initial: List<Cans>): List<CansDto>{
        return initial.map { mapFromDomainModel(it) }
    }
}
