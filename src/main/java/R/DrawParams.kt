package R

import I0.d_2
import I0.t_2

/**
 * What a draw pass reads: size, density and layout direction.
 */
internal interface DrawParams {
    val size: Long
    val density: d_2
    val layoutDirection: t_2
}
