/*
 * Holds one attached file record as eighteen String properties: identifier, file value, URL and
 * title, comment, owning task code, creation and update times, a postil file and postil text,
 * delete and history flags, type and type name, and the creating and updating admin with their
 * names. Every field is text, including times and flags, and setters store what they get without
 * checking or converting, so parsing and comparison are left to callers. Only the default
 * constructor exists, so every field is null until set, and toString lists them all for logging.
 */
package com.synevo.b;

public class CheckFileBean {
    /**
     * toString prints the fields in this declaration order, so a new field must be added there too
     * before it shows up in logs.
     */
    private String investigationID;
    /**
     * File value kept apart from investigationUrl and investigationFileTitle; each is set on its
     * own, so one can be filled while the others stay null.
     */
    private String investigationFile;
    private String investigationUrl;
    private String investigationFileTitle;
    private String investigationComment;
    private String investigationTaskCode;
    /**
     * Times are stored as given; nothing here fixes a format, so sorting or comparing them as
     * strings only works if the producer uses a sortable one.
     */
    private String investigationCreatedTime;
    /**
     * The postil file and postil text are independent of investigationFile and of each other.
     */
    private String investigationPostilFile;
    private String investigationPostil;
    /**
     * Delete flag as text rather than boolean, so callers must compare it against the source's own
     * values; null here just means it was never set.
     */
    private String investigationIsDelete;
    /**
     * Admin fields hold codes; the matching names live in investigationCreatedAdminName and
     * investigationUpdatedAdminName and are never derived from them here.
     */
    private String investigationUpdatedAdmin;
    private String investigationUpdatedTime;
    /**
     * Type and type name are separate, so setting one leaves the other unchanged.
     */
    private String investigationType;
    private String investigationTypeName;
    private String investigationCreatedAdmin;
    /**
     * History flag, kept as text like the delete flag.
     */
    private String investigationIsHistoryFlag;
    private String investigationCreatedAdminName;
    private String investigationUpdatedAdminName;

    /**
     * Getters return the stored reference directly; no default is substituted for null.
     */
    public String getInvestigationID() {
        return investigationID;
    }

    /**
     * Plain assignment like every setter here: null and empty strings are stored as is.
     */
    public void setInvestigationID(String investigationID) {
        this.investigationID = investigationID;
    }

    public String getInvestigationFile() {
        return investigationFile;
    }

    public void setInvestigationFile(String investigationFile) {
        this.investigationFile = investigationFile;
    }

    public String getInvestigationUrl() {
        return investigationUrl;
    }

    public void setInvestigationUrl(String investigationUrl) {
        this.investigationUrl = investigationUrl;
    }

    public String getInvestigationFileTitle() {
        return investigationFileTitle;
    }

    public void setInvestigationFileTitle(String investigationFileTitle) {
        this.investigationFileTitle = investigationFileTitle;
    }

    public String getInvestigationComment() {
        return investigationComment;
    }

    public void setInvestigationComment(String investigationComment) {
        this.investigationComment = investigationComment;
    }

    public String getInvestigationTaskCode() {
        return investigationTaskCode;
    }

    public void setInvestigationTaskCode(String investigationTaskCode) {
        this.investigationTaskCode = investigationTaskCode;
    }

    public String getInvestigationCreatedTime() {
        return investigationCreatedTime;
    }

    public void setInvestigationCreatedTime(String investigationCreatedTime) {
        this.investigationCreatedTime = investigationCreatedTime;
    }

    public String getInvestigationPostilFile() {
        return investigationPostilFile;
    }

    public void setInvestigationPostilFile(String investigationPostilFile) {
        this.investigationPostilFile = investigationPostilFile;
    }

    public String getInvestigationPostil() {
        return investigationPostil;
    }

    public void setInvestigationPostil(String investigationPostil) {
        this.investigationPostil = investigationPostil;
    }

    public String getInvestigationIsDelete() {
        return investigationIsDelete;
    }

    public void setInvestigationIsDelete(String investigationIsDelete) {
        this.investigationIsDelete = investigationIsDelete;
    }

    public String getInvestigationUpdatedAdmin() {
        return investigationUpdatedAdmin;
    }

    public void setInvestigationUpdatedAdmin(String investigationUpdatedAdmin) {
        this.investigationUpdatedAdmin = investigationUpdatedAdmin;
    }

    public String getInvestigationUpdatedTime() {
        return investigationUpdatedTime;
    }

    public void setInvestigationUpdatedTime(String investigationUpdatedTime) {
        this.investigationUpdatedTime = investigationUpdatedTime;
    }

    public String getInvestigationType() {
        return investigationType;
    }

    public void setInvestigationType(String investigationType) {
        this.investigationType = investigationType;
    }

    public String getInvestigationTypeName() {
        return investigationTypeName;
    }

    public void setInvestigationTypeName(String investigationTypeName) {
        this.investigationTypeName = investigationTypeName;
    }

    public String getInvestigationCreatedAdmin() {
        return investigationCreatedAdmin;
    }

    public void setInvestigationCreatedAdmin(String investigationCreatedAdmin) {
        this.investigationCreatedAdmin = investigationCreatedAdmin;
    }

    public String getInvestigationIsHistoryFlag() {
        return investigationIsHistoryFlag;
    }

    public void setInvestigationIsHistoryFlag(String investigationIsHistoryFlag) {
        this.investigationIsHistoryFlag = investigationIsHistoryFlag;
    }

    public String getInvestigationCreatedAdminName() {
        return investigationCreatedAdminName;
    }

    public void setInvestigationCreatedAdminName(String investigationCreatedAdminName) {
        this.investigationCreatedAdminName = investigationCreatedAdminName;
    }

    public String getInvestigationUpdatedAdminName() {
        return investigationUpdatedAdminName;
    }

    public void setInvestigationUpdatedAdminName(String investigationUpdatedAdminName) {
        this.investigationUpdatedAdminName = investigationUpdatedAdminName;
    }

    @Override
    public String toString() {
        // Separates fields with a comma and a newline so each prints on its own line, and wraps
        // every value in single quotes, so a null field prints as 'null' inside quotes.
        return "CheckFileBean{" +
                "investigationID='" + investigationID + '\'' +
                ",\n investigationFile='" + investigationFile + '\'' +
                ",\n investigationUrl='" + investigationUrl + '\'' +
                ",\n investigationFileTitle='" + investigationFileTitle + '\'' +
                ",\n investigationComment='" + investigationComment + '\'' +
                ",\n investigationTaskCode='" + investigationTaskCode + '\'' +
                ",\n investigationCreatedTime='" + investigationCreatedTime + '\'' +
                ",\n investigationPostilFile='" + investigationPostilFile + '\'' +
                ",\n investigationPostil='" + investigationPostil + '\'' +
                ",\n investigationIsDelete='" + investigationIsDelete + '\'' +
                ",\n investigationUpdatedAdmin='" + investigationUpdatedAdmin + '\'' +
                ",\n investigationUpdatedTime='" + investigationUpdatedTime + '\'' +
                ",\n investigationType='" + investigationType + '\'' +
                ",\n investigationTypeName='" + investigationTypeName + '\'' +
                ",\n investigationCreatedAdmin='" + investigationCreatedAdmin + '\'' +
                ",\n investigationIsHistoryFlag='" + investigationIsHistoryFlag + '\'' +
                ",\n investigationCreatedAdminName='" + investigationCreatedAdminName + '\'' +
                ",\n investigationUpdatedAdminName='" + investigationUpdatedAdminName + '\'' +
                '}';
    }
}
