/*
 * A section title item. Its flag is passed to TitleViewHolder.bindTitle.
 */
package jobdetail

class SectionHeader (
    val title: String,
    val includeExtraPadding: Boolean
)
