/*
 * Lists completed rides from HistoryModel in a RecyclerView, optionally mixed with native ad
 * items, and lets the user switch between one and two columns, open a ride's detail screen, or
 * delete selected or all rides. checkForRecords loads the rides on the IO dispatcher and then
 * rebuilds the adapter on the main thread through showRecord. Deleting rides, or coming back from
 * the detail screen with RESULT_OK, runs checkForRecords again. The static
 * HistoryAdapter.isMultipleSelection flag decides whether a tap selects a row or opens it. The
 * chosen column count is stored through historyModel.setGrid and read back from getIsGrid.
 */
package gps.speedometer.digihud.odometer.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fast.adhelper.printNewLine
import com.fast.room.database.Entities.Ride
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.adapter.BaseItem
import gps.speedometer.digihud.odometer.adapter.HistoryAdapter
import gps.speedometer.digihud.odometer.databinding.ActivityHistoryBinding
import gps.speedometer.digihud.odometer.koin.viewmodel.HistoryModel
import gps.speedometer.digihud.odometer.utils.ChangePosition
import gps.speedometer.digihud.odometer.utils.initActionMenu
import gps.speedometer.digihud.odometer.utils.isInternetAvailable
import gps.speedometer.digihud.odometer.utils.log
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.openConfirmationPopup
import gps.speedometer.digihud.odometer.utils.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class History : BaseActivity<ActivityHistoryBinding, HistoryModel>(), View.OnClickListener {


    /**
     * Returns the fully qualified class name, gps.speedometer.digihud.odometer.ui.History, rather
     * than a display title.
     */
    override val screenHeading: String get() {
        return History::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override val bindingInflater: (LayoutInflater) -> ActivityHistoryBinding get() {
        return ActivityHistoryBinding::inflate
    }

    private val historyModel: HistoryModel by viewModel()
    override val screenViewModel: HistoryModel get() {
        return historyModel
    }


    override fun onScreenViewCreated(binding: ActivityHistoryBinding) {
        // The analytics event name depends on the first-user flag: first-time users log the "fo_"
        // event and everyone else logs the "up_" event.
        if (preference.isFirstUser) {
            log1("fo_history_screen_shown", "fo_history_screen_shown", true)
        } else {
            log1("up_history_screen_shown", "up_history_screen_shown", true)
        }
        initActionMenu(getString(R.string.history))
        binding.selectionLayout.setBackgroundColor(historyModel.getSelectedColor())
        checkForRecords()
        // When HistoryDetail finishes with RESULT_OK, the adapter's map is saved to the model and
        // the list is reloaded. Any other result code leaves the screen unchanged.
        historyDetailLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    adapter?.let { adapter ->
                        adapter.getHashMapToSave?.let { hashmap ->
                            historyModel.saveHashMap(hashmap)
                        }
                    }
                    checkForRecords()
                }
            }
        log("Pre_History_Screen", "Show", true)
    }

    /**
     * Set in onCreateOptionsMenu and null until then. While it is null, the delete visibility
     * update in checkForRecords does nothing, and onCreateOptionsMenu sets that visibility itself.
     */
    var menu: Menu? = null

    /**
     * Database reads run on IO. Every view change is posted to Main in a child coroutine, and the
     * second child starts only after historyRecord has been reassigned, so it reads the new list.
     */
    private fun checkForRecords() = lifecycleScope.launch(Dispatchers.IO) {
        printNewLine("History Screen loading record")
        // A count of 0 hides the delete menu item, and any positive count shows it.
        val hasRecords: Boolean = historyModel.getAllCompletedCountRecord() > 0
        launch(Dispatchers.Main) {
            menu?.findItem(R.id.menu_delete)?.isVisible = hasRecords
        }
        historyRecord = ArrayList(historyModel.getAllCompletedRides())
        launch(Dispatchers.Main) {
            // On every reload the selection bar is hidden and this activity is attached again as
            // its click listener.
            bindingCurrent?.selectionLayout?.isGone = true
            bindingCurrent?.selectionLayout?.setOnClickListener(this@History)
            if (historyRecord.size > 0) {
                showRecord()
            } else {
                bindingCurrent?.lblEmpty?.isVisible = true
                showRecord()

            }
        }
    }

    /**
     * Each call builds a new HistoryAdapter and a one-column GridLayoutManager, which replace the
     * previous adapter together with any selection it held.
     */
    fun showRecord() {
        adapter = HistoryAdapter(adHelperModel)
        val default: GridLayoutManager = GridLayoutManager(this, 1)
        bindingCurrent?.recyclerHistory?.adapter = adapter
        bindingCurrent?.recyclerHistory?.layoutManager = default
        // Ad items are added only when all three conditions hold: there is a connection, the
        // remote history_Item_Native.show flag is on, and the account is not premium. In that case
        // addListAd still gets an empty list when there are no rides, while the plain path adds
        // nothing at all.
        if (isInternetAvailable() && (adHelperModel.remoteAfterLoad().history_Item_Native.show && !adHelperModel.isPremiumAccount())) {
            if (historyRecord.size > 0) {
                adapter?.addListAd(historyRecord, historyModel.getHashMap)
            } else {
                adapter?.addListAd(ArrayList(), historyModel.getHashMap)
            }
        } else {
            if (historyRecord.size > 0) {
                adapter?.addList(historyRecord)
            }
        }
        // The list always starts with one column, so when grid mode was stored, this single toggle
        // switches it to two columns.
        if (historyModel.getIsGrid) {
            changeGridListLayoutManager()
        }

    }


    /**
     * Toggles the column count. Two columns become one and store setGrid(false), while one column
     * becomes two and stores setGrid(true). A new manager is built each time and the adapter is
     * set again. If the layout manager is not a GridLayoutManager it is left alone, but the menu
     * icon is still refreshed.
     */
    private fun changeGridListLayoutManager() {
        bindingCurrent?.recyclerHistory?.let {
            val recv = it
            val layoutManager = recv.layoutManager
            if (layoutManager is GridLayoutManager) {
                val gridLayoutManager = layoutManager as GridLayoutManager
                if (gridLayoutManager.spanCount != 1) {
                    val grid = GridLayoutManager(recv.context, 1)
                    recv.layoutManager = grid
                    recv.adapter = adapter
                    attachGridManager(recv, 2, grid)
                    adapter?.setLayoutManagerSpan(1)
                    historyModel.setGrid(false)
                } else {
                    log("History_GridView_Clicked", "Clicked", true)
                    val grid = GridLayoutManager(recv.context, 2)
                    recv.layoutManager = grid
                    recv.adapter = adapter
                    attachGridManager(recv, 2, grid)
                    historyModel.setGrid(true)
                    adapter?.setLayoutManagerSpan(2)
                }
            }
        }
        changeMenuIconLayout()
    }

    private fun attachGridManager(
        recyclerView: RecyclerView, count: Int = 1, layoutManager: GridLayoutManager
    ) {
        // Native ad items span the full row in grid mode
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With one column every position gets spanCount, which is 1. Without an adapter the
            // result is 1.
            override fun getSpanSize(position: Int): Int {
                adapter?.let { adapter1 ->
                    val item: BaseItem = adapter1.getCurrentItem(position)
                    return if (layoutManager.spanCount != 1) {
                        if (item is HistoryAdapter.NativeAdItem) {
                            2
                        } else {
                            1
                        }
                    } else {
                        layoutManager.spanCount
                    }
                }
                return 1
            }
        }
    }

    /**
     * The icon shows the layout a tap would switch to. Two columns show ic_list, and one column or
     * a missing layout manager shows ic_grid.
     */
    private fun changeMenuIconLayout() {
        menu?.findItem(R.id.btnLayoutChanger)?.icon = ContextCompat.getDrawable(
            this,
            when (val layout = bindingCurrent?.recyclerHistory?.layoutManager) {
                is GridLayoutManager -> if (layout.spanCount != 1) R.drawable.ic_list else R.drawable.ic_grid
                else -> R.drawable.ic_grid
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.history_menu, menu)
        this.menu = menu
        // Delete starts hidden and is shown only once the adapter reports at least one item.
        menu.findItem(R.id.menu_delete)?.isVisible = false
        changeMenuIconLayout()

        launch {
            adapter?.let { adapter ->
                menu.findItem(R.id.menu_delete)?.isVisible = adapter.itemCount > 0
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any item id other than delete and layout falls through to onBackPressed. The method then
        // returns whatever the superclass returns.
        when (val itemID: Int = item.itemId) {
            R.id.menu_delete -> {
                adapter?.let { adapter ->
                    if (adapter.itemCount > 0) {
                        // Outside selection mode isFullDelete is true, so the confirmation deletes
                        // every loaded ride. Inside selection mode only the selected rides are
                        // deleted.
                        openDeletePopup(!HistoryAdapter.isMultipleSelection)
                    } else {
                        toast(getString(R.string.noRecordFound))
                    }
                }
            }
            R.id.btnLayoutChanger -> {
                if (preference.isFirstUser) {
                    log1("fo_history_gridview_btn_click", "fo_history_gridview_btn_click", true)
                } else {
                    log1("up_history_gridview_btn_click", "up_history_gridview_btn_click", true)
                }
                changeGridListLayoutManager()
            }
            else -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Confirming calls onDeleteCall with isAllow true, and cancelling passes false, which
     * onDeleteCall ignores.
     */
    private fun openDeletePopup(isFullDelete: Boolean = false) {

        openConfirmationPopup(
            title = R.string.delete,
            message = R.string.delete_not,
            positiveButton = R.string.delete,
            positiveButtonColor = preference.getCurrentColor,
            negativeButton = R.string.cancel,
            negativeButtonColor = R.color.grey_white,
            callBack = {
                if (preference.isFirstUser) {
                    log1("fo_history_delete_btn_click", "fo_history_delete_btn_click", true)
                } else {
                    log1("up_history_delete_btn_click", "up_history_delete_btn_click", true)
                }
                onDeleteCall(true, isFullDelete)
            },
            onCancel = {
                onDeleteCall(false, isFullDelete)
            })

    }

    private fun onDeleteCall(isAllow: Boolean = false, isFullDelete: Boolean = false) {
        // Nothing happens once the activity is finishing.
        if (isFinishing) return
        if (isAllow) {
            if (!isFullDelete) {
                // A partial delete needs a non-null adapter. An empty selection shows a toast and
                // deletes nothing.
                if (adapter?.selectItems!!.size > 0) {
                    deleteAllSelectedFiles(adapter!!.selectItems)
                } else {
                    toast(getString(R.string.select_record_delete)).ChangePosition()
                }
            } else {

                // A full delete passes historyRecord, which is the list from the last load,
                // including rides that are not selected.
                deleteAllSelectedFiles(historyRecord)
                checkForRecords()
            }


        }
    }

    private var isSelectedItems: Boolean = false
    /**
     * In selection mode the position goes to selectItem, and selection mode ends as soon as the
     * selection count drops to 0. For example, after one long-pressed row, a second tap on another
     * row keeps the bar visible while the count is above 0. Outside selection mode a tap opens the
     * detail screen.
     */
    fun onClick(position: Int) {
        if (HistoryAdapter.isMultipleSelection) {
            adapter?.selectItem(position)
            HistoryAdapter.isMultipleSelection = (adapter?.selectItems?.size ?: 0) > 0

            bindingCurrent?.selectionLayout?.isGone = !((adapter?.selectItems?.size ?: 0) > 0)
        } else {
            adapter?.let { adapter ->
                adapter.currentItemId(position)?.let { id ->

                    if (preference.isFirstUser) {
                        log1("fo_history_view_btn_click", "fo_history_view_btn_click", true)
                    } else {
                        log1("up_history_view_btn_click", "up_history_view_btn_click", true)
                    }
                    var intent = Intent(this, HistoryDetail::class.java)
                    intent.putExtra("id", id)
                    intent.putExtra("position", position)
                    // This stays null until onScreenViewCreated has registered it, and until then
                    // a tap does nothing.
                    historyDetailLauncher?.launch(intent)
                }
            }
        }
    }

    private var historyDetailLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * A long press starts selection mode with the pressed row only when the screen is not already
     * selecting. From then on, taps go through onClick.
     */
    fun onLongPress(position: Int) {
        if (!HistoryAdapter.isMultipleSelection) {
            HistoryAdapter.isMultipleSelection = true
            adapter?.selectItem(position)
            bindingCurrent?.selectionLayout?.isVisible = true
        }
    }

    /**
     * Back first clears an existing selection and hides the bar. Only when nothing is selected, or
     * there is no adapter, does it leave the screen.
     */
    override fun onBackPressed() {
        if (adapter != null) {
            if (adapter!!.selectItems.size > 0) {
                adapter!!.unSelectAll()
                bindingCurrent?.selectionLayout?.isGone = true
            } else {
                backpress()
            }
        } else {
            backpress()
        }
    }

    private fun backpress() {
        // The activity finishes only when the callback reports false and the activity is not
        // already finishing. RESULT_OK is set only while the remote history_Interstitial.show flag
        // is on.
        adHelperModel.checkAndLoadInterstitial(this, 0) {
            if(!it && !isFinishing) {
                if (adHelperModel.remoteAfterLoad().history_Interstitial.show) {
                    setResult(RESULT_OK)
                }
                finish()
            }

        }

    }

    /**
     * Reassigned from the IO dispatcher on every checkForRecords call, and used as the target list
     * for a full delete.
     */
    private var historyRecord: ArrayList<Ride> = ArrayList()
    private var adapter: HistoryAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        // Clears the model's map, which showRecord passes to addListAd.
        historyModel.getHashMap.clear()
    }

    override val updateMode: Int get() {
        return 0
    }

    override val isHideStatusBar: Boolean get() {
        return false
    }

    /**
     * Only the selection bar is handled, and it always asks to delete just the selected rides.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.selectionLayout -> {
                openDeletePopup(false)

            }
        }
    }

    /**
     * Deletes the given rides on IO, then saves the adapter's map if it has one, and then reloads
     * the list and the menu state.
     */
    private fun deleteAllSelectedFiles(records: ArrayList<Ride>) = lifecycleScope.launch(Dispatchers.IO) {
        historyModel.deleteAllSelectedFiles(records)
        adapter?.getHashMapToSave?.let {
            historyModel.saveHashMap(it)
        }
        checkForRecords()
    }

}
