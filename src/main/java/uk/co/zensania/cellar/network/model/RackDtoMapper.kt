/*
 * Converts rack records between the network RackDto and the domain Rack by copying all fifteen
 * fields one to one, with no defaults, checks or computed values. The two single-item methods
 * mirror each other field for field, and the list helpers simply apply them to each element.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Rack
import uk.co.zensania.cellar.domain.util.DomainMapper

class RackDtoMapper : DomainMapper<RackDto, Rack> {
    /**
     * Only the field names change on the way in: barrelid, sellbydate and abvprice become
     * barrelId, sellByDate and abvPrice. Every value, including any null, is passed through
     * unchanged.
     */
    override fun mapToDomainModel(model: RackDto): Rack =
        Rack(
            prodid = model.prodid,
            barrelId = model.barrelid,
            name = model.name,
            area = model.area,
            isWhere = model.isWhere,
            isRow = model.isRow,
            position = model.position,
            displayName = model.displayName,
            sellByDate = model.sellbydate,
            racked = model.racked,
            spiled = model.spiled,
            tapped = model.tapped,
            wenton = model.wenton,
            abv = model.abv,
            abvPrice = model.abvprice
        )

    /**
     * Reverses mapToDomainModel name for name, so a Rack mapped out and back in carries the same
     * field values.
     */
    override fun mapFromDomainModel(domainModel: Rack): RackDto =
        RackDto(
            prodid = domainModel.prodid,
            barrelid = domainModel.barrelId,
            name = domainModel.name,
            area = domainModel.area,
            isWhere = domainModel.isWhere,
            isRow = domainModel.isRow,
            position = domainModel.position,
            displayName = domainModel.displayName,
            sellbydate = domainModel.sellByDate,
            racked = domainModel.racked,
            spiled = domainModel.spiled,
            tapped = domainModel.tapped,
            wenton = domainModel.wenton,
            abv = domainModel.abv,
            abvprice = domainModel.abvPrice
        )

    /**
     * Keeps the input order and length, so an empty list gives an empty list and a list of three
     * DTOs gives three Racks in the same order.
     */
    fun toDomainList(initial: List<RackDto>): List<Rack> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Rack>): List<RackDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
