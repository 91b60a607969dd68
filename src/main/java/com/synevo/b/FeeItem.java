/*
 * Holds one fee entry as plain String properties: amount, item code and name, attached files with
 * their URL, owning task code, creating admin, admin name and time, and a delete flag. Only the
 * default constructor exists, so every field starts null until a setter runs, and there is no
 * toString.
 */
package com.synevo.b;

public class FeeItem {
    private String feeID;
    /**
     * Attached file value; its URL sits separately in feeFilesUrl and is set on its own.
     */
    private String feeFiles;
    /**
     * Amount stays a String, so arithmetic needs parsing by the caller and a malformed value only
     * fails there.
     */
    private String feeAmt;
    private String feeItem;
    private String feeItemName;

    /**
     * Admin code; the display name in feeCreatedAdminName is a separate field.
     */
    private String feeCreatedAdmin;

    private String feeCreatedAdminName;

    private String feeCreatedTime;

    /**
     * Delete flag held as text, not boolean.
     */
    private String feeIsDelete;
    private String feeFilesUrl;

    private String feeTaskCode;

    public String getFeeFilesUrl() {
        return feeFilesUrl;
    }

    public void setFeeFilesUrl(String feeFilesUrl) {
        this.feeFilesUrl = feeFilesUrl;
    }

    public String getFeeTaskCode() {
        return feeTaskCode;
    }

    public void setFeeTaskCode(String feeTaskCode) {
        this.feeTaskCode = feeTaskCode;
    }

    public String getFeeCreatedTime() {
        return feeCreatedTime;
    }

    public void setFeeCreatedTime(String feeCreatedTime) {
        this.feeCreatedTime = feeCreatedTime;
    }

    public String getFeeFiles() {
        return feeFiles;
    }

    public void setFeeFiles(String feeFiles) {
        this.feeFiles = feeFiles;
    }

    public String getFeeItemName() {
        return feeItemName;
    }

    public void setFeeItemName(String feeItemName) {
        this.feeItemName = feeItemName;
    }

    public String getFeeCreatedAdmin() {
        return feeCreatedAdmin;
    }

    public void setFeeCreatedAdmin(String feeCreatedAdmin) {
        this.feeCreatedAdmin = feeCreatedAdmin;
    }

    public String getFeeCreatedAdminName() {
        return feeCreatedAdminName;
    }

    public void setFeeCreatedAdminName(String feeCreatedAdminName) {
        this.feeCreatedAdminName = feeCreatedAdminName;
    }

    public String getFeeID() {
        return feeID;
    }

    public void setFeeID(String feeID) {
        this.feeID = feeID;
    }

    public String getFeeIsDelete() {
        return feeIsDelete;
    }

    public void setFeeIsDelete(String feeIsDelete) {
        this.feeIsDelete = feeIsDelete;
    }

    public String getFeeItem() {
        return feeItem;
    }

    public void setFeeItem(String feeItem) {
        this.feeItem = feeItem;
    }

    public String getFeeAmt() {
        return feeAmt;
    }

    public void setFeeAmt(String feeAmt) {
        this.feeAmt = feeAmt;
    }
}
