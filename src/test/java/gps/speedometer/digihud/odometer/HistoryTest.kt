/*
 * Drives the ride history list and the ride detail screen in Robolectric, using rides written
 * straight into the app's DAOs taken from Koin's global context. Helpers build two rides, open
 * History as home does, find rows by the name they show and pump the main looper until background
 * loads have posted. Each test then checks both what the screens show and what the DAOs hold
 * afterwards. Popup menus and dialogs are reached through Robolectric's dialog shadow and through
 * reflection on the process's window list. Detail tests open HistoryDetail either from the intent
 * History started or directly with an id extra.
 */
package gps.speedometer.digihud.odometer

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fast.adhelper.XMediatorInitializer
import gps.speedometer.digihud.odometer.adapter.HistoryAdapter
import com.fast.room.database.DataAccessObjects.RideDao
import com.fast.room.database.DataAccessObjects.RouteDao
import com.fast.room.database.Entities.Ride
import com.fast.room.database.Entities.rideRoute
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.ixvilia.speedview.DigitCustomTextView
import gps.speedometer.digihud.odometer.adapter.viewHolder.GridHistoryHolder
import gps.speedometer.digihud.odometer.adapter.viewHolder.HistoryItemHolder
import gps.speedometer.digihud.odometer.popWindows.PermissionPopUp
import gps.speedometer.digihud.odometer.ui.History
import gps.speedometer.digihud.odometer.ui.HistoryDetail
import gps.speedometer.digihud.odometer.utils.Constants
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// a tall screen, so the ad row, the selection bar and both rides fit without scrolling
@Config(qualifiers = "w360dp-h1600dp")
/** History list and ride detail: rides saved through the app's DAOs, shown, opened, renamed, deleted. */
class HistoryTest : AppTestBase() {
    /**
     * Looked up in Koin's global context on every access, so each use gets the DAO of the current
     * test's App.
     */
    private val rideDao get() = GlobalContext.get().get<RideDao>()
    private val routeDao get() = GlobalContext.get().get<RouteDao>()

    /**
     * The first ride's route in insertion order. The detail test expects the drawn polyline to
     * have exactly these points in this order.
     */
    private val morningRoute = listOf(10.0 to 20.0, 10.001 to 20.002, 10.002 to 20.004)

    /** Two completed rides; the first has three route points. Returns their ids. */
    private fun twoRides(): Pair<Long, Long> = runBlocking {
        // status = 2 is the value the assertions pass to getAllCompletedRecord and
        // getAllCompletedCountRecord, so this ride counts as completed. The distance string
        // "1500.0" is shown as "1.5" on the detail screen, and averageSpeed 36f is shown as "36
        // km/h" in the list row.
        val a = rideDao.insertRide(
            Ride(name = "Morning", date = "05/03/24", time = "08:15", distance = "1500.0", averageSpeed = 36f,
                maxSpeed = 72f, duration = "00:05:00", status = 2, cloudId = 11,
                startLatitude = -33.92, startLongitude = 18.42, startAddress = "Long Street, Cape Town")
        )
        // Each point is tied to ride a through rideId. The delete tests later prove the route went
        // with the ride because routeCount(a) drops to 0.
        morningRoute.forEach { (lat, lng) ->
            routeDao.insertModel(rideRoute().apply { rideId = a; cloudId = 11; latitude = lat; longitude = lng })
        }
        // The second ride has no speeds, route or address. The list shows it above Morning.
        val b = rideDao.insertRide(Ride(name = "Evening", date = "06/03/24", time = "19:40", status = 2, cloudId = 12))
        a to b
    }

    /** Runs the main looper until the app's background work has posted what cond waits for. */
    private fun waitFor(what: String, cond: () -> Boolean) {
        // Runs up to 300 rounds. Each round runs pending main-looper tasks, checks the condition,
        // sleeps 10 ms of real time so background threads can post, then advances the looper clock
        // by one second. That adds up to about 3 s of wall time and 300 s of looper time before
        // the wait gives up.
        repeat(300) {
            idle()
            if (cond()) return
            Thread.sleep(10)
            idle(1)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** Opened as home's history action opens it. */
    private fun history(): History {
        val intent = Intent(app, History::class.java).putExtra(Constants.constantPageNo, 0)
        // setup() runs create, start, resume and visible, so the list load has begun when this
        // returns. The rows still arrive later, which is why callers wait with showingRides.
        return Robolectric.buildActivity(History::class.java, intent).setup().get()
    }

    private val History.list: RecyclerView get() = requireViewById<RecyclerView>(R.id.recyclerHistory)

    /** Ride names shown in the list, in row order. */
    private fun History.names(): List<String> = list.let { rv ->
        (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.lblTripName)?.text?.toString() }
    }

    /**
     * Returns the first attached child whose name label matches. It throws NoSuchElementException
     * if that row is not laid out, so callers wait for the row before calling this.
     */
    private fun History.row(name: String): View = list.let { rv ->
        (0 until rv.childCount).map { rv.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.lblTripName)?.text?.toString() == name }
    }

    /**
     * Waits until the shown names equal the given list exactly and in order. This also proves that
     * a removed ride is gone. Rows without a name label are skipped by names() and do not count.
     */
    private fun showingRides(h: History, vararg names: String) = waitFor("rows ${names.toList()}") { h.names() == names.toList() }

    private fun confirmDialog(positive: Boolean = true) {
        // Takes the most recent dialog Robolectric recorded, so call this right after the action
        // that shows the dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(if (positive) AlertDialog.BUTTON_POSITIVE else AlertDialog.BUTTON_NEGATIVE).performClick()
        idle()
    }

    /** Taps a row of the shown popup menu by its item id. */
    private fun clickPopupItem(itemId: Int) {
        // Popup menu windows do not belong to the activity's view tree. So the list is found
        // through the WindowManagerGlobal singleton's mViews field, which holds the root view of
        // every window added in the process.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<*>
        // The first ListView whose first item is a MenuItem is taken as the popup's list. Lists in
        // other windows are ruled out by that check.
        val list = views.filterIsInstance<View>().asSequence().flatMap { it.descendants() }.filterIsInstance<ListView>()
            .first { it.adapter?.count ?: 0 > 0 && it.adapter.getItem(0) is android.view.MenuItem }
        val position = (0 until list.adapter.count).first { (list.adapter.getItem(it) as android.view.MenuItem).itemId == itemId }
        // The child at the item's position is passed as the clicked view, so the item must be on
        // screen without scrolling.
        list.performItemClick(list.getChildAt(position), position, list.adapter.getItemId(position))
        idle()
    }

    /** The ad SDK is started at launch by the splash; screens opened directly start it the same way. */
    private fun adsStarted(activity: Activity) {
        // a start left pending by an earlier test's App (statics outlive it here, not on a device)
        if (!XMediatorInitializer.isXMediatorInitialized()) XMediatorInitializer.isInitCall = false
        XMediatorInitializer.initialize(activity) {}
        waitFor("ad SDK") { XMediatorInitializer.isXMediatorInitialized() }
    }

    private fun HistoryDetail.map(): GoogleMap {
        // getMapAsync delivers through the main looper, so the idle() below is what fills map. The
        // !! fails the test if the map is still not ready after that.
        var map: GoogleMap? = null
        (supportFragmentManager.findFragmentById(R.id.history_map) as SupportMapFragment).getMapAsync { map = it }
        idle()
        return map!!
    }

    /**
     * The detail stats are compared through amount, which holds the bare number, for example "36"
     * where the list row shows "36 km/h".
     */
    private fun HistoryDetail.amount(id: Int) = requireViewById<DigitCustomTextView>(id).amount
    private fun HistoryDetail.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun savedRidesAppearInListAndGridAndGridChoiceIsKept() {
        twoRides()
        val h = history()
        // Evening is listed above Morning.
        showingRides(h, "Evening", "Morning")
        val morning = h.row("Morning")
        assertTrue(h.list.getChildViewHolder(morning) is HistoryItemHolder)
        // The list row shows the duration string with " s" appended. The date string 05/03/24
        // gives month Mar and year 2024, so it is read as day/month/two-digit year.
        assertEquals("36 km/h", morning.requireViewById<TextView>(R.id.lblSpeed).text.toString())
        assertEquals("00:05:00 s", morning.requireViewById<TextView>(R.id.lblDuration).text.toString())
        assertEquals("Mar", morning.requireViewById<TextView>(R.id.lblMonth).text.toString())
        assertEquals("2024", morning.requireViewById<TextView>(R.id.lblYear).text.toString())
        // a start south of the equator still shows its stored address
        assertEquals("Long Street, Cape Town", morning.requireViewById<TextView>(R.id.lblStartAddress).text.toString())
        // One span is the list layout. The layout changer switches the same GridLayoutManager to
        // two spans with GridHistoryHolder rows.
        assertEquals(1, (h.list.layoutManager as GridLayoutManager).spanCount)

        shadowOf(h).clickMenuItem(R.id.btnLayoutChanger)
        // The wait checks the holder type of a row, not only the span count, so the rows must
        // really have been rebound as grid rows.
        waitFor("grid rows") { h.list.childCount > 0 && h.list.getChildViewHolder(h.row("Morning")) is GridHistoryHolder }
        assertEquals(2, (h.list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf("Evening", "Morning"), h.names())
        assertEquals("Long Street, Cape Town", h.row("Morning").requireViewById<TextView>(R.id.lblStartAddress).text.toString())

        // the choice is kept: History opened again shows the grid
        val again = history()
        // This second History activity shows the grid without any click, which proves the choice
        // is saved rather than held in the first activity.
        showingRides(again, "Evening", "Morning")
        assertEquals(2, (again.list.layoutManager as GridLayoutManager).spanCount)
        assertTrue(again.list.getChildViewHolder(again.row("Evening")) is GridHistoryHolder)

        // and back to the list
        shadowOf(again).clickMenuItem(R.id.btnLayoutChanger)
        waitFor("list rows") { again.list.childCount > 0 && again.list.getChildViewHolder(again.row("Evening")) is HistoryItemHolder }
        assertEquals(1, (again.list.layoutManager as GridLayoutManager).spanCount)
    }

    @Test
    fun longPressSelectsAndDeletesOneRideWithItsRoute() {
        val (a, b) = twoRides()
        val h = history()
        showingRides(h, "Evening", "Morning")
        val selection = h.requireViewById<View>(R.id.selectionLayout)
        // The selection bar stays hidden until a long press starts selection mode.
        assertFalse(selection.isShown)

        h.row("Morning").performLongClick()
        idle()
        assertTrue(selection.isShown)
        // Tapping the bar itself deletes the selected rides, but only after the confirmation
        // dialog.
        selection.performClick()
        confirmDialog()
        showingRides(h, "Evening")

        runBlocking {
            // Only ride b is left among completed rides and ride a has no route rows, so the
            // delete removed the route as well as the ride.
            assertEquals(listOf(b), rideDao.getAllCompletedRecord(2).map { it.id })
            assertEquals(0, routeDao.routeCount(a))
        }
    }

    @Test
    fun selectionTapTogglesAndBackClearsWithoutOpeningDetail() {
        twoRides()
        val h = history()
        showingRides(h, "Evening", "Morning")
        val selection = h.requireViewById<View>(R.id.selectionLayout)

        h.row("Morning").performLongClick()
        idle()
        h.row("Evening").performClick()
        idle()
        h.row("Morning").performClick() // unselects: Evening stays selected
        idle()
        assertTrue(selection.isShown)
        // The first back only clears the selection. The activity keeps running, and no detail was
        // started by the taps made in selection mode.
        h.onBackPressed()
        idle()
        assertFalse(selection.isShown)
        assertFalse(h.isFinishing)
        assertEquals(null, shadowOf(h).nextStartedActivityForResult)
        // The taps made in selection mode deleted nothing: both rides are still stored.
        runBlocking { assertEquals(2, rideDao.getAllCompletedCountRecord(2)) }
        // with nothing selected back leaves for home
        h.onBackPressed()
        // Finishing is waited for rather than asserted right after the back press.
        waitFor("history closed") { h.isFinishing }
    }

    @Test
    fun adRowsGoBeforeTheFirstAndNinthRideForAFreeUser() {
        // Nine completed rides for a user with no subscription flag set.
        runBlocking { repeat(9) { rideDao.insertRide(Ride(name = "Ride $it", date = "05/03/24", status = 2)) } }
        val h = history()
        // 11 items are the 9 rides plus 2 ad rows.
        waitFor("rows") { h.list.adapter?.itemCount == 11 }
        val adapter = h.list.adapter!!
        // Position 0 is an ad row. Position 9 has 8 rides and 1 ad row before it, so it holds the
        // second ad, and the ninth ride moves down to position 10.
        assertEquals(listOf(0, 9), (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == HistoryAdapter.nativeAdItem })
    }

    @Test
    fun menuDeleteAllAsksFirstAndCancelKeepsRides() {
        twoRides()
        val h = history()
        showingRides(h, "Evening", "Morning")

        shadowOf(h).clickMenuItem(R.id.menu_delete)
        // The first delete-all is cancelled with the negative button and both rides stay. The
        // second one is confirmed.
        confirmDialog(positive = false)
        runBlocking { assertEquals(2, rideDao.getAllCompletedCountRecord(2)) }

        shadowOf(h).clickMenuItem(R.id.menu_delete)
        confirmDialog()
        waitFor("empty list") { h.names().isEmpty() && h.requireViewById<View>(R.id.lblEmpty).isShown }
        // Once no rides remain, the delete action is hidden from the menu and the empty label is
        // shown.
        assertFalse(h.menu!!.findItem(R.id.menu_delete).isVisible)
        runBlocking { assertEquals(0, rideDao.getAllCompletedCountRecord(2)) }
    }

    /** History row tap -> HistoryDetail with the stats and the route; a rename is saved and shown back in History. */
    @Test
    fun detailShowsStatsAndRouteAndKeepsRename() {
        // Location permission is granted up front so the detail draws the route without asking.
        // The last test covers the asking path.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (a, _) = twoRides()
        val h = history()
        showingRides(h, "Evening", "Morning")
        h.row("Morning").performClick()
        idle()
        // History starts the detail for a result. The started intent is taken from the shadow and
        // used to build HistoryDetail here, since the shadow only records the start.
        val started = shadowOf(h).nextStartedActivityForResult
        assertNotNull(started)
        assertEquals(HistoryDetail::class.java.name, started.intent.component!!.className)

        val detail = Robolectric.buildActivity(HistoryDetail::class.java, started.intent).setup().get()
        // Waiting on both the name label and a polyline ensures the ride's fields and its route
        // have both been shown before the stats are read.
        waitFor("detail") { detail.text(R.id.lblTripName) == "Morning" && detail.map().polylines.isNotEmpty() }
        assertEquals("36", detail.amount(R.id.lblAverageSpeed))
        assertEquals("72", detail.amount(R.id.lblMaxSpeed))
        // "1500.0" is shown as 1.5. The date and time strings are joined with " - ".
        assertEquals("1.5", detail.amount(R.id.lblDistance1))
        assertEquals("00:05:00", detail.amount(R.id.lblTime))
        assertEquals("05/03/24 - 08:15", detail.text(R.id.lblTripTime))
        val map = detail.map()
        assertEquals(morningRoute, map.polylines.single().points.map { it.latitude to it.longitude })
        assertEquals(2, map.markers.size)

        detail.requireViewById<View>(R.id.imgMore).performClick()
        idle()
        clickPopupItem(R.id.actionRename)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's first EditText is taken as the name field, so the test does not depend on
        // that field's id.
        dialog.window!!.decorView.descendants().filterIsInstance<EditText>().first().setText("Lake trip")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("renamed label") { detail.text(R.id.lblTripName) == "Lake trip" }
        // The new name is written through to the DAO, not only to the label.
        runBlocking { assertEquals("Lake trip", rideDao.selectRide(a).name) }

        // back first shows an interstitial when one is loaded (the screen stays); a later back leaves
        adsStarted(detail)
        // Makes up to three back taps, each followed by one second of looper time. A tap that
        // shows an interstitial leaves the screen open, so further taps are needed, and taps stop
        // once the activity is finishing.
        repeat(3) { if (!detail.isFinishing) detail.requireViewById<View>(R.id.imgBackPress).performClick(); idle(1) }
        assertTrue(detail.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        // The detail's RESULT_OK is handed back to History here. History then shows the new name
        // in place of Morning.
        shadowOf(h).receiveResult(started.intent, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        showingRides(h, "Evening", "Lake trip")
    }

    @Test
    fun detailRejectsShortNameAndDeletesRideWithItsRoute() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (a, b) = twoRides()
        val intent = Intent(app, HistoryDetail::class.java).putExtra("id", a).putExtra("position", 1)
        // Opened directly with the ride id and a position extra instead of going through History.
        val detail = Robolectric.buildActivity(HistoryDetail::class.java, intent).setup().get()
        waitFor("detail") { detail.text(R.id.lblTripName) == "Morning" }

        detail.requireViewById<View>(R.id.imgMore).performClick()
        idle()
        clickPopupItem(R.id.actionRename)
        val rename = ShadowDialog.getLatestDialog() as AlertDialog
        rename.window!!.decorView.descendants().filterIsInstance<EditText>().first().setText("Car")
        // "Car" is three characters long.
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle(1)
        // After that rename, both the DAO and the label still hold Morning, so a name this short
        // is refused.
        runBlocking { assertEquals("Morning", rideDao.selectRide(a).name) }
        assertEquals("Morning", detail.text(R.id.lblTripName))

        idle(2) // the more button takes clicks again after its pause
        detail.requireViewById<View>(R.id.imgMore).performClick()
        idle()
        clickPopupItem(R.id.actionDelete)
        confirmDialog()
        // Deleting from the detail finishes it with RESULT_OK. The DAO then holds only ride b and
        // no route points of ride a.
        waitFor("detail finished") { detail.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
        runBlocking {
            assertEquals(listOf(b), rideDao.getAllCompletedRecord(2).map { it.id })
            assertEquals(0, routeDao.routeCount(a))
        }
    }

    @Test
    fun detailMapTypeCyclesAndShareSendsAPngOfMapAndSheet() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val (a, _) = twoRides()
        val intent = Intent(app, HistoryDetail::class.java).putExtra("id", a).putExtra("position", 1)
        val detail = Robolectric.buildActivity(HistoryDetail::class.java, intent).setup().get()
        waitFor("route") { detail.map().polylines.isNotEmpty() }
        val map = detail.map()
        // normal -> satellite -> night (normal tiles, night style) -> normal; the start follows the theme
        val start = map.mapType
        // Three clicks cover one full cycle of three states. Exactly one of them is satellite, and
        // the last one returns to the starting type.
        val seen = (1..3).map { detail.requireViewById<View>(R.id.imgMapType).performClick(); map.mapType }
        assertEquals(1, seen.count { it == GoogleMap.MAP_TYPE_SATELLITE })
        assertEquals(start, seen.last())

        detail.requireViewById<View>(R.id.imgMore).performClick()
        idle()
        clickPopupItem(R.id.actionShare)
        idle()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.action)
        assertEquals("image/png", share.type)
        // A single PNG is sent as a content URI under the authority packageName plus
        // ".myProvider".
        val uri = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.single()
        assertEquals("${app.packageName}.myProvider", uri.authority)
        // Reading the URI back through the content resolver and decoding it proves an image with
        // real dimensions was written.
        val png = app.contentResolver.openInputStream(uri)!!.use { android.graphics.BitmapFactory.decodeStream(it) }
        assertNotNull(png)
        assertTrue(png.width > 0 && png.height > 0)
    }

    @Test
    fun detailWithoutLocationPermissionAsksAndDecliningShowsStatsWithoutRoute() {
        // the addresses were not found during the ride ("---"); the detail looks them up again
        val a = runBlocking {
            rideDao.insertRide(Ride(name = "Morning", date = "05/03/24", averageSpeed = 36f, status = 2, startLatitude = 10.0,
                startLongitude = 20.0, startAddress = "---", endLatitude = 10.1, endLongitude = 20.1, endAddress = "---"))
        }
        val intent = Intent(app, HistoryDetail::class.java).putExtra("id", a).putExtra("position", 1)
        val detail = Robolectric.buildActivity(HistoryDetail::class.java, intent).setup().get()
        idle()
        // Without location permission, the detail shows PermissionPopUp under the tag
        // PermissionDialog. Cancelling it still loads the stats, but no route is drawn.
        val popup = detail.supportFragmentManager.findFragmentByTag("PermissionDialog") as PermissionPopUp
        popup.requireDialog().requireViewById<View>(R.id.btn_gps_cancel).performClick()
        waitFor("detail") { detail.text(R.id.lblTripName) == "Morning" }
        assertEquals("36", detail.amount(R.id.lblAverageSpeed))
        assertTrue(detail.map().polylines.isEmpty())
        // the geocoder here knows no address: "--" is shown and stored, so it is not looked up again
        waitFor("addresses") { detail.text(R.id.txt_start_add) == "--" && detail.text(R.id.txt_end_address) == "--" }
        // The stored addresses changed from "---" to "--", so the detail wrote its lookup result
        // back to the DAO.
        runBlocking { with(rideDao.selectRide(a)) { assertEquals("--", startAddress); assertEquals("--", endAddress) } }
    }
}
