/*
 * Hosts a full-screen barcode scan backed by the ZXing embedded CaptureManager. onCreate inflates
 * the layout, wires the scanner view into a manager configured from the launching intent, and
 * starts decoding. Each lifecycle, state-saving and permission callback is forwarded to the
 * manager so it can resume, pause and release the scanner with the activity. Every forwarded
 * callback relies on capture, which onCreate assigns before any of them can run.
 */
package com.syrero.bamboodata.sharedFunctionality.authentication.loginViews.qrScan

import android.app.Activity
import android.os.Bundle
import com.syrero.bamboodata.IdRes
import com.syrero.bamboodata.LayoutIds2
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.ViewfinderView

class QrScanActivity : Activity(), DecoratedBarcodeView.TorchListener {
    private lateinit var barcodeScannerView: DecoratedBarcodeView
    private lateinit var viewfinder: ViewfinderView
    private lateinit var capture: CaptureManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds2.qrScan)
        barcodeScannerView = findViewById(IdRes.barcodeScannerView)
        barcodeScannerView.setTorchListener(this)
        viewfinder = barcodeScannerView.viewFinder
        capture = CaptureManager(this, barcodeScannerView)
        // The manager reads its scan options from the intent and uses savedInstanceState to
        // restore its state after recreation, so this must run before decode().
        capture.initializeFromIntent(intent, savedInstanceState)
        // With false, a missing camera permission does not bring up the manager's own dialog.
        capture.setShowMissingCameraPermissionDialog(false)
        capture.decode()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onTorchOn() {
        // Torch state changes need no handling here
    }

    override fun onTorchOff() {
        // Torch state changes need no handling here
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        capture.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        capture.onSaveInstanceState(outState)
    }
}
