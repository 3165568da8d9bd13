/*
 * Feeds a RecyclerView of recorded rides, optionally mixed with native ad rows, in either a list
 * or a grid layout. Each row is a BaseItem: HistoryItem wraps a Ride and NativeAdItem holds an ad
 * object, and each reports its view type and binds itself to the holder that onCreateViewHolder
 * built for that type. addList and addListAd rebuild all rows. Ads arrive later through the
 * AdListeners callbacks, which store them in adsMap by adapter position and rebind that row.
 * Multi-select state lives in each Ride's isCheck flag.
 */
package gps.speedometer.digihud.odometer.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.fast.adhelper.AdHelperModel
import com.fast.adhelper.databinding.NativeListItemAdBinding
import com.fast.adhelper.printNewLine
import com.fast.room.database.Entities.Ride

import gps.speedometer.digihud.odometer.adapter.viewHolder.GridHistoryHolder
import gps.speedometer.digihud.odometer.adapter.viewHolder.HistoryItemHolder
import gps.speedometer.digihud.odometer.adapter.viewHolder.NativeItemHolder
import gps.speedometer.digihud.odometer.databinding.GridHistoryItemBinding
import gps.speedometer.digihud.odometer.databinding.HistoryItemNewBinding
import gps.speedometer.digihud.odometer.listeners.AdListeners

class HistoryAdapter(private val adHelperModel: AdHelperModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), AdListeners {

    private var selCount = 0
    /**
     * View type ids shared by onCreateViewHolder and the items' itemType; because they sit in the
     * companion object, these and isMultipleSelection are shared by every adapter instance.
     */
    companion object{
        var historyItem = 0
        var isMultipleSelection = false
        var historyGridItem = 2

        var nativeAdItem = 1
    }

    /**
     * HistoryItem.itemType reads this on every call, so 1 gives list rows and any other value
     * gives grid rows; existing rows switch only after a notify makes RecyclerView ask for their
     * types again.
     */
    private var layoutManagerSpanCount = 1

    private val itemList = ArrayList<BaseItem>()
    /**
     * Loaded ads keyed by adapter position, the same index onBindViewHolder uses to look them up.
     */
    private var adsMap = HashMap<Int, Any>()
    private var adsMapRequest = HashMap<Int, Boolean>()

    fun setLayoutManagerSpan(count: Int){
        layoutManagerSpanCount = count

    }

    /**
     * Returns the ride id for a ride row and null for an ad row.
     */
    fun currentItemId(position:Int):Long?{
        return if (itemList[position].itemType() == historyItem || itemList[position].itemType() == historyGridItem) {
            (itemList[position] as HistoryItem).rides.id
        }else {
            null
        }

    }

    /**
     * Collects the checked rides in row order and skips ad rows.
     */
    val selectItems: ArrayList<Ride> get() {
        val list = arrayListOf<Ride>()
        itemList.forEach {
            if (it is HistoryItem){
                if (it.rides.isCheck){
                    list.add(it.rides)
                }
            }

        }
        return list
    }
    /**
     * Returns the adsMap object itself, so later ad callbacks still change the map the caller
     * holds.
     */
    val getHashMapToSave: HashMap<Int, Any> get() {
        return adsMap
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            nativeAdItem -> {
                val binding = NativeListItemAdBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                NativeItemHolder(binding, this as AdListeners, adHelperModel)
            }
            historyGridItem -> {
                val binding = GridHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                GridHistoryHolder(binding)
            }
            else -> {
                val binding = HistoryItemNewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HistoryItemHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int = itemList.size

    override fun getItemViewType(position: Int): Int {
        return itemList[position].itemType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemList[position]
        when (item) {
            is NativeAdItem -> {
                // Hands the ad item whatever is stored for this position, which is null before any
                // callback has filled it, so a rebind after onNewAdLoaded shows the loaded ad.
                item.nativeAd = adsMap[position]
                item.bind(holder, position)
            }
            else -> {
                item.bind(holder, position)
            }
        }
    }


    fun addList(historyRecord:ArrayList<Ride>){
        itemList.clear()
        selCount = 0



        historyRecord.forEachIndexed { index, it ->
            it.itemPosition = index + 1
            itemList.add(HistoryItem(it))

        }
        isMultipleSelection = false
        notifyDataSetChanged()

    }


    /**
     * Puts an ad row before the first ride and before each ride whose index is a multiple of 8,
     * from 8 on. For 10 rides the rows are ad, rides 0 to 7, ad, rides 8 and 9, so the second ad
     * sits at adapter position 9. The given map replaces adsMap as is, and an empty ride list
     * produces no rows at all.
     */
    fun addListAd(historyRecord:ArrayList<Ride>,adHash:HashMap<Int, Any>){
        adsMap.clear()
        adsMap = adHash
        itemList.clear()
        selCount = 0

        historyRecord.forEachIndexed { index, it ->

            if (index == 0) {
                itemList.add(NativeAdItem(null))

            }else if (index > 2){
                if (index % 8 == 0){
                    itemList.add(NativeAdItem(null))

                }
            }



            // Adding ride to the list
            if (itemList.size > 1){
                it.itemPosition = index + 1
            }else if (itemList.size == 1){
                it.itemPosition = 1
            }
                itemList.add(HistoryItem(it))


        }
        isMultipleSelection = false
        notifyDataSetChanged()

    }

    fun getCurrentItem(position: Int): BaseItem{
        return itemList[position]
    }

    /**
     * The row must be a ride row because of the cast; the check flag is toggled on the Ride object
     * itself and only this row is redrawn.
     */
    fun selectItem(position: Int){
        val item = itemList[position] as HistoryItem
        if (item.rides.isCheck){
            selCount--
            item.rides.isCheck = false
        }else{
            selCount++
            item.rides.isCheck = true
        }
        notifyItemChanged(position)
    }

    fun unSelectAll(){
        itemList.forEach {
            if (it is HistoryItem)
            it.rides.isCheck = false
        }
        selCount = 0
        isMultipleSelection = false
        notifyDataSetChanged()
    }

    fun removeItem(){
    }



   inner class HistoryItem(var rides: Ride) : BaseItem() {
       override fun itemType(): Int {
           // A span of 1 gives list rows and any other span gives grid rows.
           return if (layoutManagerSpanCount == 1){
               historyItem
           }else{
               historyGridItem
           }

        }

        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is HistoryItemHolder -> {
                    holder.bindHistoryItem(rides,position)
                }
                is GridHistoryHolder -> {
                   holder.bindHistoryItem(rides, position)
                }



            }
        }
    }

    /**
     * Reached from NativeItemHolder through the AdListeners reference passed in
     * onCreateViewHolder; the ad is stored under its row position and that row is rebound to show
     * it.
     */
    override fun onNewAdLoaded(nativeAd: Any, position: Int) {
        printNewLine("Implement Ad onNewAdLoaded $position")
        adsMap[position] = nativeAd
        adsMapRequest[position] = false
        notifyItemChanged(position)
    }

    /**
     * Clears the pending flag, stores a placeholder in place of an ad and rebinds the row so its
     * holder can react to the failure.
     */
    override fun onAdLoadedFailed(position: Int) {
        adsMapRequest[position] = false
        adsMap[position] = ""
        notifyItemChanged(position)

    }

    override fun onRequestAd(currentId: Int) {
        adsMapRequest[currentId] = true
    }

    /**
     * data is an adapter position; only ride rows are renamed, and ad rows are left unchanged.
     */
    fun updateNamePosition(data: Int, name:String) {
        val item = itemList[data]
        when (item) {
            is HistoryItem -> {
                item.rides.name = name
                itemList[data] = item
                notifyItemChanged(data)
            }
            else -> {}
        }
    }

    inner class NativeAdItem(var nativeAd: Any?) : BaseItem() {
        override fun itemType(): Int {
            return nativeAdItem

        }

        /**
         * The cast holds because onCreateViewHolder builds a NativeItemHolder for the nativeAdItem
         * view type.
         */
        override fun bind(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as NativeItemHolder).loadAdNative(nativeAd, position)
        }
    }
}
