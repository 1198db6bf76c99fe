/*
 * Rebuilds navigation arguments from a Bundle in which both keys must be present, or
 * IllegalArgumentException is thrown. filterSortType must also be non-null, while dataId may hold
 * null: a bundle mapping dataId to null yields dataId == null.
 */
package app.filters

import android.os.Bundle
import android.os.Parcelable
import com.syrero.hiring_library.filtersAndSorts.FilterSortType
import java.io.Serializable

data class FiltersAndSortsFragmentArgs(
    val filterSortType: FilterSortType,
    val dataId: String?
) : androidx.navigation.NavArgs {

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FiltersAndSortsFragmentArgs {
            // Sets the class loader before any read, so that app-defined Parcelable or
            // Serializable classes can be resolved when the bundle is unpacked.
            bundle.classLoader = FiltersAndSortsFragmentArgs::class.java.classLoader
            val __filterSortType: FilterSortType?
            if (bundle.containsKey("filterSortType")) {
                // The check depends only on the declared class, so it gives the same result on
                // every call; an enum passes because Java enums are Serializable.
                if (Parcelable::class.java.isAssignableFrom(FilterSortType::class.java) ||
                    Serializable::class.java.isAssignableFrom(FilterSortType::class.java)
                ) {
                    @Suppress("UNCHECKED_CAST")
                    __filterSortType = bundle.get("filterSortType") as FilterSortType?
                } else {
                    throw UnsupportedOperationException(
                        FilterSortType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A key that is present but holds null is rejected separately from a missing key.
                if (__filterSortType == null) {
                    throw IllegalArgumentException("Argument \"filterSortType\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterSortType\" is missing and does not have an android:defaultValue")
            }

            val __dataId: String?
            if (bundle.containsKey("dataId")) {
                __dataId = bundle.getString("dataId")
            } else {
                throw IllegalArgumentException("Required argument \"dataId\" is missing and does not have an android:defaultValue")
            }

            return FiltersAndSortsFragmentArgs(__filterSortType, __dataId)
        }
    }
}
