/*
 * Stand-in for the two servers that the app talks to and that can't be had here: the pub's cellar
 * server (JSON POST endpoints) and the Untappd for Business API. Written from the app's callers
 * (network/ *Service.kt and the repositories); it serves only the calls the app makes, on a store
 * loaded from stubs/store.json, on 127.0.0.1. Its values (request codes, areas, banks, menus) are
 * the ones in src/main/res.
 * Each answer waits 20 ms as across a network: an instant one can land in a composition's snapshot, unseen.
 */
package standin

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.concurrent.Executors

class StandInServer(val store: Store, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
    private val gson: Gson = GsonBuilder().create()

    /** Every request that reached the server, as "path body", for those who want to see them. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    val port: Int get() = server.address.port
    val cellarUrl: String get() = "http://127.0.0.1:$port/cellar/"
    val untappdUrl: String get() = "http://127.0.0.1:$port/untappd/"

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.executor = Executors.newCachedThreadPool()
    }

    fun start(): StandInServer = apply { server.start() }

    fun stop() = server.stop(0)

    /** Points the app's settings at this server. */
    fun configureApp(): StandInServer = apply {
        System.setProperty("cellar.server.url", cellarUrl)
        System.setProperty("cellar.untappd.url", untappdUrl)
        System.setProperty("cellar.untappd.token", store.untappdToken)
        System.setProperty("cellar.untappd.user", "cellar")
        System.setProperty("cellar.untappd.location", store.locations.first().id.toString())
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.rawPath
        val body = exchange.requestBody.readBytes().decodeToString()
        requests += "$path $body"
        val reply: Any? = synchronized(store) {
            when {
                path.startsWith("/cellar/") && exchange.requestMethod == "POST" ->
                    cellar(path.removePrefix("/cellar/"), JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject)
                path.startsWith("/untappd/") ->
                    if (exchange.requestHeaders.getFirst("Authorization") != store.untappdToken) null
                    else untappd(exchange.requestMethod, path.removePrefix("/untappd/"), query(exchange), body)
                else -> null
            }
        }
        Thread.sleep(20)
        val bytes = (if (reply == null) "{}" else gson.toJson(reply)).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        // Each answer closes its connection, so no client waits on one that the server has left.
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(if (reply == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { it.contains('=') }.associate {
            val (k, v) = it.split('=', limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    // ---------------------------------------------------------------- the cellar server

    private fun cellar(endpoint: String, req: JsonObject): Any? {
        val request = req.str("request")
        val loc = req.str("loc") ?: ""
        return when (endpoint) {
            "getversion" -> mapOf("version" to listOf(mapOf("version" to store.version)))
            "getsetting" -> mapOf("setting" to settings(request, loc, req.int("group")))
            "stock" -> mapOf("stock" to productList(request, loc))
            "prod" -> mapOf("stock" to listOfNotNull(product(req.int("prodid"))?.let { stockRow(it) }))
            "addProduct" -> addProduct(loc, req)
            "amendProduct" -> amendProduct(req)
            "pluprice" -> mapOf("onSites" to onSite(loc, req.int("group")))
            "getdetails" -> mapOf("details" to productBarrels(loc, req.int("prodid")))
            "sellby" -> mapOf("details" to sellBy(request, loc, req.int("group")))
            "barrel" -> mapOf("details" to barrelDetails(loc, req.int("barrelid")))
            "setDates" -> setDates(loc, req)
            "rack" -> mapOf("rack" to rack(request, loc, req))
            "rackhere" -> rackHere(loc, req)
            "whatsNext" -> mapOf("whatsNext" to whatsNext(request, loc, req.str("bank"), req.int("pump")))
            "pickNext" -> pickNext(loc, req)
            "amendWhatsNext" -> amendWhatsNext(request, loc, req)
            "getcleaning" -> cleaning(request, loc, req)
            "delivery" -> mapOf("delivery" to deliveries(loc))
            "amendDelivery" -> amendDelivery(loc, req)
            "getPrices" -> mapOf("price" to prices(loc))
            "setPrices" -> setPrice(loc, req)
            "getCans" -> mapOf("cans" to cans(request, req))
            "amenduntappd" -> amendUntappd(req)
            else -> null
        }
    }

    private fun settings(request: String?, loc: String, group: Int?) = store.settings
        .filter { it.loc == loc && if (request == "PRODSETTING") it.group == group else it.type == "LIST" }
        .map { mapOf("id" to it.id, "type" to it.type, "name" to it.name, "value" to it.value) }

    private fun product(prodid: Int?) = store.products.firstOrNull { it.prodid == prodid }

    private fun onSiteBarrels(loc: String) = store.barrels.filter { it.loc == loc && it.off == null }

    private fun productList(request: String?, loc: String): List<Map<String, Any?>> {
        val products = when (request) {
            "STOCK", "AMEND" -> store.products
            "UNTAPPD" -> store.products.filter { it.untappdid == 0 }
            "FIZZPRODUCTS" -> store.products.filter { it.prodgroup == 1 || it.prodgroup == 26 }
            "CURRENTLYON" -> store.products.filter { p -> onSiteBarrels(loc).any { it.prodid == p.prodid && it.ondate != null } }
            else -> emptyList()
        }
        return products.sortedBy { it.name }.map {
            mapOf("prodid" to it.prodid, "name" to it.name, "colour" to it.colour, "prodgroup" to it.prodgroup, "department" to it.department)
        }
    }

    private fun stockRow(p: Product) = mapOf(
        "prodid" to p.prodid, "name" to p.name, "abv" to p.abv, "price" to p.price, "colour" to p.colour,
        "untappdid" to p.untappdid.toString(), "prodgroup" to p.prodgroup, "vegan" to p.vegan,
        "container" to p.container, "sale" to p.sale, "sellby" to (p.sellby ?: NO_DATE)
    )

    private fun addProduct(loc: String, req: JsonObject): Any? {
        val p = product(req.int("prodid")) ?: return null
        repeat(req.int("quantity") ?: 0) {
            val id = (store.barrels.maxOfOrNull { it.barrelid } ?: 0) + 1
            store.barrels += Barrel(id, p.prodid, loc, req.str("sellby"))
        }
        return mapOf("stock" to listOf(stockRow(p)))
    }

    private fun amendProduct(req: JsonObject): Any? {
        val p = product(req.int("prodid")) ?: return null
        req.num("abv")?.let { p.abv = it }
        req.str("colour")?.let { p.colour = it }
        req.str("vegan")?.let { p.vegan = it }
        req.str("container")?.let { p.container = it }
        req.str("sale")?.let { p.sale = it }
        // The product's own sell-by is held as dd-mm-yyyy; the app sends yyyy/MM/dd, or its
        // 0000/01/01 when none was chosen.
        req.str("sellby")?.let { p.sellby = it.split('/', '-').reversed().joinToString("-").takeIf { d -> !d.endsWith("0000") } }
        return mapOf("stock" to listOf(stockRow(p)))
    }

    private fun abvPrice(loc: String, abv: Double) =
        store.prices.firstOrNull { it.loc == loc && abv >= it.lowabv && abv <= it.highabv }?.price ?: 0.0

    private fun onSite(loc: String, group: Int?) = store.products.filter { it.prodgroup == group }.mapNotNull { p ->
        val count = onSiteBarrels(loc).count { it.prodid == p.prodid }
        if (count == 0) null else mapOf(
            "prodid" to p.prodid, "price" to p.price, "name" to p.name, "colour" to p.colour, "abv" to p.abv.toString(),
            "quantity" to count, "untappdid" to p.untappdid, "abvprice" to abvPrice(loc, p.abv), "prodgroup" to p.prodgroup
        )
    }

    private fun display(b: Barrel) = b.slot?.let { slot ->
        val (area, iswhere, isrow, position) = slot.split('|')
        store.rackRows.first { it.loc == b.loc && it.area == area && it.iswhere == iswhere && it.isrow == isrow }
            .positions[position.toInt() - 1]
    } ?: ""

    private fun detailRow(b: Barrel): Map<String, Any?> {
        val p = product(b.prodid)!!
        return mapOf(
            "name" to p.name, "prodid" to p.prodid, "barrelid" to b.barrelid, "sellbydate" to b.sellbydate,
            "spiled" to b.spiled, "racked" to b.racked, "tapped" to b.tapped, "ondate" to b.ondate,
            "ullage" to b.ullage, "off" to b.off, "unrack" to b.unrack, "abv" to p.abv, "price" to p.price,
            "abvprice" to abvPrice(b.loc, p.abv), "untappdid" to p.untappdid, "colour" to p.colour,
            "display" to display(b), "prodgroup" to p.prodgroup
        )
    }

    /** The app goes back a screen when the first row has no name. */
    private fun orNothing(rows: List<Map<String, Any?>>) = rows.ifEmpty { listOf(mapOf("name" to null, "display" to "")) }

    private fun productBarrels(loc: String, prodid: Int?) =
        orNothing(onSiteBarrels(loc).filter { it.prodid == prodid }.sortedBy { it.barrelid }.map { detailRow(it) })

    private fun barrelDetails(loc: String, barrelid: Int?) =
        orNothing(onSiteBarrels(loc).filter { it.barrelid == barrelid && it.slot != null }.map { detailRow(it) })

    private fun sellBy(request: String?, loc: String, group: Int?): List<Map<String, Any?>> {
        val filter: (Barrel) -> Boolean = when (request) {
            "SELLBYNOTRACKED" -> { b -> b.racked == null }
            "SELLBYNOTSPILED" -> { b -> b.spiled == null }
            "SELLBYNOTTAPPED" -> { b -> b.tapped == null }
            "SELLBYTAPPED" -> { b -> b.tapped != null }
            "SELLBYON" -> { b -> b.ondate != null }
            "SELLBYSPARE" -> { b -> b.ondate == null }
            else -> { _ -> true }
        }
        return onSiteBarrels(loc).filter { product(it.prodid)?.prodgroup == group && filter(it) }
            .sortedWith(compareBy({ it.sellbydate }, { it.barrelid })).map { detailRow(it) }
    }

    private fun setDates(loc: String, req: JsonObject): Any? {
        val b = store.barrels.firstOrNull { it.barrelid == req.int("barrelid") && it.loc == loc } ?: return null
        // An empty field leaves the date as it is; "racked" carries the sell-by and is not read.
        req.str("sellby").orEmpty().ifEmpty { null }?.let { b.sellbydate = it }
        req.str("spiled").orEmpty().ifEmpty { null }?.let { b.spiled = it }
        req.str("tapped").orEmpty().ifEmpty { null }?.let { b.tapped = it }
        req.str("itson").orEmpty().ifEmpty { null }?.let { b.ondate = it }
        if (req.str("unrack") == "YES") {
            b.slot = null
            b.racked = null
            b.unrack = today()
        }
        if (req.str("off") == "OFF") {
            b.off = today()
            b.ullage = req.num("ullage")
            b.slot = null
            store.pumps.forEach { pump -> pump.queue.removeAll { it.barrelid == b.barrelid } }
        }
        val rows = if (req.str("fromwhere") == "BARREL") barrelDetails(loc, b.barrelid) else productBarrels(loc, b.prodid)
        return mapOf("details" to rows)
    }

    private fun rack(request: String?, loc: String, req: JsonObject): List<Map<String, Any?>> {
        val rows = store.rackRows.filter { it.loc == loc && it.area == req.str("area") }
        if (request == "WHERE") return rows.map { mapOf("area" to it.area, "iswhere" to it.iswhere, "isrow" to it.isrow) }
        val row = rows.firstOrNull { it.iswhere == req.str("iswhere") && it.isrow == req.str("isrow") } ?: return emptyList()
        return row.positions.mapIndexed { index, name ->
            val slot = listOf(row.area, row.iswhere, row.isrow, index + 1).joinToString("|")
            val b = onSiteBarrels(loc).firstOrNull { it.slot == slot }
            val p = b?.let { product(it.prodid) }
            mapOf(
                "area" to row.area, "iswhere" to row.iswhere, "isrow" to row.isrow, "position" to index + 1,
                "displayName" to name, "barrelid" to b?.barrelid, "prodid" to b?.prodid, "name" to p?.name,
                "sellbydate" to b?.sellbydate, "racked" to b?.racked, "spiled" to b?.spiled, "tapped" to b?.tapped,
                "wenton" to b?.ondate, "abv" to p?.abv, "abvprice" to p?.let { abvPrice(loc, it.abv) }
            )
        }
    }

    private fun rackHere(loc: String, req: JsonObject): Any? {
        val b = store.barrels.firstOrNull { it.barrelid == req.int("barrelid") && it.loc == loc } ?: return null
        val slot = listOf(req.str("area"), req.str("iswhere"), req.str("isrow"), req.int("position")).joinToString("|")
        if (onSiteBarrels(loc).none { it.slot == slot }) {
            b.slot = slot
            b.racked = today()
        }
        return mapOf("details" to productBarrels(loc, b.prodid))
    }

    private fun pumps(loc: String, bank: String?) = store.pumps.filter { it.loc == loc && it.bank == bank }.sortedBy { it.pump }

    private fun barrelRow(bank: String, pump: Int, barrelid: Int, shownAs: Int) = store.barrels.first { it.barrelid == barrelid }.let {
        mapOf("bank" to bank, "pump" to pump, "barrelid" to shownAs, "prodid" to it.prodid, "name" to product(it.prodid)?.name)
    }

    private fun whatsNext(request: String?, loc: String, bank: String?, pumpNo: Int?): List<Map<String, Any?>> {
        if (request == "WHERE") return pumps(loc, bank).map { p ->
            p.current?.let { barrelRow(p.bank, p.pump, it, it) } ?: mapOf("bank" to p.bank, "pump" to p.pump)
        }
        val pump = pumps(loc, bank).firstOrNull { it.pump == pumpNo } ?: return emptyList()
        // What is on now (barrel id 0 marks it), then each pick: its flush or clean, then its barrel.
        return listOfNotNull(pump.current?.let { barrelRow(pump.bank, pump.pump, it, 0) }) +
            pump.queue.flatMap { pick ->
                listOf(mapOf("bank" to pump.bank, "pump" to pump.pump, "name" to pick.whatsnext),
                    barrelRow(pump.bank, pump.pump, pick.barrelid, pick.barrelid))
            }
    }

    private fun pickNext(loc: String, req: JsonObject): Any {
        val barrelid = req.int("barrelid") ?: 0
        store.pumps.forEach { pump -> pump.queue.removeAll { it.barrelid == barrelid } }
        pumps(loc, req.str("bank")).firstOrNull { it.pump == req.int("pump") }
            ?.queue?.add(Pick(barrelid, req.str("whatsnext") ?: ""))
        return mapOf("whatsNext" to whatsNext("WHERE", loc, req.str("bank"), null))
    }

    private fun amendWhatsNext(request: String?, loc: String, req: JsonObject): Any {
        val barrelid = req.int("barrelid")
        val pump = pumps(loc, req.str("bank")).firstOrNull { p -> p.queue.any { it.barrelid == barrelid } }
        if (pump != null && barrelid != null) {
            pump.queue.removeAll { it.barrelid == barrelid }
            if (request == "WENTON") {
                pump.current = barrelid
                store.barrels.first { it.barrelid == barrelid }.let { it.ondate = it.ondate ?: today() }
            }
        }
        return mapOf("whatsNext" to whatsNext("WHERE", loc, req.str("bank"), null))
    }

    private fun cleaning(request: String?, loc: String, req: JsonObject): Any {
        val tap = store.taps.firstOrNull { it.id == req.int("tapid") && it.loc == loc }
        when (request) {
            "UPDATECLEANING" -> tap?.lastcleaned = today()
            "UPDATESCHEDULE" -> req.str("schedule")?.let { tap?.whentodo = it }
            "UPDATESCHEDULETAP" -> req.str("name")?.let { tap?.tapname = it }
        }
        return mapOf("cleaning" to store.taps.filter { it.loc == loc }.map {
            mapOf("id" to it.id, "tapname" to it.tapname, "whentodo" to it.whentodo, "lastcleaned" to it.lastcleaned, "required" to required(it))
        })
    }

    /** Cleaned within the interval: OK; in its last quarter: SOON; past it: REQUIRED. */
    private fun required(tap: Tap): String {
        val days = when (tap.whentodo) { "DAILY" -> 1L; "WEEKLY" -> 7L; "FORTNIGHTLY" -> 14L; else -> 30L }
        val left = days - ChronoUnit.DAYS.between(LocalDate.parse(tap.lastcleaned, DATE), LocalDate.now())
        return when {
            left <= 0 -> "REQUIRED"
            left <= days / 4 -> "SOON"
            else -> "OK"
        }
    }

    private fun deliveries(loc: String): List<Map<String, Any?>> {
        val lines = store.deliveries.filter { it.loc == loc && !it.confirmed }.map { line ->
            val p = product(line.prodid)!!
            mapOf("prodid" to p.prodid, "name" to p.name, "id" to line.id, "quantity" to line.quantity, "department" to p.department)
        }
        return lines.ifEmpty { listOf(mapOf("prodid" to 0, "name" to "No deliveries", "id" to 0, "quantity" to 0, "department" to "")) }
    }

    private fun amendDelivery(loc: String, req: JsonObject): Any {
        store.deliveries.firstOrNull { it.id == req.int("id") && it.loc == loc }?.let { line ->
            if (req.str("type") == "SUCCESS") line.confirmed = true else line.quantity = req.int("quantity") ?: line.quantity
        }
        return mapOf("delivery" to deliveries(loc))
    }

    private fun prices(loc: String) = store.prices.filter { it.loc == loc }.map {
        mapOf("id" to it.id, "lowabv" to it.lowabv, "highabv" to it.highabv, "price" to it.price)
    }

    private fun setPrice(loc: String, req: JsonObject): Any {
        store.prices.firstOrNull { it.id == req.int("id") && it.loc == loc }?.let { band ->
            req.num("lowabv")?.let { band.lowabv = it }
            req.num("highabv")?.let { band.highabv = it }
            req.num("price")?.let { band.price = it }
        }
        return mapOf("price" to prices(loc))
    }

    private fun canRow(p: Product) = mapOf(
        "prodid" to p.prodid, "productname" to p.name, "sellby" to p.sellby, "untappdid" to p.untappdid,
        "container" to p.container, "sale" to p.sale
    )

    private fun cans(request: String?, req: JsonObject): List<Map<String, Any?>> {
        val ids = (req.str("untappdids") ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }
        return when (request) {
            "CANS" -> store.products.filter { it.untappdid in ids }
            "INSTOCK" -> store.products.filter { p ->
                p.prodgroup == 5 && p.untappdid !in ids && onSiteBarrels("DOVE").any { it.prodid == p.prodid }
            }
            "CANS_STOCK" -> listOfNotNull(product(req.str("prodid")?.toIntOrNull()))
            else -> emptyList()
        }.map { canRow(it) }
    }

    private fun amendUntappd(req: JsonObject): Any? {
        val p = product(req.int("prodid")) ?: return null
        p.untappdid = req.int("untappdid") ?: p.untappdid
        return mapOf("cans" to listOf(canRow(p)))
    }

    // ---------------------------------------------------------------- the Untappd API

    private fun untappd(method: String, path: String, query: Map<String, String>, body: String): Any? {
        val parts = path.trim('/').split('/')
        val sections = store.locations.flatMap { it.menus }.flatMap { it.sections }
        return when {
            method == "GET" && parts.size == 3 && parts[0] == "locations" && parts[2] == "menus" -> {
                val location = store.locations.firstOrNull { it.id == parts[1].toIntOrNull() } ?: return null
                // Every menu is reported with unpublished set to false here, whereas the Untappd
                // API reports each menu's own published state.
                mapOf("menus" to location.menus.map {
                    mapOf("id" to it.id, "location_id" to location.id, "name" to it.name, "position" to it.position,
                        "uuid" to it.uuid, "unpublished" to false)
                })
            }
            method == "GET" && parts.size == 3 && parts[0] == "menus" && parts[2] == "sections" -> {
                val menu = store.locations.flatMap { it.menus }.firstOrNull { it.id == parts[1].toIntOrNull() } ?: return null
                val onDeck = query["include_on_deck_section"] == "true"
                mapOf("sections" to menu.sections.filter { onDeck || it.type != ON_DECK }.map {
                    // Every section gets the same fixed creation and update timestamps here,
                    // whereas the Untappd API gives each section its own.
                    mapOf("id" to it.id, "menu" to menu.id, "name" to it.name, "type" to it.type, "position" to it.position,
                        "description" to it.description, "created_at" to CREATED, "updated_at" to CREATED)
                })
            }
            parts.size == 3 && parts[0] == "sections" && parts[2] == "items" -> {
                val section = sections.firstOrNull { it.id == parts[1].toIntOrNull() } ?: return null
                if (method == "POST") {
                    val id = JsonParser.parseString(body).asJsonObject.int("untappd_id")
                    if (store.beers.none { it.untappd_id == id }) return null
                    val next = (sections.flatMap { it.items }.maxOfOrNull { it.id } ?: 0) + 1
                    section.items += MenuItem(next, id!!, (section.items.maxOfOrNull { it.position } ?: 0) + 1)
                }
                mapOf("items" to section.items.sortedBy { it.position }.map { item(it.id, it.untappd_id, section.id, it.position) })
            }
            // The search looks only at the beers loaded into the store, matching the query against
            // name or brewery without regard to case, and a blank query finds nothing; the Untappd
            // API searches its whole beer catalogue.
            method == "GET" && path.trim('/') == "items/search" -> {
                val q = query["q"].orEmpty().lowercase()
                mapOf("items" to store.beers.filter { q.isNotBlank() && (q in it.name.lowercase() || q in it.brewery.lowercase()) }
                    .map { item(0, it.untappd_id, null, 0) })
            }
            else -> null
        }
    }

    private fun item(id: Int, untappdId: Int, sectionId: Int?, position: Int): Map<String, Any?> {
        val beer = store.beers.first { it.untappd_id == untappdId }
        return mapOf("id" to id, "untappd_id" to untappdId, "section_id" to sectionId, "position" to position,
            "name" to beer.name, "brewery" to beer.brewery, "abv" to beer.abv, "style" to beer.style)
    }

    private fun JsonObject.str(key: String): String? = get(key)?.takeIf { !it.isJsonNull }?.asString

    private fun JsonObject.int(key: String): Int? = str(key)?.toDoubleOrNull()?.toInt()

    private fun JsonObject.num(key: String): Double? = str(key)?.toDoubleOrNull()

    companion object {
        private val DATE: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd")
        private const val NO_DATE = "01-01-0000"
        private const val ON_DECK = "OnDeckSection"
        private const val CREATED = "2026-01-01T00:00:00Z"

        fun today(): String = LocalDate.now().format(DATE)

        /** Starts a server on the store in stubs/store.json (or the file given), at port (0: a free one). */
        fun launch(file: File = File("stubs/store.json"), port: Int = 0): StandInServer =
            StandInServer(Store.load(file), port).start()

        @JvmStatic
        fun main(args: Array<String>) {
            val server = launch(port = args.firstOrNull()?.toInt() ?: 0)
            println("stand-in servers: cellar ${server.cellarUrl}, untappd ${server.untappdUrl}")
        }
    }
}
