/*
 * Converts CleaningDto to and from the domain Cleaning by passing all five fields across
 * unchanged, so only required can carry a null in either direction.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Cleaning
import uk.co.zensania.cellar.domain.util.DomainMapper

class CleaningDtoMapper: DomainMapper<CleaningDto, Cleaning> {
    override fun mapToDomainModel(model: CleaningDto): Cleaning {
        return Cleaning(
            id = model.id,
            tapName = model.tapName,
            whenToDo = model.whenToDo,
            lastCleaned = model.lastCleaned,
            required = model.required
        )
    }

    override fun mapFromDomainModel(domainModel: Cleaning): CleaningDto {
        return CleaningDto(
            id = domainModel.id,
            tapName = domainModel.tapName,
            whenToDo = domainModel.whenToDo,
            lastCleaned = domainModel.lastCleaned,
            required = domainModel.required
        )
    }
    /**
     * map keeps order and length, so index i of the result comes from index i of initial, and an
     * empty input gives an empty list.
     */
    fun toDomainList(initial: List<CleaningDto>): List<Cleaning>{
        return initial.map { mapToDomainModel(it) }
    }
    fun fromDomainList(initial: List<Cleaning>): List<CleaningDto>{
        return initial.map { mapFromDomainModel(it) }
    }
}
