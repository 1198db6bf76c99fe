package com.syrero.hiring_library

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.syrero.hiring.AppDriver
import com.syrero.hiring.R

/** What the hiring list tests share: the rows of a shown list, back, the search field, pull to refresh. */
object HiringLists {
    /** The texts of each row of the shown list whose adapter is [adapter], top to bottom. */
    fun rows(app: AppDriver, adapter: Class<*>): List<List<String>> {
        val list = app.shown().filterIsInstance<RecyclerView>().first { adapter.isInstance(it.adapter) }
        return (0 until list.childCount).map { i ->
            app.shown(list.getChildAt(i)).filterIsInstance<TextView>().map { it.text.toString() }
        }
    }

    /** The first of [names] in each row, top to bottom. */
    fun order(app: AppDriver, adapter: Class<*>, vararg names: String): List<String> =
        rows(app, adapter).mapNotNull { row -> row.firstOrNull { it in names } }

    fun back(app: AppDriver) = app.activity.onBackPressedDispatcher.onBackPressed()

    /** A tap in the search bar's field on the home opens search. */
    fun openSearch(app: AppDriver): Boolean {
        val field = app.shown().filterIsInstance<EditText>().first()
        field.clearFocus()
        field.requestFocus()
        return app.settleOn(R.id.searchFragment)
    }

    /** The user's pull on the shown list: the layout calls its refresh listener. */
    fun pull(app: AppDriver): SwipeRefreshLayout {
        val layout = app.shown().filterIsInstance<SwipeRefreshLayout>().first()
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        return layout
    }

    /** The app, started clean and signed in as Lena of Globex. */
    fun signIn(): AppDriver = AppDriver().also { it.signIn() }

    /** Acme's password sign-in: its company also offers SSO, so the password step is chosen first. */
    fun signInAcme(): AppDriver {
        val app = AppDriver()
        app.toPasswordStep("acme")
        app.settleOnText("Use password instead")
        app.tapText("Use password instead")
        app.settle { app.shown().filterIsInstance<EditText>().size >= 2 }
        app.type("dana.whitfield@acme.example", "Hire-Acme-2024")
        app.tap(R.id.actionButton)
        app.settleOn(R.id.hiringHomeFragment)
        app.settleOnText("Candidates")
        return app
    }
}
