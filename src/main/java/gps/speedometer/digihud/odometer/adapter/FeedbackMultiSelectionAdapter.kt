/*
 * Shows text options in a RecyclerView where each row toggles on tap and several can be selected
 * at once. Selection is held in selectedItems by option text, not by position, and every bind
 * reads it to choose the row's look. A tap updates that set, rebinds only that row and reports the
 * position with its new state through onItemSelected. selectItem, deselectItem and resetSelection
 * change the set from code and redraw every row, but never call onItemSelected.
 */
package gps.speedometer.digihud.odometer.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.ItemFeedbackBinding
import gps.speedometer.digihud.odometer.enums.isSystemThemeDark

class FeedbackMultiSelectionAdapter(private var items: List<String>, private val color_2: Int, private val onItemSelected: (Pair<Int,Boolean>) -> Unit) : RecyclerView.Adapter<FeedbackMultiSelectionAdapter.ViewHolder>() {

    /**
     * Keyed by text, so two rows holding the same string are selected or cleared together.
     */
    private val selectedItems = mutableListOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item, selectedItems.contains(item))
        // The listener keeps the position from this bind; the rebind triggered by
        // notifyItemChanged attaches a fresh one.
        holder.itemView.setOnClickListener {
            if (selectedItems.contains(item)) {
                selectedItems.remove(item)
            } else {
                selectedItems.add(item)
            }
            notifyItemChanged(position)
            // Reports, for example, (3, true) after the fourth row is turned on and (3, false)
            // after it is turned off.
            onItemSelected(Pair(position,selectedItems.contains(item))) // Notify selected items
        }
    }

    override fun getItemCount(): Int = items.size

    fun isSelected(item: String): Boolean {
        return selectedItems.contains(item)
    }

    fun selectItem(item: String) {
        // Does nothing when the item is already selected, so no redraw happens.
        if (item !in selectedItems) {
            selectedItems.add(item)
            notifyDataSetChanged()
        }
    }

    fun deselectItem(item: String) {
        if (item in selectedItems) {
            selectedItems.remove(item)
            notifyDataSetChanged()
        }
    }

    fun resetSelection() {
        selectedItems.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemFeedbackBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: String, isSelected: Boolean) {
            binding.txtFeedback.text = item
            // Selected rows get a background tinted with color_2 and white text; other rows get
            // the plain background, tinted only in dark theme, and a gray text that depends on the
            // theme.
            if (isSelected) {
                binding.txtFeedback.setBackgroundResource(R.drawable.bg_feedback_other_title)
                binding.txtFeedback.background.setTint(color_2)
                binding.txtFeedback.setTextColor(ContextCompat.getColor(binding.root.context,R.color.white1))
                } else {
                binding.txtFeedback.setBackgroundResource(R.drawable.item_bg_feedback)
                if (binding.root.context.isSystemThemeDark()){
                    binding.txtFeedback.background.setTint(Color.parseColor("#1C1C1C"))
                }
                binding.txtFeedback.setTextColor(if (binding.root.context.isSystemThemeDark()) Color.parseColor("#B7B7B7") else Color.parseColor("#B3B3B3"))
            }
        }
    }
}
