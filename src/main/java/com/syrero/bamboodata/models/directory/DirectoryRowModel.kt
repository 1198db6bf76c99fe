/*
 * Marker type that gives directory row types a shared Serializable supertype.
 */
package com.syrero.bamboodata.models.directory

import java.io.Serializable

interface DirectoryRowModel : Serializable
