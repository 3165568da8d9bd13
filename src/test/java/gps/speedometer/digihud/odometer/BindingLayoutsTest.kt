/*
 * Collects every generated view-binding source under src/main/java, takes the layout each one
 * names, and calls each binding's static inflate method by reflection inside an AppCompatActivity
 * themed with AppTheme. Each binding's failure is kept as one line of text, so a single assertion
 * reports all broken bindings at once instead of stopping at the first. The landscape test runs
 * the same body again under the land qualifier, so landscape layout variants go through the same
 * check.
 */
package gps.speedometer.digihud.odometer

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import java.io.File

/** Every binding class of the sources inflates its layout under the app theme. */
class BindingLayoutsTest : AppTestBase() {

    /** Binding class name and the layout its source inflates. */
    private fun bindings(): List<Pair<String, String>> =
        File("src/main/java").walk()
            .filter { it.isFile && it.parentFile.name == "databinding" && it.name.endsWith("Binding.java") }
            .map { file ->
                val cls = file.relativeTo(File("src/main/java")).path.removeSuffix(".java").replace(File.separatorChar, '.')
                // The first R.layout reference in the generated source is taken as that binding's
                // layout. The !! throws if a source names none, and that aborts the whole listing
                // rather than failing one binding.
                cls to Regex("""R\.layout\.(\w+)""").find(file.readText())!!.groupValues[1]
            }.sortedBy { it.first }.toList()

    /** True when the layout, or a layout it includes, holds a <fragment>. */
    private fun hasFragment(activity: AppCompatActivity, layout: Int): Boolean {
        val parser = activity.resources.getLayout(layout)
        // Walks the compiled layout XML event by event and looks only at start tags. Each include
        // is followed into its own layout attribute, so a fragment nested at any include depth is
        // found.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (parser.name == "fragment") return true
            if (parser.name == "include" && hasFragment(activity, parser.getAttributeResourceValue(null, "layout", 0))) return true
        }
        return false
    }

    @Test
    fun everyBindingInflatesItsLayoutUnderTheAppTheme() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set on the instance before setup() runs onCreate. controller.get() returns
        // the activity before any lifecycle call, so the theme is in place when the activity is
        // created.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val parent = FrameLayout(activity).apply { id = android.view.View.generateViewId() }
        activity.setContentView(parent)
        val list = bindings()
        val failed = list.mapNotNull { (name, layoutName) ->
            runCatching {
                val cls = Class.forName(name)
                val layout = activity.resources.getIdentifier(layoutName, "layout", activity.packageName)
                val oneArg = cls.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java)) }
                // A layout holding a fragment goes through the three-argument overload with the
                // FrameLayout as parent and attachToParent false. A binding with no one-argument
                // inflate is treated as a merge layout.
                val binding = if (oneArg != null && !hasFragment(activity, layout)) {
                    oneArg.invoke(null, activity.layoutInflater)
                } else if (oneArg != null) {
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                        .invoke(null, activity.layoutInflater, parent, false)
                } else {
                    // a <merge> layout binds into the parent it is given
                    cls.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, activity.layoutInflater, parent)
                }
                (binding as ViewBinding).root
            }.exceptionOrNull()?.let { e -> "$name ($layoutName): ${(e.cause ?: e)}" }
        }
        // Keeps the test from passing on an empty list, which happens when the file walk finds no
        // binding sources (for example, when the working directory is not the module root).
        assertTrue(list.size > 70)
        // Comparing with an empty string puts every failing binding, its layout and the cause into
        // the assertion message, one per line.
        assertEquals("", failed.joinToString("\n"))
    }

    /** The landscape variants hold every view their bindings require. */
    @Test
    @Config(qualifiers = "land")
    fun everyBindingInflatesItsLandscapeLayout() = everyBindingInflatesItsLayoutUnderTheAppTheme()
}
