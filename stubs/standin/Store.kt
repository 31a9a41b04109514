/*
 * Stand-in for the pub's cellar server and the Untappd for Business API (see StandInServer.kt):
 * the store that they serve, loaded from stubs/store.json. Written from the app's callers.
 */
package standin

import com.google.gson.Gson
import java.io.File

class Product(
    val prodid: Int, var name: String, var abv: Double, var price: Double?, var colour: String,
    var untappdid: Int, val prodgroup: Int, val department: String, var vegan: String?,
    var container: String?, var sale: String?, var sellby: String?
)

/** A stock unit (cask, keg or case). slot is "area|iswhere|isrow|position" while it is racked. */
class Barrel(
    val barrelid: Int, val prodid: Int, val loc: String, var sellbydate: String?,
    var racked: String? = null, var spiled: String? = null, var tapped: String? = null,
    var ondate: String? = null, var off: String? = null, var ullage: Double? = null,
    var unrack: String? = null, var slot: String? = null
)

/** One shelf row of an area; its positions are named like "12A". */
class RackRow(val loc: String, val area: String, val iswhere: String, val isrow: String, val positions: List<String>)

class Pick(val barrelid: Int, val whatsnext: String)

class Pump(val loc: String, val bank: String, val pump: Int, var current: Int?, val queue: MutableList<Pick>)

class Setting(val id: Int, val loc: String, val type: String, val name: String, val value: String, val group: Int?)

class PriceBand(val id: Int, val loc: String, var lowabv: Double, var highabv: Double, var price: Double)

class DeliveryLine(val id: Int, val loc: String, val prodid: Int, var quantity: Int, var confirmed: Boolean)

class Tap(val id: Int, val loc: String, var tapname: String, var whentodo: String, var lastcleaned: String)

class Beer(val untappd_id: Int, val name: String, val brewery: String, val abv: String, val style: String?)

class MenuItem(val id: Int, val untappd_id: Int, var position: Int)

class Section(val id: Int, val name: String, val type: String, val position: Int, val description: String, val items: MutableList<MenuItem>)

class Menu(val id: Int, val name: String, val position: Int, val uuid: String, val sections: List<Section>)

class UntappdLocation(val id: Int, val menus: List<Menu>)

class Store(
    var version: String,
    val products: MutableList<Product>,
    val barrels: MutableList<Barrel>,
    val rackRows: List<RackRow>,
    val pumps: List<Pump>,
    val settings: List<Setting>,
    val prices: MutableList<PriceBand>,
    val deliveries: List<DeliveryLine>,
    val taps: List<Tap>,
    val untappdToken: String,
    val locations: List<UntappdLocation>,
    val beers: List<Beer>
) {
    companion object {
        fun load(file: File): Store = Gson().fromJson(file.readText(), Store::class.java)
    }
}
