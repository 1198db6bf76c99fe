/*
 * Shows a QR-login instructions screen (an illustration, a title, a description and three numbered
 * steps) and a button that opens a QR scanner, then hands the scanned text to the shared
 * QrLoginViewModel. A single loading flag in that view model ties the pieces together. A tap sets
 * it before the scanner launches. The scan callback either clears it on cancel or passes the
 * contents to handleDeepLink. While it is set, both the scan button and the toolbar back button do
 * nothing. The text of step two depends on whether the view model reports QR login as allowed.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.qrScan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.compose.material3.CircularProgressIndicator
import buttons.AppButtonCompose
import com.syrero.bamboodata.DrawableRes
import com.syrero.bamboodata.R
import com.syrero.bamboodata.StringRes
import com.syrero.bamboodata.baseClasses.BaseViewModel
import com.syrero.bamboodata.baseClasses.ModalFragment
import com.syrero.bamboodata.sharedFunctionality.startup.MainActivity
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import app.extensions.getColorResource
import app.extensions.hideKeyboard
import app.extensions.setStatusBarColor
import app.images.resourceImage
import app.ui.config.Severity
import app.ui.row.LeftConfig
import app.ui.row.RowConfig
import qrlogin.QrLoginViewModel
import rows.RowView
import app.bamboo.theme.BambooTheme
import app.bamboo.theme.Dimens
import app.bamboo.theme.LocalBambooColors
import app.bamboo.theme.TextSizes

class QRCodeInstructionsFragment : ModalFragment() {

    /**
     * Scoped to the loginFlowDestination navigation graph, so every destination in that graph gets
     * this same instance and its loading state. The graph must be on the back stack when the
     * property is first read.
     */
    private val viewModel: QrLoginViewModel by navGraphViewModels(R.id.loginFlowDestination)

    // Empty contents means the scan was cancelled or could not start
    private val scanLauncher = registerForActivityResult(ScanContract()) { result ->
        if (result.contents == null) {
            // originalIntent may be null, in which case nothing is shown. The snackbar appears
            // only when the scanner reports a missing camera permission, and any other
            // cancellation stays silent.
            result.originalIntent?.let { intent ->
                if (intent.hasExtra("MISSING_CAMERA_PERMISSION")) {
                    showSnackbarResource(StringRes.missingCameraMessage, Severity.Info)
                }
            }
            // Only this branch clears the loading state set by startLoading. Without it, the
            // button keeps spinning and the toolbar back button stays ignored after a cancelled
            // scan.
            viewModel.stopLoading()
        } else {
            // This path does not touch the loading state, so whether it is cleared after a
            // successful scan is up to handleDeepLink.
            viewModel.handleDeepLink(result.contents)
        }
    }

    /**
     * Builds one step row. On the left is a 34 by 34 dp rounded badge in the accent colour, with
     * the step number drawn in the background colour. The step text is the row name on a rounded
     * surface background, and the divider is turned off so stacked rows don't show lines between
     * them. Both arguments are already-resolved strings.
     */
    @Composable
    private fun StepRowView(
        stepNumber: String,
        stepText: String,
    ) {
        RowView(
            leftConfig = LeftConfig.CustomImageCompose {
                Box(
                    modifier = Modifier
                        .background(
                            LocalBambooColors.current.accent,
                            shape = RoundedCornerShape(Dimens.gap12)
                        )
                        .size(34.dp, 34.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stepNumber,
                        color = LocalBambooColors.current.background,
                        fontSize = TextSizes.medium,
                        fontWeight = FontWeight.Bold
                    )
                }
            },
            rowConfig = RowConfig.NameAndDescriptionCompose(
                name = stepText,
                nameTint = colorResource(id = R.color.stepBackground),
            ),
            modifier = Modifier
                .background(
                    LocalBambooColors.current.surface,
                    shape = RoundedCornerShape(
                        Dimens.gap12
                    )
                )
                .padding(
                    vertical = Dimens.spacing8
                ),
            showDivider = false,
        )
    }

    /**
     * Emits three rows with 16-unit gaps and no container of its own, so the rows stack vertically
     * inside the caller's Column.
     */
    @Composable
    private fun StepsView() {
        StepRowView(
            stepNumber = stringResource(id = StringRes.stepOneLabel),
            stepText = stringResource(id = StringRes.stepOneText)
        )

        Spacer(modifier = Modifier.height(Dimens.spacing16))

        StepRowView(
            stepNumber = stringResource(id = StringRes.stepTwoLabel),
            stepText = getStep2Text()
        )

        Spacer(modifier = Modifier.height(Dimens.spacing16))

        StepRowView(
            stepNumber = stringResource(id = StringRes.stepThreeLabel),
            stepText = stringResource(id = StringRes.stepThreeText)
        )
    }

    /**
     * A new ScanOptions is built for each launch, with an empty prompt, orientation left unlocked
     * and QrScanActivity as the capture screen.
     */
    private fun buildScanOptions(): ScanOptions {
        return ScanOptions()
            .setPrompt("")
            .setOrientationLocked(false)
            .setCaptureActivity(QrScanActivity::class.java)
    }

    /**
     * Composable because stringResource can only be read during composition. For example, when
     * isQrLoginAllowed() returns true, step two reads scanAgainText; otherwise it reads
     * scanFirstText.
     */
    @Composable
    private fun getStep2Text(): String {
        return if (viewModel.isQrLoginAllowed()) {
            stringResource(id = StringRes.scanAgainText)
        } else {
            stringResource(id = StringRes.scanFirstText)
        }
    }

    /**
     * Returns the same graph-scoped instance that the scan callback and the button use, so the
     * base class sees the same state.
     */
    override fun getViewModel(): BaseViewModel {
        return viewModel
    }

    /**
     * The whole screen is a single ComposeView, so there is no XML layout, and BambooTheme must
     * wrap the content for LocalBambooColors to resolve.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            BambooTheme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LocalBambooColors.current.background)
                ) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = Dimens.spacing16)
                            .fillMaxSize(),
                        verticalArrangement = Arrangement.Top
                    ) {
                        resourceImage(
                            resId = DrawableRes.qrIllustration,
                        )
                        Spacer(modifier = Modifier.height(Dimens.spacing21))
                        Text(
                            text = stringResource(id = StringRes.instructionsTitle),
                            color = LocalBambooColors.current.textPrimary,
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.height(Dimens.spacing21))
                        Text(
                            text = stringResource(id = StringRes.instructionsDescription),
                            color = LocalBambooColors.current.textPrimary
                        )
                        Spacer(modifier = Modifier.height(Dimens.spacing21))

                        StepsView()

                        // The Column fills the screen, so this weighted spacer takes all leftover
                        // height and pins the button near the bottom, above the final 34-unit gap.
                        Spacer(modifier = Modifier.weight(1f))

                        // startLoading runs before launch so loading is already on when the
                        // scanner returns and its callback clears or handles it. While loading the
                        // button shows a spinner and ignores taps.
                        val isLoading = viewModel.isLoading()
                        AppButtonCompose(
                            text = stringResource(id = StringRes.scanButtonText),
                            backgroundColor = LocalBambooColors.current.background,
                            contentColor = LocalBambooColors.current.textPrimary,
                            innerContent = {
                                if (isLoading) {
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(Dimens.spacing16),
                                        color = LocalBambooColors.current.textPrimary,
                                        strokeWidth = Dimens.spacing1 * 2
                                    )
                                }
                            },
                            onClickAction = {
                                if (!viewModel.isLoading()) {
                                    // The tap handler reads viewModel.isLoading() again instead of
                                    // using the isLoading captured at composition. A second tap
                                    // that arrives before recomposition therefore still sees
                                    // loading as set and does not launch a second scanner.
                                    viewModel.startLoading()
                                    scanLauncher.launch(buildScanOptions())
                                }
                            }
                        )

                        Spacer(modifier = Modifier.height(Dimens.spacing34))
                    }
                }
            }
        }
    }

    /**
     * Runs every time the fragment becomes visible again, including on return from the scanner
     * activity. Each time, it reapplies the status bar and toolbar colours and replaces the
     * toolbar's left-button listener. The host must be MainActivity, because the cast throws
     * otherwise.
     */
    override fun onStart() {
        super.onStart()

        activity?.run {
            setStatusBarColor(
                color = getColorResource(R.color.statusBar)
            )
        }
        (activity as MainActivity).toolbar?.mainToolbar?.setBackgroundColor(
            getColorResource(R.color.statusBar)
        )
        (activity as MainActivity).setDefaultLeftButtonListener {
            // While a scan is in flight, back taps from the toolbar are dropped, so the user
            // cannot leave the flow until the callback has cleared or handled the loading state.
            if (!viewModel.isLoading()) {
                findNavController().popBackStack()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Dismisses any keyboard left open by an earlier login screen once this view exists.
        hideKeyboard()
    }
}
