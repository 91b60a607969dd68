/*
 * Carries one task assignment record as plain mutable fields: case and task codes, the assigning
 * and assigned user codes, an integer sign, and ratio, remark and type strings. Values arrive
 * through either constructor or the setters and are read back through getters, with toString for
 * logging.
 */
package com.synevo.b;

public class Assesser {
    private String caseCode;
    private String taskCode;
    private String assignUserCode;
    private String userCode;
    /**
     * Held as an int here, so the default constructor leaves it 0 rather than null, unlike the
     * String fields.
     */
    private int taskSign;
    private String taskRatio;
    private String taskRemark;
    private String taskType;

    @Override
    public String toString() {
        return "Assesser{" +
                "caseCode='" + caseCode + '\'' +
                ", taskCode='" + taskCode + '\'' +
                ", assignUserCode='" + assignUserCode + '\'' +
                ", userCode='" + userCode + '\'' +
                ", taskSign=" + taskSign +
                ", taskRatio='" + taskRatio + '\'' +
                ", taskRemark='" + taskRemark + '\'' +
                ", taskType='" + taskType + '\'' +
                '}';
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public String getTaskType() {
        return taskType;
    }

    /**
     * Full constructor, and the only one that sets taskType.
     */
    public Assesser(String caseCode, String taskCode, String assignUserCode, String userCode, int taskSign, String taskRatio, String taskRemark, String taskType) {
        this.caseCode = caseCode;
        this.taskCode = taskCode;
        this.assignUserCode = assignUserCode;
        this.userCode = userCode;
        this.taskSign = taskSign;
        this.taskRatio = taskRatio;
        this.taskRemark = taskRemark;
        this.taskType = taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * Leaves every field at its default: null strings and taskSign 0.
     */
    public Assesser() {
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getAssignUserCode() {
        return assignUserCode;
    }

    public void setAssignUserCode(String assignUserCode) {
        this.assignUserCode = assignUserCode;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getTaskSign() {
        return taskSign;
    }

    public void setTaskSign(int taskSign) {
        this.taskSign = taskSign;
    }

    public String getTaskRatio() {
        return taskRatio;
    }

    public void setTaskRatio(String taskRatio) {
        this.taskRatio = taskRatio;
    }

    /**
     * Second accessor pair over the same taskRemark field as getTaskRemark and setTaskRemark, so a
     * write through either pair is seen by both.
     */
    public String getTaskRrmark() {
        return taskRemark;
    }

    public void setTaskRrmark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    /**
     * Leaves taskType null; callers that need a type must call setTaskType afterwards.
     */
    public Assesser(String caseCode, String taskCode, String assignUserCode, String userCode, int taskSign, String taskRatio, String taskRemark) {
        this.caseCode = caseCode;
        this.taskCode = taskCode;
        this.assignUserCode = assignUserCode;
        this.userCode = userCode;
        this.taskSign = taskSign;
        this.taskRatio = taskRatio;
        this.taskRemark = taskRemark;
    }
}
