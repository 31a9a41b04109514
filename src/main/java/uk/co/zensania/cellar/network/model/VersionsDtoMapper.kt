/*
 * Converts between VersionsDto and the domain Versions by copying the single version field in each
 * direction. The list helpers apply these methods to each element.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Versions
import uk.co.zensania.cellar.domain.util.DomainMapper

class VersionsDtoMapper : DomainMapper<VersionsDto, Versions> {
    /**
     * The version value is passed through as it is, with no parsing or comparison.
     */
    override fun mapToDomainModel(model: VersionsDto): Versions =
        Versions(
            version = model.version
        )

    override fun mapFromDomainModel(domainModel: Versions): VersionsDto =
        VersionsDto(
            version = domainModel.version
        )

    /**
     * Preserves order, so an empty input list returns an empty list.
     */
    fun toDomainList(initial: List<VersionsDto>): List<Versions> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Versions>): List<VersionsDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
