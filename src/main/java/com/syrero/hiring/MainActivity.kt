package com.syrero.hiring

import android.text.TextWatcher
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.LoginFactories
import com.syrero.hiring.databinding.MainActivityBinding

/**
 * The hiring app's launcher: the toolbar, search bar, navigation host and splash of
 * layout/main_activity.xml, under the shared start-up, sign-in and unlock of its base class.
 */
class MainActivity : com.syrero.bamboodata.sharedFunctionality.startup.MainActivity() {
    private lateinit var binding: MainActivityBinding

    override val toolbar get() = binding.toolbar
    override val toolbarStyleRes: Int = R.id.actionHome
    override val backgroundColorRes: Int = R.id.startupFragment
    override val fragmentContainer get() = binding.navHost
    override val splashContainer get() = binding.splashContainer
    override val leftButton get() = binding.leftButton
    override val rightButton get() = binding.rightButton
    override val buttonContainer get() = binding.buttonContainer
    override val searchField get() = binding.searchField
    override val notification: NavDirections? get() = LoginFactories.createLoginGraph()
    override val placeholderId: Int = R.navigation.main_graph
    override val authManager: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun initViews() {
        super.initViews()
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews2()
    }

    override fun initViews2() {
        binding.toolbar.attachToActivity(this)
        // The toolbar's navigation icon and right button run the listeners the screens set.
        binding.toolbar.mainToolbar?.setNavigationOnClickListener { getLeftButtonListener()() }
        binding.toolbar.rightButton?.setOnClickListener { getRightButtonListener()() }
        leftButton.setOnClickListener { getLeftButtonListener()() }
        // The toolbar's right button runs the screen's action; the search bar's clear button is
        // set up by the search screen.
        binding.toolbar.rightButton?.setOnClickListener { getRightButtonListener()() }
        // The search bar shows on the hiring home and in search; a tap in its field on the home
        // opens search, which takes the typed text from the field. A new screen starts with the
        // default back, its word included, and no right button (screens that set their own set
        // them as they show, after this).
        authManager.addOnDestinationChangedListener { _, destination, _ ->
            if (destination !is DialogFragmentNavigator.Destination) {
                setupToolbar()
                binding.toolbar.mainToolbar?.setNavigationIcon(R.drawable.back_icon)
                binding.toolbar.setRightButtonHolderVisibility(false)
            }
            searchHere = destination.id == R.id.hiringHomeFragment || destination.id == R.id.searchFragment
            setSearchVisible(searchHere)
        }
        searchField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && authManager.currentDestination?.id == R.id.hiringHomeFragment) {
                authManager.navigate(R.id.searchFragment)
            }
        }
    }

    // The hiring home is the start-up's main destination; it sets up its own toolbar, which
    // stays as it set it.
    override fun onLoginComplete() {
        setToolbarVisible(true)
    }

    override fun isSearchEnabled(): Boolean = true

    override fun isHiringEnabled(): Boolean = true

    // Whether the current destination has the search bar. A screen that asks for it elsewhere (a
    // closing modal, such as the comment editor, asks as it stops) gets none.
    private var searchHere = false

    override fun setSearchVisible(show: Boolean) {
        buttonContainer.visibility = if (show && searchHere) View.VISIBLE else View.GONE
    }

    // The stand-alone hiring app has no main-app home to come back to.
    override fun setupHiringOnHome(isHiringFromHome: Boolean) {
        setSearchVisible(false)
    }

    private var searchWatcher: TextWatcher? = null

    // The search field serves one search screen at a time: its watcher replaces the previous
    // screen's and listens once, even when it already listens (as onTextChanged's watcher does).
    override fun addSearchWatcher(watcher: TextWatcher) {
        searchWatcher?.let { searchField.removeTextChangedListener(it) }
        searchField.removeTextChangedListener(watcher)
        searchField.addTextChangedListener(watcher)
        searchWatcher = watcher
    }
}
