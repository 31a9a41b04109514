/*
 * Converts delivery records between the Gson-read network shape and the domain Delivery, copying
 * all five fields unchanged in both directions. The single-item methods fulfil the DomainMapper
 * contract. The list helpers run every element through them, so the result keeps the input's
 * length and order, and an empty list yields an empty list.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Delivery
import uk.co.zensania.cellar.domain.util.DomainMapper

class DeliveryDtoMapper: DomainMapper<DeliveryDto, Delivery> {

    override fun mapToDomainModel(model: DeliveryDto): Delivery {
        return Delivery(
            prodid = model.prodid,
            name = model.name,
            id = model.id,
            quantity = model.quantity,
            department = model.department,
        )
    }

    override fun mapFromDomainModel(domainModel: Delivery): DeliveryDto {
        return DeliveryDto(
            prodid = domainModel.prodid,
            name = domainModel.name,
            id = domainModel.id,
            quantity = domainModel.quantity,
            department = domainModel.department,
        )
    }

    fun toDomainList(initial: List<DeliveryDto>): List<Delivery>{
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Delivery>): List<DeliveryDto>{
        return initial.map { mapFromDomainModel(it) }
    }

}
