/*
 * RecyclerView adapter that shows one row per Languages entry, with a radio button for single
 * selection. Tapping either the name or the radio button records that row's position in
 * lastSelectedPosition, reports the row's entry to the registered OnLanguageClicked listener and
 * rebinds every row. On rebind, only the row whose position equals lastSelectedPosition is
 * checked, which keeps exactly one radio button on.
 */
package gps.speedometer.digihud.odometer.languageOptions

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import gps.speedometer.digihud.odometer.R
import java.util.ArrayList

class LocalizationAdapter(
    private val languagesList: ArrayList<Languages>,
    var lastSelectedPosition: Int,
    private val selectorColor: ColorStateList
) : RecyclerView.Adapter<LocalizationAdapter.ViewHolder>() {

    var onLanguageClicked: OnLanguageClicked? = null

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var offerName: TextView = view.findViewById<TextView>(R.id.lblLanguageName)!!
        var selectionState: RadioButton = view.findViewById<RadioButton>(R.id.radioLangSelecter)!!

        init {
            selectionState.setButtonTintList(selectorColor)
            selectionState.setOnClickListener {
                lastSelectedPosition = adapterPosition
                onLanguageClicked?.onLanguageSelected(languagesList[lastSelectedPosition])
                // Rebinding all rows is what unchecks the previously selected row, since each
                // radio button's state comes only from onBindViewHolder.
                notifyDataSetChanged()
            }
            offerName.setOnClickListener {
                lastSelectedPosition = adapterPosition
                onLanguageClicked?.onLanguageSelected(languagesList[lastSelectedPosition])
                notifyDataSetChanged()
            }

        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.row_language, parent, false)
        )
    }

    override fun getItemCount() = languagesList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val obj = languagesList.get(position)
        holder.offerName.text = obj.name
        holder.selectionState.isChecked = lastSelectedPosition == position
    }

    fun setOnLanguageSelected(onLanguageClicked: OnLanguageClicked) {
        this.onLanguageClicked = onLanguageClicked
    }
}
