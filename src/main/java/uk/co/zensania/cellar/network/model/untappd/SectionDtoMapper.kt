/*
 * Converts menu sections between SectionDto and the domain Section by passing each of the eight
 * properties across under the same name, and repeats that over lists.
 */
package uk.co.zensania.cellar.network.model.untappd

import uk.co.zensania.cellar.domain.model.untappd.Section
import uk.co.zensania.cellar.domain.util.DomainMapper

class SectionDtoMapper : DomainMapper<SectionDto, Section> {
    /**
     * No field is transformed, so a Section carries the same menuId that came from the DTO's menu
     * key.
     */
    override fun mapToDomainModel(model: SectionDto): Section {
        return Section(
            createdAt = model.createdAt,
            description = model.description,
            id = model.id,
            menuId = model.menuId,
            name = model.name,
            position = model.position,
            type = model.type,
            updatedAt = model.updatedAt
        )
    }

    override fun mapFromDomainModel(domainModel: Section): SectionDto {
        return SectionDto(
            createdAt = domainModel.createdAt,
            description = domainModel.description,
            id = domainModel.id,
            menuId = domainModel.menuId,
            name = domainModel.name,
            position = domainModel.position,
            type = domainModel.type,
            updatedAt = domainModel.updatedAt
        )
    }

    /**
     * Maps each item in order; an empty list gives an empty list, and fromDomainList below is its
     * inverse.
     */
    fun toDomainList(initial: List<SectionDto>): List<Section>{
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Section>): List<SectionDto>{
        return initial.map { mapFromDomainModel(it) }
    }

}
