package com.syrero.bamboodata.models.fields

/**
 * Lets you compare two rows and the contents of the rows between two different sets
 */
interface IFieldDisplayWrapper
{
    /**
     * Check to see if the two rows should be treated as the same row or not
     *
     * @param newItem
     * 		The item to compare against the current set
     *
     * @return TRUE if the two items are the same row,
     * 		FALSE if the two items are different
     */
    fun isTheSame(newItem: IFieldDisplayWrapper): Boolean

    /**
     * Check to see if the content of the row should be considered the same or not
     *
     * @param newItem
     * 		The item to compare against the current set
     *
     * @return TRUE if the rows are the same (include the content in the comparison),
     * 		FALSE if they aren't the same
     */
    fun areContentsTheSame(newItem: IFieldDisplayWrapper): Boolean
}
