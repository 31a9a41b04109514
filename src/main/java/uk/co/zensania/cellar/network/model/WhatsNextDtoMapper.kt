/*
 * Converts between the network WhatsNextDto and the domain WhatsNext by copying all five fields
 * unchanged in either direction. The list helpers apply the single-item conversions to each
 * element.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.WhatsNext
import uk.co.zensania.cellar.domain.util.DomainMapper

class WhatsNextDtoMapper : DomainMapper<WhatsNextDto, WhatsNext> {
    override fun mapToDomainModel(model: WhatsNextDto): WhatsNext {
        return WhatsNext(
            bank = model.bank,
            pump = model.pump,
            barrelId = model.barrelId,
            prodId = model.prodId,
            name = model.name
        )
    }

    override fun mapFromDomainModel(domainModel: WhatsNext): WhatsNextDto {
        return WhatsNextDto(
            bank = domainModel.bank,
            pump = domainModel.pump,
            barrelId = domainModel.barrelId,
            prodId = domainModel.prodId,
            name = domainModel.name
        )
    }

    /**
     * Keeps the order and size of the input, so an empty list maps to an empty list.
     */
    fun toDomainList(initial: List<WhatsNextDto>): List<WhatsNext> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<WhatsNext>): List<WhatsNextDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
