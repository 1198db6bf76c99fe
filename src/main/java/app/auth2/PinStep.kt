/*
 * Gives each PIN screen step its heading text. matches is a plain equality check that ignores
 * which step it is called on.
 */
package app.auth2

enum class PinStep {
    CREATE {
        override val label: String
            get() = "Create your PIN"
    },
    CONFIRM {
        override val label: String
            get() = "Confirm your PIN"
    },
    ENTER {
        override val label: String
            get() = "Enter your PIN"
    },
    ENTER_OLD {
        override val label: String
            get() = "Enter your old PIN"
    },
    DONE {
        override val label: String
            get() = "Success"
    }
    ;

    abstract val label: String

    fun matches(pin: String, confirm: String): Boolean = pin == confirm
}
