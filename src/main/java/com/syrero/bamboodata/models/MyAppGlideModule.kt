/*
 * Declares an empty AppGlideModule annotated for Glide, so default Glide configuration applies.
 */
package com.syrero.bamboodata.models

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class MyAppGlideModule : AppGlideModule()
