/*
 * Fills one grid cell of the ride history list from a Ride: name, duration in seconds, average
 * speed with the selected unit, start address, and the date joined on one label as day, short
 * month and year. The hosting History activity is read from the root view's context, so the cell
 * must be inflated with that activity, and its preference object supplies the accent color and the
 * speed and date formatting. Clicks and long presses go back to the activity with the position
 * given at bind time.
 */
package gps.speedometer.digihud.odometer.adapter.viewHolder

import android.annotation.SuppressLint
import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.fast.adhelper.updateColor
import com.fast.room.database.Entities.Ride
import gps.speedometer.digihud.odometer.databinding.GridHistoryItemBinding
import gps.speedometer.digihud.odometer.ui.History
import java.text.SimpleDateFormat

@SuppressLint("SetTextI18n")
class GridHistoryHolder(private val bindingItem: GridHistoryItemBinding) :
    RecyclerView.ViewHolder(bindingItem.root) {
    @SuppressLint("SetTextI18n")
    fun bindHistoryItem(ride: Ride, position: Int) {
        val activity = bindingItem.root.context as History
        val currentColor = activity.preference.getCurrentColor

        bindingItem.lblTripName.text = ride.name
        bindingItem.btnNextScreen.setTextColor(currentColor)

        bindingItem.lblDuration.text = "${ride.duration} s"
        bindingItem.lblSpeed.text = activity.preference.getSpeedWithUnit(ride.averageSpeed) + " " + activity.preference.getSelectedUnit.unit

        // Only a nonzero start latitude shows the stored address; zero shows ---.
        if (ride.startLatitude != 0.0) {
            if (ride.startAddress == "---") {
                bindingItem.lblStartAddress.text = "---"
            } else {
                bindingItem.lblStartAddress.text = ride.startAddress
            }
        } else {
            bindingItem.lblStartAddress.text = "---"
        }

        // The stored date must match dd/MM/yy. It is parsed once and then formatted three times
        // with the dd, MMM and yyyy patterns, joined as "dd MMM, yyyy".
        val simpleDateFormat = SimpleDateFormat("dd/MM/yy")
        val date = simpleDateFormat.parse(ride.date)
        bindingItem.lblDate.text=activity.preference.convertDateIntoDate(date!!,"dd")+" "+activity.preference.convertDateIntoDate(date,"MMM")+", "+activity.preference.convertDateIntoDate(date,"yyyy")


        // Holders are recycled, so both branches must set a color. Checked rides get the accent
        // color and all other rides get a transparent background, which clears a highlight left
        // from an earlier ride.
        bindingItem.historyBack.setBackgroundColor(if (ride.isCheck) currentColor else Color.TRANSPARENT)

        updateColor(bindingItem.sideBar.background,activity.preference.getCurrentColor)

        // Both listeners capture the position passed to this bind, not a live adapter position.
        // Returning true consumes the long press, so no click follows it.
        bindingItem.root.setOnLongClickListener {
            activity.onLongPress(position)
            true
        }

        bindingItem.root.setOnClickListener {
            activity.onClick(position)
        }
    }
}
