/*
 * Binds one ride to a row of the history list. The row shows the name, duration, average speed
 * with its unit, start address, and the date split into day, month and year labels. Unlike the
 * grid cell, the next-screen button's background also gets a 1sdp stroke in the accent color. The
 * accent color and all formatting come from the preference object of the History activity. That
 * activity is taken from the root context, and clicks and long presses are forwarded to it with
 * the bound position.
 */
package gps.speedometer.digihud.odometer.adapter.viewHolder

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.RecyclerView
import com.fast.adhelper.updateColor
import com.fast.room.database.Entities.Ride
import com.intuit.sdp.R
import gps.speedometer.digihud.odometer.databinding.HistoryItemNewBinding
import gps.speedometer.digihud.odometer.ui.History
import java.text.SimpleDateFormat

class HistoryItemHolder(private val bindingItem: HistoryItemNewBinding) :
    RecyclerView.ViewHolder(bindingItem.root) {
    @SuppressLint("SetTextI18n")
    fun bindHistoryItem(ride: Ride, position: Int) {
        val activity = bindingItem.root.context as History
        val currentColor = activity.preference.getCurrentColor

        // mutate() gives this button its own drawable state, so restyling the stroke does not
        // recolor other rows that share the same background. The cast requires that background to
        // be a GradientDrawable.
        var gradientDrawable = bindingItem.btnNextScreen.background?.mutate() as GradientDrawable
        gradientDrawable.setStroke(bindingItem.root.resources.getDimension(R.dimen._1sdp).toInt(), currentColor)

        bindingItem.lblTripName.text = ride.name
        bindingItem.btnNextScreen.setTextColor(currentColor)

        bindingItem.lblDuration.text = "${ride.duration} s"
        bindingItem.lblSpeed.text = activity.preference.getSpeedWithUnit(ride.averageSpeed) + " " + activity.preference.getSelectedUnit.unit

        // Zero start latitude always shows ---.
        if (ride.startLatitude != 0.0) {
            if (ride.startAddress == "---") {
                bindingItem.lblStartAddress.text = "---"
            } else {
                bindingItem.lblStartAddress.text = ride.startAddress
            }
        } else {
            bindingItem.lblStartAddress.text = "---"
        }

        // Parsed once as dd/MM/yy, the same Date then feeds three separate labels: day number,
        // short month name and four-digit year.
        val simpleDateFormat = SimpleDateFormat("dd/MM/yy")
        val date = simpleDateFormat.parse(ride.date)
        bindingItem.lblDate.text=activity.preference.convertDateIntoDate(date!!,"dd")
        bindingItem.lblMonth.text=activity.preference.convertDateIntoDate(date,"MMM")
        bindingItem.lblYear.text=activity.preference.convertDateIntoDate(date,"yyyy")


        // Both branches set a color so that a recycled row never keeps the highlight of a ride
        // that was checked before.
        bindingItem.historyBack.setBackgroundColor(if (ride.isCheck) currentColor else Color.TRANSPARENT)

        updateColor(bindingItem.sideBar.background,activity.preference.getCurrentColor)

        // The position is fixed at bind time. The long-press handler returns true, which consumes
        // the event so no click is also delivered.
        bindingItem.root.setOnLongClickListener {
            activity.onLongPress(position)
            true
        }

        bindingItem.root.setOnClickListener {
            activity.onClick(position)
        }
    }
}
