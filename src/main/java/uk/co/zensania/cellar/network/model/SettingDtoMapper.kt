/*
 * Converts settings between the Gson-read SettingDto and the domain Setting. Each direction copies
 * the same four fields unchanged, and the list helpers map each element in turn.
 */
package uk.co.zensania.cellar.network.model

import uk.co.zensania.cellar.domain.model.Setting
import uk.co.zensania.cellar.domain.util.DomainMapper

class SettingDtoMapper : DomainMapper<SettingDto, Setting> {
    /**
     * The property names are the same on both sides, so the two types differ only in where they
     * sit in the program.
     */
    override fun mapToDomainModel(model: SettingDto): Setting =
        Setting(
            id = model.id,
            settingType = model.settingType,
            settingName = model.settingName,
            settingValue = model.settingValue
        )

    override fun mapFromDomainModel(domainModel: Setting): SettingDto =
        SettingDto(
            id = domainModel.id,
            settingType = domainModel.settingType,
            settingName = domainModel.settingName,
            settingValue = domainModel.settingValue
        )

    /**
     * Preserves order and size, so an empty input returns an empty list.
     */
    fun toDomainList(initial: List<SettingDto>): List<Setting> {
        return initial.map { mapToDomainModel(it) }
    }

    fun fromDomainList(initial: List<Setting>): List<SettingDto> {
        return initial.map { mapFromDomainModel(it) }
    }
}
