/*
 * Names the three kinds of file edit, each carrying only the one value it changes.
 */
package com.syrero.bamboodata.models.files

sealed class FileUpdateType {
    class Rename(val name: String): FileUpdateType()
    class CategoryChange(val categoryId: Int): FileUpdateType()
    class AccessChange(val grantAccess: Boolean): FileUpdateType()
}
