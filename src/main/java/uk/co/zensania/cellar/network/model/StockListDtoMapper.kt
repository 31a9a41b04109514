/*
 * Converts listing rows between StockListDto and the domain StockList by copying five fields
 * unchanged in each direction. The list helpers map each element through the matching single-item
 * method.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.StockList
import uk.co.zensania.cellar.domain.util.DomainMapper

class StockListDtoMapper : DomainMapper<StockListDto, StockList> {
    /**
     * All five names match on both sides, so no field is renamed, defaulted or checked here.
     */
    override fun mapToDomainModel(model: StockListDto): StockList {
        return StockList(
            prodId = model.prodId,
            name = model.name,
            colour = model.colour,
            prodGroup = model.prodGroup,
            department = model.department
        )
    }

    /**
     * Builds the DTO from the same five fields, so a round trip keeps each value.
     */
    override fun mapFromDomainModel(domainModel: StockList): StockListDto {
        return StockListDto(
            prodId = domainModel.prodId,
            name = domainModel.name,
            colour = domainModel.colour,
            prodGroup = domainModel.prodGroup,
            department = domainModel.department
        )
    }

    /**
     * Keeps order and count: two DTOs give two StockList items in the same order, and none give an
     * empty list.
     */
    fun toDomainList(initial: List<StockListDto>): List<StockList> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<StockList>): List<StockListDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
