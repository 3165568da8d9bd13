/*
 * Builds the settings screen from four stubbed sections (unit, mode, basic and general), fills
 * each from PreferenceModel as it inflates, and writes every user change straight back to the
 * preferences. Each inflate listener binds its section, paints it in the current theme color,
 * restores the stored state and only then attaches change listeners. The four nullable bindings
 * are the shared state: a color change repaints them all, and mode or unit changes update fields
 * in the basic section. Choosing Background mode goes through a confirmation popup and the overlay
 * permission screen, and the launcher's result decides the final mode. Every exit path runs
 * implementLetsGo, which stores the window flags and opens HomeSpeedometer.
 */
package gps.speedometer.digihud.odometer.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.fast.adhelper.printNewLine
import gps.speedometer.digihud.odometer.BaseUtils.BaseActivity
import gps.speedometer.digihud.odometer.R
import gps.speedometer.digihud.odometer.databinding.BasicSettingBinding
import gps.speedometer.digihud.odometer.databinding.GeneralSettingBinding
import gps.speedometer.digihud.odometer.databinding.ModeSelectionBinding
import gps.speedometer.digihud.odometer.databinding.SettingSpeedometerBinding
import gps.speedometer.digihud.odometer.databinding.SpeedAlertPopupBinding
import gps.speedometer.digihud.odometer.databinding.UnitSelectionBinding
import gps.speedometer.digihud.odometer.enums.Mode
import gps.speedometer.digihud.odometer.enums.SpeedUnits
import gps.speedometer.digihud.odometer.enums.WindowMode
import gps.speedometer.digihud.odometer.enums.listArrayColors
import gps.speedometer.digihud.odometer.koin.viewmodel.PreferenceModel
import gps.speedometer.digihud.odometer.popWindows.DisplayModeWindow
import gps.speedometer.digihud.odometer.popWindows.DisplayType
import gps.speedometer.digihud.odometer.utils.Constants
import gps.speedometer.digihud.odometer.utils.changeColor
import gps.speedometer.digihud.odometer.utils.changePathColor
import gps.speedometer.digihud.odometer.utils.checkOverlayPermission
import gps.speedometer.digihud.odometer.utils.initActionMenu
import gps.speedometer.digihud.odometer.utils.log
import gps.speedometer.digihud.odometer.utils.log1
import gps.speedometer.digihud.odometer.utils.onceClickInTime
import gps.speedometer.digihud.odometer.utils.openConfirmationPopup
import gps.speedometer.digihud.odometer.utils.openDialogSingleChoice
import gps.speedometer.digihud.odometer.utils.openSpeedAlertPopup
import gps.speedometer.digihud.odometer.utils.toast

class Settings : BaseActivity<SettingSpeedometerBinding, PreferenceModel>(),
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {

    /**
     * Bindings for the inflated sections. They are set inside the inflate listeners and cleared in
     * onDestroy, so callbacks that use ?. on them do nothing once the screen is destroyed.
     */
    private var bindingUnit: UnitSelectionBinding? = null
    private var bindingMode: ModeSelectionBinding? = null
    private var bindingGeneral: GeneralSettingBinding? = null
    private var bindingBasic: BasicSettingBinding? = null
    var setCheck = 0
    /**
     * Registered at the end of onScreenViewCreated. permissionAllow launches it with the overlay
     * permission intent, and it stays null before registration.
     */
    var registerActivityResult: ActivityResultLauncher<Intent>? = null


    override val bindingInflater get() = { inflate: LayoutInflater ->
        SettingSpeedometerBinding.inflate(inflate)
    }

    override val screenViewModel: PreferenceModel get() {
        return preference
    }

    override val screenHeading: String get() {
        return "Settings"
    }

    override val isHideStatusBar: Boolean get() {
        return false
    }

    override val updateMode: Int get() {
        return 0
    }

    /**
     * Each stub's listener is set before its inflate() call because the listener runs during
     * inflation. The sections inflate in the order unit, mode, basic, general, so bindingBasic is
     * still null while the unit and mode sections restore their state. For that reason the basic
     * listener sets the warn-limit symbol and amount itself.
     */
    override fun onScreenViewCreated(binding: SettingSpeedometerBinding) {
        initActionMenu(getString(R.string.settings))
        log("Setting_Clicked", "Clicked", true)
        binding.btnNextScreen.run {
            setBackgroundColor(preference.getCurrentColor)
            setOnClickListener(this@Settings)
        }


        // The stored unit is restored before the group listener exists, so the restore does not
        // fire the listener. implementBasicMode calls changeSelectionUnit directly instead.
        binding.unitSelection.setOnInflateListener { _, it ->
            bindingUnit = UnitSelectionBinding.bind(it).apply {
                changeColors()
            }
            bindingUnit?.implementBasicMode()
            bindingUnit?.radioGroupUnit?.setOnCheckedChangeListener { _, i ->
                if (bindingUnit != null)
                    bindingUnit!!.changeSelectionUnit(i)
            }
        }
        binding.unitSelection.inflate()

        binding.modeSelection.setOnInflateListener { _, it ->
            bindingMode = ModeSelectionBinding.bind(it).apply {
                changeColors()
            }
            bindingMode?.implementBasicMode()
            bindingMode?.radioGroupMode?.setOnCheckedChangeListener { _, i ->
                if (bindingMode != null)
                    bindingMode!!.changeSelectionMode(i)
            }
        }
        binding.modeSelection.inflate()

        binding.basicSetting.setOnInflateListener { _, it ->
            bindingBasic = BasicSettingBinding.bind(it).apply {
                // The symbol comes from the stored unit's toString(), while the odometer label
                // below uses its unit property.
                editWarnLimit.setSymbol(preference.getSelectedUnit.toString())
                editWarnLimit.setAmount(preference.getMaxSpeed.toString())
                editWarnLimit.setBaseColor(preference.getCurrentColor)
            }

            bindingBasic?.changeColors()
            bindingBasic?.switchShowNotification?.isChecked = preference.showNotification
            bindingBasic?.switchTracking?.isChecked = preference.locationMapping
            bindingBasic?.switchAlarm?.isChecked = preference.speedAlarm
            bindingBasic?.switchAlarm?.setOnCheckedChangeListener(this@Settings)
            bindingBasic?.switchTracking?.setOnCheckedChangeListener(this@Settings)
            bindingBasic?.switchShowNotification?.setOnCheckedChangeListener(this@Settings)

            // The popup opens prefilled with the stored max speed. Its callback stores the entered
            // value and shows it in the field without reopening the section.
            bindingBasic?.editWarnLimit?.setOnClickListener {
                openSpeedAlertPopup(
                    SpeedAlertPopupBinding.inflate(layoutInflater)
                        .apply {
                            editWarnLimit.setText(preference.getMaxSpeed.toString())
                        }
                ) {
                    preference.setMaxSpeed(it)
                    bindingBasic?.editWarnLimit?.setAmount(it.toString())
                }
            }

            bindingBasic?.analogMeterLimit?.setText(preference.getCurrentAnalogSpeed)
            bindingBasic?.analogMeterLimit?.setOnClickListener {
                // The dialog shows the stored analog speed array with the stored index
                // preselected. The callback is skipped if the activity is already finishing,
                // because the dialog can outlive the screen.
                openDialogSingleChoice(
                    getString(R.string.select_analog_meter_max_speed),
                    preference.getAnalogMeterArray,
                    preference.getAnalogMaxSpeedIndex,
                ) {
                    if (!this.isFinishing) {
                        preference.setCurrentAnalogSpeed(it)
                        bindingBasic?.analogMeterLimit?.setText(preference.getCurrentAnalogSpeed)
                    }
                }
            }
        }

        binding.basicSetting.inflate()

        binding.generalSetting.setOnInflateListener { _, it ->
            bindingGeneral = GeneralSettingBinding.bind(it)
            bindingGeneral?.changeColors()
            // The label is the converted odometer count followed by the unit text, and it is
            // recomputed the same way after a reset.
            bindingGeneral?.lblResetOdometerReading?.text =
                "${preference.convertOdometer(preference.getOdometerCount)} ${preference.getSelectedUnit.unit}"

            // Deferred with post so the tint and listener are applied on a later main-thread pass.
            // Index 0 of compoundDrawables is the left drawable and may be null, hence the ?.
            // call.
            bindingGeneral?.btnResetOdometer?.post {
                bindingGeneral?.btnResetOdometer?.apply {
                    this.compoundDrawables[0]?.setTint(preference.getCurrentColor)
                    setTextColor(preference.getCurrentColor)
                    setOnClickListener {
                        this@Settings.toast(getString(R.string.odometer_reset_sucessfully))
                        // The toast is shown before the reset. The label is then rebuilt from the
                        // count that setOdometer leaves behind.
                        preference.setOdometer()
                        bindingGeneral?.lblResetOdometerReading?.text =
                            "${preference.convertOdometer(preference.getOdometerCount)} ${preference.getSelectedUnit.unit}"
                    }
                }
            }

            implementSelectedDisplayMode()

            // Background is shown only while overlay permission is still granted. Otherwise the
            // Window radio is checked and the stored mode is set to Window.
            if (checkOverlayPermission() && preference.getSelectedWindowMode == WindowMode.Background) {
                bindingGeneral?.radioButtonWindow?.isChecked = false
                bindingGeneral?.radioButtonBackground?.isChecked = true
                bindingGeneral?.changeSelection(R.id.radioButtonBackground)
            } else {
                preference.putSelectedWindowMode(WindowMode.Window)
                bindingGeneral?.radioButtonWindow?.isChecked = true
                bindingGeneral?.radioButtonBackground?.isChecked = false
                bindingGeneral?.changeSelection(R.id.radioButtonWindow)
            }


            // Picking Background without overlay permission highlights it right away but stores
            // nothing. Give permission launches the system screen and Cancel falls back to Window.
            // The stored mode becomes Background only when permission is already granted or the
            // launcher result confirms it. Picking Window always stores Window.
            bindingGeneral?.radioGroupAppMode?.setOnCheckedChangeListener { _, i ->
                if (i == R.id.radioButtonBackground) {
                    val event = if (preference.isFirstUser) "fo_appmode_window_click" else "up_appmode_window_click"
                    log1(event, event, true)
                    if (!checkOverlayPermission()) {
                        if (bindingGeneral != null) {
                            bindingGeneral?.changeSelection(i)
                        }
                        this.openConfirmationPopup(
                            R.string.headingOverlay,
                            R.string.overlay_permission_content,
                            R.string.give_permission,
                            preference.getCurrentColor,
                            R.string.cancel,
                            R.color.grey_white,
                            { if (!this.isFinishing) permissionAllow(true) },
                            { if (!this.isFinishing) permissionAllow() },
                        )
                    } else {
                        preference.putSelectedWindowMode(WindowMode.Background)
                        if (bindingGeneral != null) {
                            bindingGeneral?.changeSelection(i)
                        }
                    }
                } else {
                    val event = if (preference.isFirstUser) "fo_appmode_background_tab_click" else "up_appmode_background_tab_click"
                    log1(event, event, true)
                    preference.putSelectedWindowMode(WindowMode.Window)
                    bindingGeneral?.changeSelection(i)
                }
            }

            // Swatch backgrounds are painted before the click handlers are attached. Each handler
            // reads the same list position that was used for painting.
            bindingGeneral?.changeDisplayColors()
            bindingGeneral?.implementDisplayColorClick()

            bindingGeneral?.switchClock?.isChecked = preference.showClock
            bindingGeneral?.switchShowReset?.isChecked = preference.showReset
            bindingGeneral?.switchHomeFullScreen?.isChecked = preference.showFullScreen
            // The switch listeners are attached only after isChecked is restored, so restoring the
            // stored values does not echo back as preference writes.
            bindingGeneral?.switchShowReset?.setOnCheckedChangeListener(this@Settings)
            bindingGeneral?.switchClock?.setOnCheckedChangeListener(this@Settings)
            bindingGeneral?.selectionDisplayMode?.setOnClickListener(this@Settings)
            bindingGeneral?.switchHomeFullScreen?.setOnCheckedChangeListener(this@Settings)


        }
        binding.generalSetting.inflate()

        // The result code is ignored and overlay permission is checked again. If it is granted,
        // Background is stored and checked; otherwise the screen reverts to Window.
        registerActivityResult =
            this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Handle the result here
                if (checkOverlayPermission()) {
                    preference.putSelectedWindowMode(WindowMode.Background)
                    if (bindingGeneral != null) {
                        bindingGeneral!!.run {
                            radioButtonWindow.isChecked = false
                            radioButtonBackground.isChecked = true
                            changeSelection(R.id.radioButtonBackground)
                        }
                    }
                } else cancelWindowBackground()
            }
    }


    /**
     * Every toolbar item leaves through onBackPressed and so through implementLetsGo. The super
     * call's result is still returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    /**
     * super is not called, so back does not close the screen directly. Leaving happens only
     * through the navigation in implementLetsGo.
     */
    override fun onBackPressed() {
        implementLetsGo()
    }


    // Functions of Settings
    private fun UnitSelectionBinding.changeSelectionUnit(i: Int) {
        radioButtonKM.changeColor(i)
        radioButtonMPH.changeColor(i)
        radioButtonKnot.changeColor(i)
        var units = SpeedUnits.KMPH
        if (i == R.id.radioButtonKM)
            units = SpeedUnits.KMPH
        else if (i == R.id.radioButtonMPH)
            units = SpeedUnits.MPH
        else
            units = SpeedUnits.KNOT

        preference.putSelectedUnit(units)
        bindingBasic?.editWarnLimit?.setSymbol(preference.getSelectedUnit.toString())
    }

    /**
     * putSelectionMode stores the mode and returns a max speed, which is shown in the warn-limit
     * field. The analog label is re-read after the store. Any id other than Walk or Bicycle maps
     * to Car.
     */
    private fun ModeSelectionBinding.changeSelectionMode(i: Int) {
        radioButtonBicycle.changeColor(i)
        radioButtonCar.changeColor(i)
        radioButtonWalk.changeColor(i)
        var units = Mode.Car
        if (i == R.id.radioButtonWalk)
            units = Mode.Walk
        else if (i == R.id.radioButtonBicycle)
            units = Mode.Bicycle
        else
            units = Mode.Car

        val maxSpeed = preference.putSelectionMode(units)
        bindingBasic?.editWarnLimit?.setAmount(maxSpeed.toString())
        bindingBasic?.analogMeterLimit?.text = preference.getCurrentAnalogSpeed
    }

    /**
     * Any stored mode other than Walk or Bicycle checks Car. Because it calls changeSelectionMode,
     * opening the screen also writes the stored mode back through putSelectionMode.
     */
    private fun ModeSelectionBinding.implementBasicMode() {
        when (preference.getSelectionMode) {
            Mode.Walk -> {
                radioButtonWalk.isChecked = true
                this.changeSelectionMode(radioButtonWalk.id)
            }
            Mode.Bicycle -> {
                radioButtonBicycle.isChecked = true
                this.changeSelectionMode(radioButtonBicycle.id)
            }
            else -> {
                radioButtonCar.isChecked = true
                this.changeSelectionMode(radioButtonCar.id)
            }
        }
    }

    /**
     * Any stored unit other than KMPH or KNOT checks MPH. Like the mode restore, it writes the
     * unit back through putSelectedUnit.
     */
    private fun UnitSelectionBinding.implementBasicMode() {
        when (preference.getSelectedUnit) {
            SpeedUnits.KMPH -> {
                radioButtonKM.isChecked = true
                this.changeSelectionUnit(radioButtonKM.id)
            }
            SpeedUnits.KNOT -> {
                radioButtonKnot.isChecked = true
                this.changeSelectionUnit(radioButtonKnot.id)
            }
            else -> {
                radioButtonMPH.isChecked = true
                this.changeSelectionUnit(radioButtonMPH.id)
            }
        }
    }

    /**
     * Both radios are recolored against the checked id i, so only the chosen one shows as
     * selected.
     */
    private fun GeneralSettingBinding.changeSelection(i: Int) {
        radioButtonBackground.changeColor(i)
        radioButtonWindow.changeColor(i)
    }

    /**
     * Color indices 0 to 6 map to the seven swatch frames, and the frames named 4 to 7 take
     * indices 3 to 6. Index 2 highlights selectColor2 only, and an index outside 0 to 6 highlights
     * none.
     */
    private fun GeneralSettingBinding.changeDisplayColorsSelection() {
        printNewLine("DisplayColors current Index:${preference.getCurrentColorIndex}")
        mainColor.changeSelectedColor(preference.getCurrentColorIndex == 0)
        selectColor1.changeSelectedColor(preference.getCurrentColorIndex == 1)
        selectColor2.changeSelectedColor(preference.getCurrentColorIndex == 2)
        selectColor4.changeSelectedColor(preference.getCurrentColorIndex == 3)
        selectColor5.changeSelectedColor(preference.getCurrentColorIndex == 4)
        selectColor6.changeSelectedColor(preference.getCurrentColorIndex == 5)
        selectColor7.changeSelectedColor(preference.getCurrentColorIndex == 6)
    }

    /**
     * Paints the seven swatches from positions 0 to 6 of listArrayColors, so a list with fewer
     * than seven entries throws here. It then marks the stored selection.
     */
    private fun GeneralSettingBinding.changeDisplayColors() {
        printNewLine("DisplayColors change background color")
        val colorList = listArrayColors()
        preference.updateColor(colorMain.background, colorList[0])
        preference.updateColor(color1.background, colorList[1])
        preference.updateColor(color2.background, colorList[2])

        preference.updateColor(color4.background, colorList[3])
        preference.updateColor(color5.background, colorList[4])
        preference.updateColor(color6.background, colorList[5])
        preference.updateColor(color7.background, colorList[6])
        changeDisplayColorsSelection()
    }

    /**
     * Each swatch passes its list position's color code. The same positions are used by
     * changeDisplayColors, so the painted color and the stored code match.
     */
    private fun GeneralSettingBinding.implementDisplayColorClick() {
        mainColor.setOnClickListener {
            val code = listArrayColors()[0]
            updateColorCodeSelection(it, code)
        }
        selectColor1.setOnClickListener {
            val code = listArrayColors()[1]
            updateColorCodeSelection(it, code)
        }
        selectColor2.setOnClickListener {
            val code = listArrayColors()[2]
            updateColorCodeSelection(it, code)
        }
        selectColor4.setOnClickListener {
            val code = listArrayColors()[3]
            updateColorCodeSelection(it, code)
        }
        selectColor5.setOnClickListener {
            val code = listArrayColors()[4]
            updateColorCodeSelection(it, code)
        }
        selectColor6.setOnClickListener {
            val code = listArrayColors()[5]
            updateColorCodeSelection(it, code)
        }
        selectColor7.setOnClickListener {
            val code = listArrayColors()[6]
            updateColorCodeSelection(it, code)
        }


    }

    /**
     * Stores the chosen display type and refreshes the label from the stored value rather than
     * from title.
     */
    fun onDisplayModeSelected(selectedDisplay: DisplayType, title: String) {
        preference.putSelectedDisplay(selectedDisplay)
        implementSelectedDisplayMode()
    }

    /**
     * Any display type other than the three listed shows the normal landscape text. It does
     * nothing while the general section is not inflated.
     */
    private fun implementSelectedDisplayMode() {
        this@Settings.bindingGeneral?.selectionDisplayMode?.text = when (
            preference.getSelectedDisplay
        ) {
            DisplayType.NormalPortrait -> getString(R.string.normal_portraite_mode)
            DisplayType.NormalPortrait1x -> getString(R.string.digital_2x_display)
            DisplayType.NormalLandscape1x -> getString(R.string.digital_2x_landscape)
            else -> getString(R.string.normal_landscape)
        }
    }

    /**
     * The next button logs an event and leaves the screen like back does. The display mode row
     * opens the chooser dialog only if the activity is not finishing. Other ids are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnNextScreen -> {
                val event = if (preference.isFirstUser) "fo_sidemenu_setting_save_click" else "up_sidemenu_setting_save_click"
                log1(event, event, true)
                implementLetsGo()
            }

            // Showing a fragment while the activity is finishing is skipped.
            R.id.selectionDisplayMode -> if (!this@Settings.isFinishing) {
                DisplayModeWindow().show(this@Settings.supportFragmentManager, "DisplayModeWindow")
            }
            else -> {
            }
        }
    }

    /**
     * The selected swatch frame is tinted with textColorSetting and the others with
     * menu_line_color. When no argument is given, the frame is treated as unselected.
     */
    private fun View.changeSelectedColor(isSelected: Boolean = false) {
        val color = ContextCompat.getColor(context, R.color.menu_line_color)
        preference.updateColor(
            background,
            if (isSelected) ContextCompat.getColor(context, com.fast.adhelper.R.color.textColorSetting)
            else color
        )

    }

    /**
     * Tapping the swatch that matches the stored color code does nothing. Otherwise the new color
     * is stored first, so that the repaint and the next button read it.
     */
    private fun updateColorCodeSelection(view: View, code: Int = 0) {
        if (preference.getCurrentColorCode != code) {
            view.onceClickInTime()
            preference.putCurrentColor(this@Settings, code)
            changeCurrentScreenColor()
            bindingCurrent?.btnNextScreen?.run {
                setBackgroundColor(preference.getCurrentColor)
            }
        }
    }

    /**
     * Repaints every inflated section from preference.getCurrentColor. Sections that are still
     * null are skipped.
     */
    private fun changeCurrentScreenColor() {
        bindingGeneral?.changeDisplayColorsSelection()
        bindingUnit?.changeColors()
        bindingGeneral?.changeColors()
        bindingMode?.changeColors()
        bindingBasic?.changeColors()
    }

    /**
     * Each radio gets a newly loaded unit_unselect background tinted with the current color.
     */
    private fun UnitSelectionBinding.changeColors() {
        radioButtonKM.updateColor()
        radioButtonMPH.updateColor()
        radioButtonKnot.updateColor()
    }

    private fun ModeSelectionBinding.changeColors() {
        radioButtonWalk.updateColor()
        radioButtonBicycle.updateColor()
        radioButtonCar.updateColor()
    }

    /**
     * The reset button is reached through bindingGeneral and not through the receiver. Its first
     * compound drawable is tinted only if it exists. Each switch's CheckPath inside ic_checked is
     * recolored.
     */
    private fun GeneralSettingBinding.changeColors() {
        bindingGeneral?.btnResetOdometer?.compoundDrawables?.get(0)
            ?.setTint(preference.getCurrentColor)
        bindingGeneral?.btnResetOdometer?.setTextColor(preference.getCurrentColor)

        radioButtonWindow.updateColor()
        radioButtonBackground.updateColor()
        switchClock.changePathColor(
            pathName,
            R.drawable.ic_checked, preference.getCurrentColor
        )
        switchShowReset.changePathColor(
            pathName,
            R.drawable.ic_checked, preference.getCurrentColor
        )
        switchHomeFullScreen.changePathColor(
            pathName,
            R.drawable.ic_checked, preference.getCurrentColor
        )
        selectionDisplayMode.setTextColor(preference.getCurrentColor)

    }

    /**
     * Same repaint for the basic section. The warn-limit field's base color and the analog label
     * text also follow the current color.
     */
    private fun BasicSettingBinding.changeColors() {
        switchShowNotification.changePathColor(
            pathName,
            R.drawable.ic_checked, preference.getCurrentColor
        )
        switchTracking.changePathColor(
            pathName,
            R.drawable.ic_checked, preference.getCurrentColor
        )
        switchAlarm.changePathColor(
            pathName,
            R.drawable.ic_checked, preference.getCurrentColor
        )
        editWarnLimit.setBaseColor(preference.getCurrentColor)
        analogMeterLimit.setTextColor(preference.getCurrentColor)
    }

    /**
     * If unit_unselect cannot be loaded, the background is left unchanged. The value from
     * updateSwitchDrawableColor must be a Drawable for the cast to succeed.
     */
    private fun View.updateColor() {
        ContextCompat.getDrawable(this@Settings, R.drawable.unit_unselect)?.run {
            background =
                preference.updateSwitchDrawableColor(preference.getCurrentColor, this) as Drawable
        }
    }

    /**
     * With allow set to true, opens the system overlay permission screen for this package through
     * the launcher. Otherwise it reverts to Window mode.
     */
    private fun permissionAllow(allow: Boolean = false) {
        if (allow) {
            val intent = Intent(
                android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:$packageName")
            )
            registerActivityResult?.launch(intent)
        } else {
            preference.putSelectedWindowMode(WindowMode.Window)
            cancelWindowBackground()
        }
    }

    /**
     * Stores Window and checks the Window radio. Nothing on screen changes if the general section
     * is not inflated, but the stored mode still becomes Window.
     */
    private fun cancelWindowBackground() {
        preference.putSelectedWindowMode(WindowMode.Window)
        if (bindingGeneral != null) {
            bindingGeneral!!.radioButtonWindow.isChecked = true
            bindingGeneral!!.radioButtonBackground.isChecked = false
            bindingGeneral!!.changeSelection(bindingGeneral!!.radioButtonWindow.id)
        }
    }

    /**
     * Each switch id writes its own preference flag, and ids not listed are ignored.
     */
    override fun onCheckedChanged(currentButton: CompoundButton, isTrue: Boolean) {
        when (currentButton.id) {
            R.id.switchAlarm -> {
                preference.putSpeedAlarm(isTrue)
            }

            R.id.switchClock -> {
                preference.putShowClock(isTrue)
            }

            R.id.switchTracking -> {
                preference.putLocationMapping(isTrue)
            }

            R.id.switchShowReset -> {
                preference.putShowReset(isTrue)
            }

            R.id.switchShowNotification -> {
                preference.putShowNotification(isTrue)
            }

            R.id.switchHomeFullScreen -> {
                preference.setShowFullScreen(isTrue)
            }
        }
    }

    /**
     * Marks settings as done and sets the floating window flag to true only for Background mode.
     * It navigates only when the interstitial callback reports false. In that case it forwards the
     * incoming page number, defaulting to 0, to HomeSpeedometer and finishes this screen.
     */
    private fun implementLetsGo() {
        preference.setIsSettingSet(true)
        if (preference.getSelectedWindowMode == WindowMode.Background) preference.setFloatingWindow(true) else preference.setFloatingWindow(
            false
        )

        adHelperModel.checkAndLoadInterstitial(this@Settings, 0) {
            printNewLine("checkAndLoadInterstitial $it")
            if ((it.not())) {
                if (!this@Settings.isFinishing) {
                    printNewLine("Setting call Home screen to open")
                    val intent = Intent(this@Settings, HomeSpeedometer::class.java)
                    intent.putExtra(Constants.constantPageNo, getIntent().getIntExtra(Constants.constantPageNo, 0))
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    /**
     * Clearing the bindings makes later dialog, posted and result callbacks skip their view
     * updates through ?.
     */
    override fun onDestroy() {
        super.onDestroy()
        bindingUnit = null
        bindingMode = null
        bindingGeneral = null
        bindingBasic = null
    }

    /**
     * Name of the vector path inside ic_checked that changePathColor recolors. It is initialized
     * during construction, before any listener can read it.
     */
    private val pathName = "CheckPath"


}
