package com.renbevia.common.departament;

import java.util.List;

/** Told the department names to show when the chosen country changes. */
public interface DepartmentChangedListener {
    /**
     * Names in the department's list order; the list may be empty.
     */
    void departmentChanged(List<String> list);
}
