/*
 * Helpers that hand work to other apps through implicit intents: viewing URIs, composing email,
 * dialing, opening a map search, texting and sharing text. Each Context function builds an intent,
 * starts it and returns true, or returns false when starting fails. Each Fragment variant forwards
 * to its hosting activity and returns false when there is no activity. The email, dial, maps and
 * text helpers first report an event to AnalyticsEvents.
 */
package app.extensions

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.FileUriExposedException
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.analytics2.AnalyticsEvents
import java.net.URLEncoder

/**
 * Only these three exception types are turned into false; any other failure from startActivity
 * propagates to the caller.
 */
fun Context.openUri(uri: Uri): Boolean {
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = uri
        startActivity(intent)
        return true
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    } catch (e: java.lang.SecurityException) {
        e.printStackTrace()
    } catch (e: FileUriExposedException) {
        e.printStackTrace()
    }

    return false
}

fun Context.openUrl(url: String): Boolean {
    return openUri(Uri.parse(url))
}

fun Fragment.openUrlFromFragment(url: String): Boolean {
    return activity?.openUrl(url) ?: false
}

fun Context.createEmailIntent(): Intent {
    val intent = Intent(Intent.ACTION_SENDTO)
    // A bare mailto: URI with ACTION_SENDTO matches only apps that handle the mailto scheme, so
    // recipients and the rest go in extras.
    intent.data = Uri.parse("mailto:")

    return intent
}

fun Context.canResolveEmail(): Boolean {
    return createEmailIntent().resolveActivity(packageManager) != null
}

fun Context.sendEmail(
    email: String,
    subject: String,
    text: String,
    bcc: String?,
): Boolean {
    AnalyticsEvents.sendEvent("Send Email")
    // The intent is resolved before it is started, so false here means no app can handle mailto.
    if (canResolveEmail()) {
        val intent = createEmailIntent()
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        if (bcc != null) {
            intent.putExtra(Intent.EXTRA_BCC, arrayOf(bcc))
        }
        // An empty subject or text is left out of the intent rather than added as an empty extra.
        if (subject.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        if (text.isNotEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, text)
        }

        this.startActivity(intent)
        return true
    }
    return false
}

private const val CALL_PERMISSION_REQUEST_CODE = 10

fun Context.dialPhoneNumber(number: String, extension: String?): Boolean {
    AnalyticsEvents.sendEvent("Call Phone Number")
    // When CALL_PHONE is missing, a permission request is started, but dialing goes ahead at once
    // without waiting for the answer.
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this as Activity, arrayOf(Manifest.permission.CALL_PHONE), CALL_PERMISSION_REQUEST_CODE)
    }

    try {
        // Parentheses, hyphens and spaces are stripped, then any extension is appended after a
        // semicolon. For example, "(020) 123-4567" with extension "89" becomes
        // "tel:0201234567;89".
        val numWithoutSpaces = number.replace("(", "")
        val numWithoutFirstParensWithoutSpaces = numWithoutSpaces.replace(")", "")
        val numWithoutHyphensWithoutSpaces = numWithoutFirstParensWithoutSpaces.replace("-", "")
        val numWithoutSpacesWithoutSpaces = numWithoutHyphensWithoutSpaces.replace(" ", "")
        val strippedNumber =  numWithoutSpacesWithoutSpaces + (if (extension != null) ";$extension" else "")

        // ACTION_DIAL opens the dialer with the number filled in, and the user still places the
        // call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$strippedNumber"))
        this.startActivity(intent)

        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return false
}

fun Fragment.dialPhoneNumberFromFragment(number: String, extension: String?): Boolean {
    return activity?.dialPhoneNumber(number, extension) ?: false
}

fun Context.openAddressInMaps(address: String): Boolean {
    AnalyticsEvents.sendEvent("Open Address")

    try {
        // Newlines become spaces before URL encoding, so "1 Main St\nTown" becomes
        // "1+Main+St+Town". The geo:0,0?q= form asks the maps app to search for that text instead
        // of going to a coordinate.
        val addressEncoded = URLEncoder.encode(address.replace("\n", " ", ignoreCase = true), "UTF-8")
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=$addressEncoded")))
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return false
}

fun Fragment.openAddressInMapsFromFragment(address: String): Boolean {
    return activity?.openAddressInMaps(address) ?: false
}

fun Context.sendText(number: String): Boolean {
    AnalyticsEvents.sendEvent("Send Text")
    try {
        // Uri.fromParts builds an sms: URI with the number as its scheme-specific part.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", number, null)))
        return true
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return false
}

fun Fragment.sendTextFromFragment(number: String): Boolean {
    return activity?.sendText(number) ?: false
}

fun Context.shareText(text: String, subject: String): Boolean {
    try {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        intent.putExtra(Intent.EXTRA_TEXT, text)

        // A null chooser title leaves the title to the system. Only ActivityNotFoundException is
        // caught here, whereas the dial, maps and text helpers catch every Exception.
        startActivity(Intent.createChooser(intent, null))
    } catch (activityNotFound: ActivityNotFoundException) {
        activityNotFound.printStackTrace()
        return false
    }

    return true
}

fun Fragment.shareTextFromFragment(text: String, subject: String): Boolean {
    return activity?.shareText(text, subject) ?: false
}
