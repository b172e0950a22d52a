/*
 * A base activity that puts every screen inside a shared shell layout. onCreate forces dark mode,
 * inflates activity_empty, data-binds the subclass layout into its `content` frame, then sets up
 * the toolbar or removes it depending on `title`. Only after that does it call renderUI, so
 * subclasses can use bindingView and toolbar there. The helpers cover a transparent status bar,
 * swapping fragments into `content`, and starting activities with extras.
 */
package com.app.maskparty.parent

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.app.maskparty.R
import java.lang.reflect.ParameterizedType

abstract class ParentActivity<T : ViewDataBinding> : AppCompatActivity {

    /**
     * A value of 0 skips inflation and leaves bindingView unassigned, so reading bindingView would
     * throw.
     */
    @LayoutRes
    var layoutId: Int = 0

    lateinit var bindingView: T

    lateinit var toolbar: Toolbar

    /**
     * A null title removes the toolbar from the layout.
     */
    var title: String? = null

    constructor() {
        this.layoutId = 0
    }

    constructor(@LayoutRes layoutId: Int = 0, title: String? = null) {
        this.layoutId = layoutId
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so the mode applies while this activity is created.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) //始终使用深色主题
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_empty)
        if (layoutId != 0) {
            val layout = findViewById<View>(R.id.content) as FrameLayout
            // The subclass layout is attached straight into the shell's content frame, and its
            // binding is kept.
            bindingView = DataBindingUtil.inflate(
                LayoutInflater.from(this),
                layoutId, layout, true
            )
        }
        setCustomTitle(title)
        // An exception in renderUI is printed, and the activity stays open.
        try {
            renderUI()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun setCustomTitle(title: String?) {
        // The toolbar is looked up in every case, so the field is assigned even when it is then
        // removed.
        toolbar = findViewById(R.id.tool_bar)
        if (title != null) {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            toolbar.findViewById<TextView>(R.id.customTitle).apply {
                text = title
            }
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        } else {
            (toolbar.parent as ViewGroup).removeView(toolbar)
        }
    }

    /**
     * Lays content out under a transparent status bar. Pair it with setStatusBarInsets on the top
     * view to keep that view from sitting under the bar.
     */
    fun setTranslucentStatus(activity: Activity) {
        val decorView = activity.window.decorView
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    fun setStatusBarInsets(v: View) {
        // Uses the platform's status_bar_height dimension as the top padding and clears the other
        // three sides.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        v.setPadding(0, resources.getDimensionPixelSize(resourceId), 0, 0)
    }

    abstract fun renderUI()

    fun replace(fragment: Fragment) {
        // Replaces whatever is in the content frame. The commit allows state loss, so it can run
        // after state is saved, but it may then be dropped on restore.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content, fragment)
            .commitAllowingStateLoss()
    }

    private fun getTypeClass(): Class<T> {
        // Reads the first type argument of the direct superclass, so it needs a subclass declared
        // as ParentActivity<SomeBinding>.
        val type = javaClass.genericSuperclass
        val trueType = (type as ParameterizedType).actualTypeArguments[0]
        return trueType as Class<T>
    }

}

/**
 * Any extras in `args` are copied onto the Intent. The default is an empty Bundle.
 */
fun Activity.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(this,target).putExtras(args))
}

fun Fragment.startActivity(target: Class<out Activity>, args: Bundle = Bundle()) {
    startActivity(Intent(requireContext(),target).putExtras(args))
}
