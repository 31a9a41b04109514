package uk.co.zensania.cellar.domain.util

/**
 * Converts both ways between a wire type T and its domain model.
 */
interface DomainMapper <T,DomainModel>{
    fun mapToDomainModel(model: T): DomainModel // ...T: Turns it into the Domain Object.
    fun mapFromDomainModel(domainModel: DomainModel) : T  // ...DomainModel: Turns into the Network Object.
}
