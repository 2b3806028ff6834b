/*
 * Holds one dictionary row as a LitePal record. LitePalSupport saves and loads the fields, and
 * getText lets the row stand as a choice in the pickers, shown by its label.
 */
package com.valsano.zhyb_android.database;

import org.litepal.crud.LitePalSupport;

import model.ChooseItem;

/**
 * One entry of the server's data dictionary (type, value, label), kept in the local database.
 */
public class DataDicModel extends LitePalSupport implements ChooseItem {

    /**
     * Assigned by LitePal when the row is saved, so it has no setter and the constructor leaves it
     * 0.
     */
    private int id;
    private String label;
    private int sort;
    private String type;
    private String value;
    /**
     * Kept as the string the server sends, not as a boolean.
     */
    private String isEnable;

    public DataDicModel() {
    }

    /**
     * Builds a row that is not yet saved; its id stays 0 until LitePal stores it.
     */
    public DataDicModel(String label, int sort, String type, String value, String isEnable) {
        this.label = label;
        this.sort = sort;
        this.type = type;
        this.value = value;
        this.isEnable = isEnable;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    @Override
    public String getText() {
        return label;
    }
}
