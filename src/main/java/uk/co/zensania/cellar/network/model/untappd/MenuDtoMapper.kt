/*
 * Converts menus between MenuDto and the domain Menu one property at a time, and applies the same
 * conversions across lists. It keeps no state, and every field passes across unchanged; only the
 * published-at-Untappd property differs in name between the two types.
 */
package uk.co.zensania.cellar.network.model.untappd

import uk.co.zensania.cellar.domain.model.untappd.Menu
import uk.co.zensania.cellar.domain.util.DomainMapper

class MenuDtoMapper : DomainMapper<MenuDto, Menu> {
    /**
     * The DTO's snake_case property published_at_untappd feeds the domain's publishedAtUntappd
     * here; renaming either side means editing this line and its mirror in mapFromDomainModel.
     */
    override fun mapToDomainModel(model: MenuDto): Menu {
        return Menu(
            createdAt = model.createdAt,
            description = model.description,
            footer = model.footer,
            id = model.id,
            locationId = model.locationId,
            name = model.name,
            position = model.position,
            publishedAtEmbed = model.publishedAtEmbed,
            publishedAtFacebook = model.publishedAtFacebook,
            publishedAtUntappd = model.published_at_untappd,
            unpublished = model.unpublished,
            updatedAt = model.updatedAt,
            uuid = model.uuid
        )
    }

    /**
     * Exact inverse of mapToDomainModel, so mapping a Menu to a DTO and back gives the same
     * property values.
     */
    override fun mapFromDomainModel(domainModel: Menu): MenuDto {
        return MenuDto(
            createdAt = domainModel.createdAt,
            description = domainModel.description,
            footer = domainModel.footer,
            id = domainModel.id,
            locationId = domainModel.locationId,
            name = domainModel.name,
            position = domainModel.position,
            publishedAtEmbed = domainModel.publishedAtEmbed,
            publishedAtFacebook = domainModel.publishedAtFacebook,
            published_at_untappd = domainModel.publishedAtUntappd,
            unpublished = domainModel.unpublished,
            updatedAt = domainModel.updatedAt,
            uuid = domainModel.uuid
        )
    }

    /**
     * List form of the per-item conversion, which keeps order and size; an empty list in gives an
     * empty list out, and fromDomainList works the same way in reverse.
     */
    fun toDomainList(initial: List<MenuDto>): List<Menu>{
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Menu>): List<MenuDto>{
        return initial.map { mapFromDomainModel(it) }
    }

}
