package com.renbevia.common.departament;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Birth departments by country, read once from the asset {@value #ASSET}: an object whose keys are country
 * codes (and optionally {@code "default"} for the other countries) and whose values are arrays of
 * {@code {"key": code, "value": name}}. Without the asset every country has an empty list.
 * The department spinner of the registration form follows the country chosen in the country spinner.
 */
public final class DepartmentManager {

    static final String ASSET = "departments.json";
    private static final String DEFAULT_KEY = "default";
    private static final String TAG = "DepartmentManager";

    private static DepartmentManager instance;

    private final Map<String, Department> departments = new HashMap<>();
    private Department currentDepartment;
    private DepartmentChangedListener departmentChangedListener;

    private DepartmentManager(Context context) {
        load(context);
    }

    /**
     * Only the first call builds the instance, so the first context wins. The application context
     * is kept when there is one, so the static instance does not hold on to an activity.
     */
    public static synchronized DepartmentManager getInstance(Context context) {
        if (instance == null) {
            instance = new DepartmentManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    private void load(Context context) {
        // An IO or parse failure logs and stops loading. Countries read before the failure keep
        // their lists. Any missing country then falls back to the default list or an empty one.
        try (InputStream in = context.getAssets().open(ASSET)) {
            JsonObject root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Gson gson = new Gson();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                // Keys whose value is not an array are skipped.
                if (!entry.getValue().isJsonArray()) {
                    continue;
                }
                JsonArray array = entry.getValue().getAsJsonArray();
                List<DepartmentItem> items = new ArrayList<>();
                for (JsonElement element : array) {
                    items.add(gson.fromJson(element, DepartmentItem.class));
                }
                // Keys are stored upper-cased, so lookups ignore case. "default" is stored as
                // "DEFAULT", which is why the fallback lookup upper-cases DEFAULT_KEY too. Two
                // keys differing only in case keep the later one.
                String code = entry.getKey().toUpperCase(Locale.ROOT);
                departments.put(code, new Department(code, items));
            }
        } catch (IOException | RuntimeException e) {
            Log.d(TAG, "no departments: " + e.getMessage());
        }
    }

    /** The departments of a country (the default list, or an empty one, when it has none). */
    public Department getDepartmentByCountry(String countryCode) {
        // A null country becomes "" and so falls through to the default list.
        String code = countryCode == null ? "" : countryCode.toUpperCase(Locale.ROOT);
        Department department = departments.get(code);
        if (department == null) {
            department = departments.get(DEFAULT_KEY.toUpperCase(Locale.ROOT));
        }
        if (department == null) {
            // This empty list is built anew on each call and is not put in the map.
            department = new Department(code, new ArrayList<>());
        }
        // The first lookup also becomes the current list when none is set yet, so getDepartmentKey
        // works before setCurrentDepartment is called.
        if (currentDepartment == null) {
            currentDepartment = department;
        }
        return department;
    }

    /** Switches to the departments of another country and tells the listener their names. */
    public void setCurrentDepartment(String countryCode) {
        currentDepartment = null;
        currentDepartment = getDepartmentByCountry(countryCode);
        if (departmentChangedListener != null) {
            departmentChangedListener.departmentChanged(currentDepartment.getValue());
        }
    }

    public void setDepartmentChangedListener(DepartmentChangedListener departmentChangedListener) {
        this.departmentChangedListener = departmentChangedListener;
    }

    /** The key of the department at this position of the current country's list, or null. */
    public Object getDepartmentKey(int position) {
        if (currentDepartment == null) {
            return null;
        }
        List<DepartmentItem> list = currentDepartment.getDepartamentList();
        // A negative or too-large position gives null, not an exception.
        return position >= 0 && position < list.size() ? list.get(position).getKey() : null;
    }

    /** The name of the department with this code, or the code itself as text when the list lacks it. */
    public String getDepartmentValueByCode(List<DepartmentItem> list, int code) {
        if (list != null) {
            for (DepartmentItem item : list) {
                Integer itemCode = item.getCode();
                // Items without a code are skipped. For example, code 75 absent from the list
                // gives "75".
                if (itemCode != null && itemCode == code) {
                    return item.getValue();
                }
            }
        }
        return String.valueOf(code);
    }
}
