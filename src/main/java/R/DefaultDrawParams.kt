package R

import I0.d_2
import I0.t_2

/**
 * The constructor is private, so Default is the only instance; its getters read file-level values
 * shared by every caller.
 */
internal class DefaultDrawParams private constructor() : DrawParams {
    override val size: Long
        get() = defaultSize
    override val density: d_2
        get() = defaultDensity
    override val layoutDirection: t_2
        get() = defaultLayoutDirection

    internal companion object {
        val Default = DefaultDrawParams()

    }
}

private val defaultSize = T.m_2.b.a()
private val defaultLayoutDirection = I0.t_2.Ltr
private val defaultDensity: d_2 = I0.f_2.a(1.0f, 1.0f)
