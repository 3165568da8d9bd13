/*
 * Callback that receives the position of a selected item.
 */
package gps.speedometer.digihud.odometer.languageOptions

interface OnItemClicked {
    fun onItemSelected(position: Int)
}
