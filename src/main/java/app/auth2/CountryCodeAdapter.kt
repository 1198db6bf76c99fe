/*
 * Shows each country's name in a row bound through CountryCodeItemBinding. The list is fixed when
 * the adapter is built, and tapping a row passes that row's country to the caller's callback.
 */
package app.auth2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.syrero.bamboodata.databinding.CountryCodeItemBinding
import com.syrero.bamboodata.models.authentication.CountryPhoneCode

/**
 * Lists the country codes by name; a tap hands the country to onCountrySelected.
 */
class CountryCodeAdapter(
    private val countries: List<CountryPhoneCode>,
    private val onCountrySelected: (CountryPhoneCode) -> Unit
) : RecyclerView.Adapter<CountryCodeAdapter.CountryViewHolder>() {

    class CountryViewHolder(val binding: CountryCodeItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CountryViewHolder =
        CountryViewHolder(CountryCodeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val country = countries[position]
        holder.binding.countryName.text = country.text
        /**
         * The listener is set again on every bind, so a recycled row reports the country it now
         * shows, not an earlier one.
         */
        holder.binding.root.setOnClickListener { onCountrySelected(country) }
    }

    override fun getItemCount(): Int = countries.size
}
