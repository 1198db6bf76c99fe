package app.auth2

/**
 * Each flow ends with DONE. CHANGE checks the old PIN before creating a new one.
 */
enum class PinFlow {
    // Set up PIN from scratch
    CREATE {
        override val steps: List<PinStep>
            get() = listOf(PinStep.CREATE, PinStep.CONFIRM, PinStep.DONE)
    },
    // Re-set PIN
    CHANGE {
        override val steps: List<PinStep>
            get() = listOf(PinStep.ENTER_OLD, PinStep.CREATE, PinStep.CONFIRM, PinStep.DONE)
    },
    // Simply enter PIN (regular auth)
    AUTH {
        override val steps: List<PinStep>
            get() = listOf(PinStep.ENTER, PinStep.DONE)
    },
    // Verify current PIN, then make it go away entirely
    DELETE {
        override val steps: List<PinStep>
            get() = listOf(PinStep.ENTER, PinStep.DONE)
    };

    /**
     * Each read builds a new list, so callers can't share or mutate one copy.
     */
    abstract val steps: List<PinStep>
}
