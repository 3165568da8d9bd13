/*
 * Keeps the language list and a single selected index. Every row's look is derived from that index
 * when the row is bound. A tap changes the index and redraws only the old and new rows. The owner
 * can set selectedPosition before binding, as BaseLanguageFragment does. An index outside the list
 * selects no row, and getSelectedLanguage then returns null.
 */
package gps.speedometer.digihud.odometer.LanguageSetting

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import gps.speedometer.digihud.odometer.databinding.LanguageItemBinding
import gps.speedometer.digihud.odometer.languageOptions.Languages

/**
 * Single-choice language list (rows of language_item). A tap selects the row; the selected row's
 * marker is drawn in the colour given to updateColor.
 */
class LanguageAdapter(
    val languagesList: ArrayList<Languages>,
    var selectedPosition: Int
) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    /**
     * Gray is the marker colour until updateColor is called.
     */
    private var selectedColor: Int = Color.GRAY

    inner class LanguageHolder(val binding: LanguageItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the row is no longer bound to an
                // item, so such taps and taps on the row already selected change nothing.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION && position != selectedPosition) {
                    val previous = selectedPosition
                    selectedPosition = position
                    notifyItemChanged(previous)
                    notifyItemChanged(position)
                }
            }
        }
    }

    fun updateColor(color: Int) {
        selectedColor = color
        // Every row is redrawn because the new colour must reach whichever row is currently
        // selected.
        notifyDataSetChanged()
    }

    fun getSelectedLanguage(): Languages? = languagesList.getOrNull(selectedPosition)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder {
        return LanguageHolder(
            LanguageItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun getItemCount(): Int = languagesList.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val isSelected = position == selectedPosition
        holder.binding.lblLanguageName.text = languagesList[position].name
        holder.binding.languageColor.isSelected = isSelected
        holder.binding.radioLangSelector.isSelected = isSelected
        holder.binding.radioLangSelector.setImageResource(
            if (isSelected) android.R.drawable.radiobutton_on_background
            else android.R.drawable.radiobutton_off_background
        )
        // The tint is set on every bind because recycled views would otherwise keep the colour of
        // the row they last showed.
        ImageViewCompat.setImageTintList(
            holder.binding.radioLangSelector,
            ColorStateList.valueOf(if (isSelected) selectedColor else Color.GRAY)
        )
    }
}
