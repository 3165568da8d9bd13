/*
 * Backs a single-choice list of strings that shows a radio button on each row, with
 * currentSelected marking the one checked row. A tap on either the radio button or the row sets
 * currentSelected, tells the optional OnItemClicked listener and redraws every row, so only the
 * tapped row stays checked.
 */
package gps.speedometer.digihud.odometer.adapter

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import gps.speedometer.digihud.odometer.databinding.RowLanguageBinding
import gps.speedometer.digihud.odometer.languageOptions.OnItemClicked

class SingleChoiceAdapter(
    private val list: Array<String>,
    private var currentSelected: Int,
    private val selector: ColorStateList
) : BaseAdapter() {

    private var onItemClicked: OnItemClicked? = null

    override fun getCount(): Int {
        return list.size
    }

    override fun getItem(position: Int): String {
        return list.get(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        // Inflates a new row on every call and does not reuse convertView.
        val binding: RowLanguageBinding = RowLanguageBinding.inflate(LayoutInflater.from(parent.context))
        binding.apply {
            lblLanguageName.text = list.get(position)
            radioLangSelecter.isChecked = position == currentSelected
            // Both click targets run the same steps, so tapping the text or the radio button
            // behaves the same.
            radioLangSelecter.setOnClickListener {
                currentSelected = position
                onItemClicked?.onItemSelected(position)
                notifyDataSetChanged()
            }

            binding.root.setOnClickListener {
                currentSelected = position
                onItemClicked?.onItemSelected(position)
                notifyDataSetChanged()
            }
            binding.radioLangSelecter.buttonTintList  = selector

        }



        return binding.root
    }

    fun setOnItemSelected(onItemClicked: OnItemClicked) {
        this.onItemClicked = onItemClicked
    }
}
