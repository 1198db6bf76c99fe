/*
 * Supplies a new, empty MutableLiveData of one-shot Unit events on each call.
 */
package app.email

import androidx.lifecycle.MutableLiveData
import app.analytics2.OnceValue

object ResultLiveDataFactory : () -> MutableLiveData<OnceValue<Unit>> {
    override fun invoke(): MutableLiveData<OnceValue<Unit>> {
        return MutableLiveData()
    }
}
