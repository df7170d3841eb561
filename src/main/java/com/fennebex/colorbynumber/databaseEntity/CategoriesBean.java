/*
 * Holds one category's id, name, local name and sequence, filled from JSON by Jackson or built
 * with the four-argument constructor.
 */
package com.fennebex.colorbynumber.databaseEntity;

import com.fasterxml.jackson.annotation.JsonProperty;

public  class CategoriesBean {
    /**
     * Jackson fills id and name from the JSON keys "id" and "name" even though the fields are
     * private.
     */
    @JsonProperty("id")
    private Long id;
    @JsonProperty("name")
    private String name;
    private String localName;
    private int sequence;



    public CategoriesBean(Long id, String name, String localName, int sequence) {
        this.id = id;
        this.name = name;
        this.localName = localName;
        this.sequence = sequence;
    }

    /**
     * The no-argument constructor lets Jackson create the object before setting its fields.
     */
    public CategoriesBean() {
    }




    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalName() {
        return name;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }
}
