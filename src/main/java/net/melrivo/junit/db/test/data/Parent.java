/*
 * Plain mutable bean with one getter and setter per field; Child extends it, so each property
 * added here also appears on Child.
 */
package net.melrivo.junit.db.test.data;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * A PARENT row, filled by the column aliases of DBTestCaseTest.getParent.
 */
public class Parent {

    /**
     * The int, double and boolean fields are primitives, so they cannot hold null; a property that
     * is never set stays at 0, 0.0 or false.
     */
    private int parentId;
    private int intValue;
    private double doubleValue;
    private String varcharValue;
    /**
     * The char column is held as a String, not a char.
     */
    private String charValue;
    /**
     * Dates use java.sql.Date and java.sql.Timestamp rather than java.util.Date.
     */
    private Date dateValue;
    private Timestamp timestampValue;
    private boolean booleanValue;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

    public double getDoubleValue() {
        return doubleValue;
    }

    public void setDoubleValue(double doubleValue) {
        this.doubleValue = doubleValue;
    }

    public String getVarcharValue() {
        return varcharValue;
    }

    public void setVarcharValue(String varcharValue) {
        this.varcharValue = varcharValue;
    }

    public String getCharValue() {
        return charValue;
    }

    public void setCharValue(String charValue) {
        this.charValue = charValue;
    }

    public Date getDateValue() {
        return dateValue;
    }

    public void setDateValue(Date dateValue) {
        this.dateValue = dateValue;
    }

    public Timestamp getTimestampValue() {
        return timestampValue;
    }

    public void setTimestampValue(Timestamp timestampValue) {
        this.timestampValue = timestampValue;
    }

    public boolean isBooleanValue() {
        return booleanValue;
    }

    public void setBooleanValue(boolean booleanValue) {
        this.booleanValue = booleanValue;
    }
}
