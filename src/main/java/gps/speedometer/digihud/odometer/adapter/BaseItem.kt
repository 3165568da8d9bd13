/*
 * A list row that reports its own view type and binds itself to a holder.
 */
package gps.speedometer.digihud.odometer.adapter

import androidx.recyclerview.widget.RecyclerView

abstract class BaseItem {

    abstract fun itemType():Int

    abstract fun bind(holder: RecyclerView.ViewHolder, position: Int)

}
