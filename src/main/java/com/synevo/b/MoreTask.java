/*
 * Describes one task with its recipient, phone, name, user name, status and substatus, ratio,
 * sign, type and remark, all as Strings, and is Serializable so it can be passed between
 * components. Besides getters, setters and toString, getHashItem turns it into a key-value map for
 * display, copying only userName and taskCode and filling the other keys with constants.
 */
package com.synevo.b;

import java.io.Serializable;
import java.util.HashMap;

public class MoreTask implements Serializable {

    private String taskCode;
    private String taskRecipient;
    private String mobilePhone;
    private String taskName;
    private String userName;
    private String taskStatus;
    private String taskSubStatus;
    private String taskRatio;
    /**
     * Unlike Assesser, the sign is a String here, so converting between the two needs parsing.
     */
    private String taskSign;
    private String taskType;
    private String taskRemark;

    @Override
    public String toString() {
        return "MoreTask{" +
                "taskCode='" + taskCode + '\'' +
                ", taskRecipient='" + taskRecipient + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", taskName='" + taskName + '\'' +
                ", userName='" + userName + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", taskSubStatus='" + taskSubStatus + '\'' +
                ", taskRatio='" + taskRatio + '\'' +
                ", taskSign='" + taskSign + '\'' +
                ", taskType='" + taskType + '\'' +
                ", taskRemark='" + taskRemark + '\'' +
                '}';
    }

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public String getTaskRemark() {
        return taskRemark;
    }

    public void setTaskRemark(String taskRemark) {
        this.taskRemark = taskRemark;
    }

    public String getTaskRatio() {
        return taskRatio;
    }

    public void setTaskRatio(String taskRatio) {
        this.taskRatio = taskRatio;
    }

    public String getTaskSign() {
        return taskSign;
    }

    public void setTaskSign(String taskSign) {
        this.taskSign = taskSign;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getTaskRecipient() {
        return taskRecipient;
    }

    public void setTaskRecipient(String taskRecipient) {
        this.taskRecipient = taskRecipient;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskSubStatus() {
        return taskSubStatus;
    }

    public void setTaskSubStatus(String taskSubStatus) {
        this.taskSubStatus = taskSubStatus;
    }

    /**
     * Builds a fresh map on each call, so changes to the map never reach this object.
     */
    public HashMap<String, Object> getHashItem() {
        HashMap<String, Object> r = new HashMap<>();
        // Only userName and taskCode come from the object; the remaining six entries are fixed
        // regardless of the task's status, ratio, type or remark.
        r.put("detailUserName", userName);
        // Numeric entries go in as boxed Integers, not Strings.
        r.put("detailSex", 1);
        // taskCode is stored under the detailUserCode key, so readers of the map find the task
        // code there.
        r.put("detailUserCode", taskCode);
        r.put("detailUserRiskTypes", "主办");
        r.put("mission_progress", 100);
        r.put("mission_remark", "主办人");
        // Always the fixed dash string, not the mobilePhone field.
        r.put("detailMobilePhone", "---");
        r.put("mission_type", 1);
        return r;
    }
}
