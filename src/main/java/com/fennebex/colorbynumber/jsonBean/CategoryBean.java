package com.fennebex.colorbynumber.jsonBean;

/**
 * The "category" object nested in a page of the template JSON.
 */
public class CategoryBean {
    /**
     * 0 when the JSON object has no id.
     */
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
