/*
 * Builds a new EmailViewModel on every call, used as a lazy initializer.
 */
package app.email

import app.applicationdetail.EmailViewModel

object RepositoryFactory : () -> EmailViewModel {

    override fun invoke(): EmailViewModel {
        return EmailViewModel()
    }
}
