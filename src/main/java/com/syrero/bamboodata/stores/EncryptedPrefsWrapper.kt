/*
 * Provides one process-wide encrypted key-value store, backed by EncryptedSharedPreferences and
 * keyed by an AES-256-GCM key in the Android keystore. When the object is first touched,
 * keyGenSpec is built and then encryptedPrefs is created, which forces the lazy masterKey. Only
 * after that does the init block run, so the migration can already read and write encrypted
 * values. If the key cannot be built, the keystore entry and the encrypted file are wiped and the
 * key is built once more; if opening the file fails, it is cleared and opened once more.
 */
package com.syrero.bamboodata.stores

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.preference.PreferenceManager
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.extensions.clearAll
import app.extensions.putValue
import com.syrero.bamboodata.BaseApplication
import com.syrero.bamboodata.api.GsonUtil
import com.syrero.bamboodata.api.models.OAuthLoginResponseBody
import com.syrero.bamboodata.api.models.OAuthRequestType
import com.syrero.bamboodata.logMessage
import com.syrero.bamboodata.models.authentication.AuthStorage
import com.syrero.bamboodata.models.authentication.LocalAuthInfo
import com.syrero.bamboodata.models.authentication.RemoteAuthInfo
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.security.KeyStore
import java.util.GregorianCalendar

/**
 * Wrapper around [EncryptedSharedPreferences]. The init block moves values from the
 * default shared preferences into the encrypted ones the first time it runs.
 */
object EncryptedPrefsWrapper {
    private const val prefsFilename = "encrypted_prefs"
    private const val keyAlias = "masterKeyAlias"
    private const val keystoreProvider = "AndroidKeyStore"
    private const val keySize = 256

    /**
     * Asks for a 256-bit key used for both encryption and decryption, with GCM and no padding; the
     * spec carries keyAlias, the same alias given to MasterKey.Builder, and that builder rejects a
     * spec whose alias differs.
     */
    private val keyGenSpec = KeyGenParameterSpec.Builder(
        keyAlias,
        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
    )
        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
        .setKeySize(keySize)
        .build()

    /**
     * Create a MasterKey for decrypting the EncryptedSharedPreferences
     */
    private val masterKey: MasterKey by lazy {
        // A first failure deletes the key and the encrypted file, since values encrypted under an
        // unusable key cannot be read; the second build passes 1 only so the error report names
        // the attempt, and a second failure is not caught.
        try {
            buildMasterKey()
        } catch (err: Throwable) {
            logMessage("failed mk")
            resetMasterKey()
            buildMasterKey(1)
        }
    }

    /**
     * Declared before the init block so it exists when the migration runs; creating it is what
     * first evaluates masterKey.
     */
    private val encryptedPrefs: SharedPreferences = getEncryptedSharedPreferencesOrReset()

    init {
        // The flag lives in the encrypted store itself, so a store wiped by a key reset reads
        // false and reruns the migration against whatever remains in the default preferences.
        val v = getFromPrefs("isOnSecurePrefs", false)
        val oldPrefs = PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext())
        if (!v) {
            try {
                // The flag is written before any copying, so a failure partway through is reported
                // but the migration is not tried again.
                writeToPrefs("isOnSecurePrefs", true)
                var preserveData = false

                // Each of the six string keys is copied only when present, and any one that is
                // present marks the old store as having held data.
                val currentEmployeeId = oldPrefs.getString("currentEmployeeId", null)
                if (currentEmployeeId != null) {
                    writeToPrefs("currentEmployeeId", currentEmployeeId)
                    preserveData = true
                }
                val currentUserId = oldPrefs.getString("currentUserId", null)
                if (currentUserId != null) {
                    writeToPrefs("currentUserId", currentUserId)
                    preserveData = true
                }
                val companyDomain = oldPrefs.getString("companyDomain", null)
                if (companyDomain != null) {
                    writeToPrefs("companyDomain", companyDomain)
                    preserveData = true
                }
                val subDomain = oldPrefs.getString("subDomain", null)
                if (subDomain != null) {
                    writeToPrefs("subDomain", subDomain)
                    preserveData = true
                }
                val envType = oldPrefs.getString("envType", null)
                if (envType != null) {
                    writeToPrefs("envType", envType)
                    preserveData = true
                }
                val emailMap = oldPrefs.getString("emailMap", null)
                if (emailMap != null) {
                    writeToPrefs("emailMap", emailMap)
                    preserveData = true
                }

                // The PIN defaults to an empty string, so a missing PIN is stored as empty rather
                // than null.
                val currentEmployeePin = oldPrefs.getString("currentEmployeePin", "")
                val hasFingerPrintEnabled = oldPrefs.getBoolean("hasFingerPrintEnabled", false)
                val oAuthResponseInfo = oldPrefs.getString("oAuthResponseInfo", null)

                // When no old response is stored the JSON string is null and Gson returns null, so
                // the remote auth is saved with a null login response.
                val loginResponse: OAuthLoginResponseBody? =
                    GsonUtil.createGson()
                        .fromJson(oAuthResponseInfo, object : TypeToken<OAuthLoginResponseBody?>() {}.type)
                val localAuth = LocalAuthInfo(currentEmployeePin, hasFingerPrintEnabled)
                // The new auth info expires 150000 ms, that is 150 seconds, after the migration
                // runs.
                val expires = GregorianCalendar().timeInMillis + 150000L
                val remoteAuth = RemoteAuthInfo(loginResponse, 0, expires)
                writeToPrefs("authInfo", AuthStorage(localAuth, remoteAuth, OAuthRequestType.UsernamePassword))

                // Runs on the same default preferences in which FeatureToggleManager keeps its
                // toggle map.
                oldPrefs.clearAll()

                // An error report is sent only when the old store held at least one copied key, a
                // non-blank PIN, fingerprint enabled or a non-blank OAuth response.
                if (preserveData ||
                    (currentEmployeePin != null && !currentEmployeePin.isBlank()) ||
                    hasFingerPrintEnabled ||
                    (oAuthResponseInfo != null && !oAuthResponseInfo.isBlank())
                ) {
                    BaseApplication.getInstance().reportError(Error("ran a secure prefs migration -- 2"))
                }
            } catch (err: Throwable) {
                BaseApplication.getInstance().reportError(err)
            }
        }
    }

    /**
     * Any failure is reported with the attempt number and rethrown, which leaves recovery to the
     * masterKey initializer.
     */
    internal fun buildMasterKey(retryCount: Int = 0): MasterKey {
        try {
            return MasterKey.Builder(BaseApplication.getContext(), keyAlias)
                .setKeyGenParameterSpec(keyGenSpec)
                .build()
        } catch (err: Throwable) {
            BaseApplication.getInstance().reportError(Error("Failed to buildMasterKey. Retry $retryCount", err))
            throw err
        }
    }

    /**
     * create a new instance of EncryptedSharedPreferences
     */
    private fun getEncryptedSharedPreferences(): SharedPreferences =
        EncryptedSharedPreferences.create(
            BaseApplication.getContext(),
            prefsFilename,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )

    /**
     * create a new instance of EncryptedSharedPreferences and if we encounter
     * an error, we clear the encrypted sharedPrefs before returning a new instance
     */
    private fun getEncryptedSharedPreferencesOrReset(): SharedPreferences =
        try {
            // Only Exception is caught here; on one, the encrypted file is cleared with apply and
            // a single new attempt is made, and a failure of that attempt propagates out of the
            // object's initialization.
            getEncryptedSharedPreferences()
        } catch (err: Exception) {
            BaseApplication.getInstance().reportError(err)
            BaseApplication.getContext().getSharedPreferences(prefsFilename, Context.MODE_PRIVATE).edit().clear().apply()
            getEncryptedSharedPreferences()
        }

    internal fun resetMasterKey() {
        /**
         * Clears the encrypted prefs and deletes the master key under keyAlias from the keystore.
         */
        try {
            // commit writes synchronously, so the file is empty before the key is deleted and
            // masterKey builds a new one; errors here are reported and swallowed so that the
            // rebuild is still attempted.
            BaseApplication.getContext().getSharedPreferences(prefsFilename, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .commit()
            // The AndroidKeyStore must be loaded with a null parameter before its entries can be
            // changed.
            val keyStore = KeyStore.getInstance(keystoreProvider).apply { load(null) }
            keyStore.deleteEntry(keyAlias)
        } catch (err: Throwable) {
            logMessage("failed mkr")
            BaseApplication.getInstance().reportError(Error("Failed trying to reset EncryptedPrefs.", err))
        }
    }

    /**
     * The reified T lets the TypeToken keep generic arguments, for example Map<String, Boolean>,
     * so the Gson branch can rebuild the full type.
     */
    inline fun <reified T> getFromPrefs(key: String, default: T): T =
        getFromPrefs(key, object : TypeToken<T>() {}.type, default)

    /**
     * The branch is chosen by the runtime class of default, not by the stored value:
     * getFromPrefs("isOnSecurePrefs", false) takes the Boolean path, while a null default or any
     * other class takes the Gson path, where a missing key gives a null string and Gson returns
     * null. A stored value of a different primitive type makes SharedPreferences throw
     * ClassCastException.
     */
    fun <T> getFromPrefs(key: String, type: Type, default: T): T =
        when (default) {
            is Int -> encryptedPrefs.getInt(key, default) as T
            is Long -> encryptedPrefs.getLong(key, default) as T
            is Float -> encryptedPrefs.getFloat(key, default) as T
            // shared preferences have no double, so doubles are read as floats
            is Double -> encryptedPrefs.getFloat(key, default.toFloat()).toDouble() as T
            is Boolean -> encryptedPrefs.getBoolean(key, default) as T
            is String -> encryptedPrefs.getString(key, default) as T
            else -> GsonUtil.createGson().fromJson(encryptedPrefs.getString(key, null), type)
        }

    /**
     * Returns the value so a caller can store it and use it in one expression.
     */
    fun <T> writeToPrefs(key: String, value: T): T {
        encryptedPrefs.putValue(key, value)
        return value
    }
}
