/*
 * Copies the four price fields one-to-one between PriceDto and the domain Price in either
 * direction, and turns a received list of DTOs into domain prices.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Price
import uk.co.zensania.cellar.domain.util.DomainMapper

class PriceDtoMapper : DomainMapper<PriceDto, Price> {
    override fun mapToDomainModel(model: PriceDto): Price {
        return Price(
            id = model.id,
            lowAbv = model.lowAbv,
            highAbv = model.highAbv,
            price = model.price
        )
    }

    override fun mapFromDomainModel(domainModel: Price): PriceDto {
        return PriceDto(
            id = domainModel.id,
            lowAbv = domainModel.lowAbv,
            highAbv = domainModel.highAbv,
            price = domainModel.price
        )
    }

    /**
     * Keeps element order, and an empty input yields an empty list.
     */
    fun toDomainList(initial: List<PriceDto>): List<Price> {
        return initial.map { mapToDomainModel(it) }
    }
}
