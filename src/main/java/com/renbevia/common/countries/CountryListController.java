/*
 * Builds the country list for pickers from the bundled countries.json asset. The constructor
 * parses the asset with Jackson and filters it by an include list, or else by an exclude list. It
 * then moves the detected country to the top and fills index-aligned lists of names and dialing
 * codes. Lookups by position or code use the same order as the name list. On a parse or read error
 * the exception is printed and all lists stay empty.
 */
package com.renbevia.common.countries;

import android.content.Context;

import com.renbevia.common.countries.entity.Countries;
import com.renbevia.common.countries.entity.CountriesItem;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class CountryListController {

    /**
     * Filtered and ordered items; countyNameList and dialingCodeList hold the matching name and
     * calling code at the same index.
     */
    private List<CountriesItem> countyList = new ArrayList<>();
    private List<String> countyNameList = new ArrayList<>();
    private List<String> dialingCodeList = new ArrayList<>();

    private final ObjectMapper objectMapper;

    public CountryListController(Context context, List<String> includedCountryCodes, List<String> excludedCountryCodes, String detectedCountryCode) {
        objectMapper = new ObjectMapper();

        try {
            Countries countries = objectMapper.readValue(readJSONFromAsset(context), Countries.class);

            List<CountriesItem> countriesItems = countries.getCountriesItems();
            compareList(countriesItems, includedCountryCodes, excludedCountryCodes, detectedCountryCode);

        } catch (JsonParseException e) {
            e.printStackTrace();
        } catch (JsonMappingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the first item whose code matches, ignoring case, to index 0; others keep their order.
     * For example, [AM, DE, FR] with "fr" gives [FR, AM, DE]. The list is changed in place and the
     * same instance is returned.
     */
    private List<CountriesItem> sortByDefaultCountry(List<CountriesItem> countrie, String detectedCountryCode) {
        for (int i = 0; i < countrie.size(); i++){
            CountriesItem selectedCountry = countrie.get(i);
            if (selectedCountry.getCountyCode().equalsIgnoreCase(detectedCountryCode)) {
                countrie.remove(i);
                countrie.add(0, selectedCountry);
                break;
            }
        }
        return countrie;
    }

    private void compareList(List<CountriesItem> countriesItems, List<String> includedCountryCodes, List<String> excludedCountryCodes, String detectedCountryCode) {
        // A non-empty include list wins, and the exclude list is then ignored. Result order
        // follows the include list, and a code listed twice adds its country twice.
        if (includedCountryCodes.size() > 0) {
            for (String countryCode : includedCountryCodes) {
                for (CountriesItem country : countriesItems) {
                    if (country.getCountyCode().equalsIgnoreCase(countryCode)) {
                        countyList.add(country);
                    }
                }
            }
        } else if (excludedCountryCodes.size() > 0) {

            // Matching items are removed from the parsed list itself before it is copied into
            // countyList.
            for (int i = 0; i < excludedCountryCodes.size(); i++) {

                for (int j = 0; j < countriesItems.size(); j++) {
                    if (excludedCountryCodes.get(i).equalsIgnoreCase(countriesItems.get(j).getCountyCode())) {
                        countriesItems.remove(j);
                    }
                }
            }
            countyList.addAll(countriesItems);
        } else {
            countyList.addAll(countriesItems);
        }

        // With no match for detectedCountryCode the order stays unchanged.
        List<CountriesItem> countyListCopy = sortByDefaultCountry(countyList, detectedCountryCode);

        for (CountriesItem countryItem : countyListCopy) {
            countyNameList.add(countryItem.getName());
            dialingCodeList.add(countryItem.getCallingCode());
        }

    }

    /**
     * Reads the whole asset as UTF-8 text, using available() as its length; returns null if
     * opening or reading throws.
     */
    private String readJSONFromAsset(Context context) {
        try {
            InputStream inputStream = context.getAssets().open("countries.json");

            int byteLength = inputStream.available();
            byte[] dataBytes = new byte[byteLength];
            inputStream.read(dataBytes);
            inputStream.close();

            return new String(dataBytes, StandardCharsets.UTF_8);

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public List<String> getCountyNameList() {
        return countyNameList;
    }

    /**
     * Returns the item at itemPosition, or null for any position outside 0 to size - 1, including
     * negatives.
     */
    public CountriesItem returnCountryItemByPosition(int itemPosition) {
        for (int i = 0; i < countyList.size(); i++) {
            if (i == itemPosition) {
                return countyList.get(i);
            }
        }
        return null;
    }

    /**
     * Index of the first item with this code, ignoring case, or -1; it lines up with positions in
     * getCountyNameList.
     */
    public int getCountryPositionByCountryCode(String countryCode) {
        for (int i = 0; i < countyList.size(); i++) {
            if (countyList.get(i).getCountyCode().equalsIgnoreCase(countryCode)) {
                return i;
            }
        }
        return -1;
    }
}
