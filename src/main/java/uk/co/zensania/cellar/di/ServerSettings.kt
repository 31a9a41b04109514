package uk.co.zensania.cellar.di

/**
 * Where the app finds its two servers, and what it tells the Untappd one: system properties, set by
 * whatever starts the app. Both URLs end with a slash.
 */
object ServerSettings {
    val cellarUrl: String get() = setting("cellar.server.url")
    val untappdUrl: String get() = setting("cellar.untappd.url")
    val untappdToken: String get() = setting("cellar.untappd.token")
    val untappdUser: String get() = setting("cellar.untappd.user")
    val locationId: Int get() = setting("cellar.untappd.location").toInt()

    private fun setting(name: String): String =
        System.getProperty(name) ?: error("The setting $name is not given")
}
