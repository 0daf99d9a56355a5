package com.obnonia.androidapp.utils.country

import java.util.Locale

/** A country by its ISO 3166 code and its name in the device language. */
data class Country(val code: String, val name: String)

/** The countries the profile forms offer, sorted by name. */
class CountryProvider {
    val countries: List<Country> = Locale.getISOCountries()
        .map { Country(it, Locale("", it).displayCountry) }
        .sortedBy { it.name }
}
