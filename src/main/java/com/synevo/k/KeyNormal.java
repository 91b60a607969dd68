/*
 * Holds the string keys under which task and case fields are passed, and the int values those
 * fields take. Each key's value is the lower-case form of its name, and each int constant's value
 * is the number in its name.
 */
package com.synevo.k;

public class KeyNormal {

    //Task的状态
    public static final String TASK = "task";

    //CASE_TYPE:
    public static final String CASE_TYPE = "case_type";

    //TASK_CODE:
    public static final String TASK_CODE = "task_code";

    //TASK_Sign:
    public static final String TASK_SIGN = "task_sign";

    //case_status:
    public static final String CASE_STATUS = "case_status";

    /**
     * These three keys have no note of their own, but follow the same lower-case naming.
     */
    public static final String CASE_CODE = "case_code";

    public static final String TASK_STATUS = "task_status";

    public static final String TASK_TYPE = "task_type";

    //case_status
    public static final int CASE_STATUS_0 = 0;
    /**
     * Statuses run from 0 to 26 without gaps, and only 10 carries a note.
     */
    public static final int CASE_STATUS_1 = 1;
    public static final int CASE_STATUS_2 = 2;
    public static final int CASE_STATUS_3 = 3;
    public static final int CASE_STATUS_4 = 4;
    public static final int CASE_STATUS_5 = 5;
    public static final int CASE_STATUS_6 = 6;
    public static final int CASE_STATUS_7 = 7;
    public static final int CASE_STATUS_8 = 8;
    public static final int CASE_STATUS_9 = 9;
    //case_status
    public static final int CASE_STATUS_10 = 10;//差戻し
    public static final int CASE_STATUS_11 = 11;
    public static final int CASE_STATUS_12 = 12;
    public static final int CASE_STATUS_13 = 13;
    public static final int CASE_STATUS_14 = 14;
    public static final int CASE_STATUS_15 = 15;
    public static final int CASE_STATUS_16 = 16;
    public static final int CASE_STATUS_17 = 17;
    public static final int CASE_STATUS_18 = 18;
    public static final int CASE_STATUS_19 = 19;
    public static final int CASE_STATUS_20 = 20;
    public static final int CASE_STATUS_21 = 21;
    public static final int CASE_STATUS_22 = 22;
    public static final int CASE_STATUS_23 = 23;
    public static final int CASE_STATUS_24 = 24;
    public static final int CASE_STATUS_25 = 25;
    public static final int CASE_STATUS_26 = 26;

    //task_type
    public static final int TASK_TYPE_1 = 1;
    /**
     * Task types 1 to 3 pair with the TASK_TYPE key.
     */
    public static final int TASK_TYPE_2 = 2;
    public static final int TASK_TYPE_3 = 3;

    //case_type
    public static final int CASE_TYPE_1 = 1;
    /**
     * Case types 1 to 4 pair with the CASE_TYPE key.
     */
    public static final int CASE_TYPE_2 = 2;
    public static final int CASE_TYPE_3 = 3;
    public static final int CASE_TYPE_4 = 4;

    //task_sign
    public static final int CASE_SIGN_1 = 1;
    /**
     * These values sit under the task_sign note, although their names begin with CASE_SIGN.
     */
    public static final int CASE_SIGN_2 = 2;
}
