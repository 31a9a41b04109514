/*
 * Converts stock items between StockDto and the domain Stock by copying all eleven fields
 * directly. The single-item methods mirror each other, and the list helpers apply them to each
 * element in order.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Stock
import uk.co.zensania.cellar.domain.util.DomainMapper

class StockDtoMapper : DomainMapper<StockDto, Stock> {
    /**
     * The only rename is untappdid to untappdId. The nullable fields abv, price, vegan, container,
     * sale and sellBy are copied as they are, so a missing price stays null rather than becoming
     * zero.
     */
    override fun mapToDomainModel(model: StockDto): Stock =
        Stock(
            prodId = model.prodId,
            name = model.name,
            abv = model.abv,
            price = model.price,
            colour = model.colour,
            untappdId = model.untappdid,
            prodGroup = model.prodGroup,
            vegan = model.vegan,
            container = model.container,
            sale = model.sale,
            sellBy = model.sellBy
        )

    /**
     * Mirrors mapToDomainModel, so Stock to StockDto and back keeps every value.
     */
    override fun mapFromDomainModel(domainModel: Stock): StockDto =
        StockDto(
            prodId = domainModel.prodId,
            name = domainModel.name,
            abv = domainModel.abv,
            price = domainModel.price,
            colour = domainModel.colour,
            untappdid = domainModel.untappdId,
            prodGroup = domainModel.prodGroup,
            vegan = domainModel.vegan,
            container = domainModel.container,
            sale = domainModel.sale,
            sellBy = domainModel.sellBy
        )

    /**
     * Returns one Stock per DTO in the same order, and an empty list for empty input.
     */
    fun toDomainList(initial: List<StockDto>): List<Stock> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Stock>): List<StockDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
