/*
 * Builds JSON request bodies for the server's "user/functionNNN" paths and sends them. All but one
 * of the static methods follow the same steps. Each puts its arguments into a new org.json
 * JSONObject under fixed key names, turns it into text with toString(), and passes the path, that
 * text and the caller's callback to the shared HttpAgent instance. Results come back only through
 * that callback, since every method returns void. The String overload of function061 is the
 * exception: it fills a HashMap and runs an HTTPTask through AeApplication. No method keeps state
 * between calls.
 */
package com.synevo.networks;

import com.synevo.AeApplication;
import com.synevo.h.HTTPTask;
import com.synevo.u.ViewUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A class of static request builders with no fields. The key names in each body are string
 * literals that the server reads, so renaming a Java parameter changes nothing on the wire, but
 * editing a literal key changes the request. JSONObject.put removes a key when its value is null,
 * so a null argument leaves that field out of the body instead of sending a JSON null.
 */
public class UserRouter {

    //根据角色编码获取风险类别清单
    public static void function001(Object roleCode, Object userCode, Object operationType, Object pageIndex, Object pageSize, HttpAgent.ICallback localHttpCallBack) {
        // Fills five fields in argument order. The parameters are Object, so each value goes out
        // as its own JSON type: pageIndex passed as the integer 1 is sent as the number 1, while
        // "1" is sent as the quoted string "1".
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roleCode", roleCode);
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("operationType", operationType);
            localJSONObject.put("pageIndex", pageIndex);
            localJSONObject.put("pageSize", pageSize);
        } catch (JSONException localJSONException) {
            // put throws JSONException, for example on a NaN or infinite Double. When it does, the
            // trace is printed, the keys already added stay, the later ones are skipped, and the
            // request below is still sent with that shorter body.
            localJSONException.printStackTrace();
        }
        // The path has no host part; the shared HttpAgent instance decides where and how it is
        // sent, and the caller learns the outcome only through localHttpCallBack.
        String str = "user/function001";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localHttpCallBack);
    }

    //根据角色获取企业清单
    public static void function002(Object roleCode, Object userCode, Object operationType, Object pageIndex, Object pageSize, Object caseCode, HttpAgent.ICallback localHttpCallBack) {
        // Builds the same body as function001 plus a sixth key, caseCode. With a null caseCode the
        // body matches function001's exactly and only the path tells the two requests apart.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roleCode", roleCode);
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("operationType", operationType);
            localJSONObject.put("pageIndex", pageIndex);
            localJSONObject.put("pageSize", pageSize);
            localJSONObject.put("caseCode", caseCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function002";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localHttpCallBack);
    }

    //企业抢单
    public static void function004(Object roleCode, Object userName, Object pageIndex, Object pageSize, Object caseCode, HttpAgent.ICallback paramICallback) {
        // Unlike function001 and function002, this body carries userName instead of userCode and
        // has no operationType key. The server receives role, name, the paging pair and caseCode.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roleCode", roleCode);
            localJSONObject.put("userName", userName);
            localJSONObject.put("pageIndex", pageIndex);
            localJSONObject.put("pageSize", pageSize);
            localJSONObject.put("caseCode", caseCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function004";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    //代理人-查询专家信息
    public static void function005(Object userCode, HttpAgent.ICallback paramICallback) {
        // A single-key body {"userCode": ...}. function029, function033, function044 and
        // function056 build the same shape, so the path literal is the only thing that tells these
        // requests apart.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function005";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    //修改案件专家状态
    public static void function006(Object userCode,Object userStatus, HttpAgent.ICallback paramICallback) {
        // Sends userCode and userStatus. function011 builds an identical body for another path, so
        // swapping the two path literals would quietly change which server operation runs, with no
        // other visible difference.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userStatus", userStatus);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function006";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    //修改密码
    public static void function008(Object userCode, Object userOldPassword, Object userNewPassword, HttpAgent.ICallback paramICallback) {
        // The old and new passwords are copied into the body as given. Nothing here checks that
        // they differ or are non-empty: an empty string is sent as an empty value, and a null
        // drops its key.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userOldPassword", userOldPassword);
            localJSONObject.put("userNewPassword", userNewPassword);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function008";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    //专家注册认证-修改专家状态-(注册资料审核）
    public static void function011(Object userCode, Object userStatus, HttpAgent.ICallback paramICallback) {
        // Uses the same two keys as function006. userStatus is forwarded unchanged, so the meaning
        // of its values is settled between the caller and the server, not here.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userStatus", userStatus);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function011";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    //企业端-专家列表
    public static void function012(Object userCode,Object roleCode,Object operationType, Object pageIndex, Object pageSize, Object caseCode, HttpAgent.ICallback callBack) {
        // Names its local JSONObject "object" but builds the usual kind of body. Its six keys
        // (user, role, operation type, paging pair and caseCode) are the same set that function002
        // and function039 send, added in a different order.
        JSONObject object = new JSONObject();
        try {
            object.put("userCode", userCode);
            object.put("roleCode", roleCode);
            object.put("operationType", operationType);
            object.put("pageIndex", pageIndex);
            object.put("pageSize", pageSize);
            object.put("caseCode", caseCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function012";
        HttpAgent.getInstance().post(str, object.toString(), callBack);
    }

    /**
     * 找回密码
     * @param userCode        用户编码（手机号）
     * @param userMobilePhone 手机号码
     * @param userNewPassword 用户新密码
     * @param localICallback  回调
     */
    public static void function014(Object userCode, Object userMobilePhone, Object userNewPassword, HttpAgent.ICallback localICallback) {
        // Unlike function008, no old password is sent. The account is named by userCode and
        // userMobilePhone, which travel next to the new password.
        JSONObject localJSONObject = new JSONObject();

        try {
            localJSONObject.put("userCode", userCode);//用户编码，为用户的手机号
            localJSONObject.put("userMobilePhone", userMobilePhone);//用户手机号
            localJSONObject.put("userNewPassword", userNewPassword);//用户登录密码，登录后修改密码
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        String url = "user/function014";
        HttpAgent.getInstance().post(url, localJSONObject.toString(), localICallback);
    }

    //结果查看列表
    public static void function017(Object userCode, Object userType, Object userStatus, Object pageIndex, Object pageSize, HttpAgent.ICallback paramICallback) {
        // Puts the userType and userStatus filters next to the paging pair. The paging values pass
        // through untouched, so a zero or negative pageSize reaches the server as given.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userType", userType);
            localJSONObject.put("userStatus", userStatus);
            localJSONObject.put("pageIndex", pageIndex);
            localJSONObject.put("pageSize", pageSize);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function017";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    /**
     * 审核专家注册信息
     * @param adminUserCode     审核人编码
     * @param userCode          被审核的用户编码
     * @param operationType     操作类型： 1.通过  2.不通过
     * @param checkFailedReason 审核失败原因（审核不通过显示)
     * @param checkComment      审核意见（审核通过显示)
     * @param localICallback    回调
     */
    public static void function018(Object adminUserCode, Object userCode, Object operationType, Object checkFailedReason,
                                   Object checkComment, HttpAgent.ICallback localICallback) {
        // All five keys are put whichever operationType is chosen. Passing null for the reason or
        // comment that does not apply drops that key, while an empty string sends the key with an
        // empty value.
        JSONObject localJSONObject = new JSONObject();

        try {
            localJSONObject.put("adminUserCode", adminUserCode);
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("operationType", operationType);
            localJSONObject.put("checkFailedReason", checkFailedReason);
            localJSONObject.put("checkComment", checkComment);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        String url = "user/function018";
        HttpAgent.getInstance().post(url, localJSONObject.toString(), localICallback);
    }

    //专家手机号注册第一阶段-获取验证码第一步，检测手机号是否已注册
    public static void function022(Object userCode, HttpAgent.ICallback localICallback) {
        // The phone number goes under the key userCode here. function052, function053 and
        // function054 send a phone under mobilePhone, so the caller must pass the value to the
        // parameter whose key the server reads.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function022";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**
     * 专家查询用户详细信息
     * @param userCode       用户编码
     * @param localICallback 回调
     */
    public static void function029(Object userCode, HttpAgent.ICallback localICallback) {
        // Uses the same {"userCode": ...} shape as function005 and function033; only the path
        // literal differs.
        JSONObject localJSONObject = new JSONObject();

        try {
            localJSONObject.put("userCode", userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        String url = "user/function029";
        HttpAgent.getInstance().post(url, localJSONObject.toString(), localICallback);
    }

    /**企业注册第二阶段-保存信息   提交审核
     * @param userCode：用户编码，为用户的手机号，不可修改
     * @param userName：用户姓名
     * @param companyName：企业名称
     * @param companyType：公司类型  1. 保险公估公司，2.保险代理公司，3.律所，4其他
     * @param detailLongitude：经度
     * @param detailLatitude：纬度
     * @param detailAddr：地址
     * @param detailAddrDetail：详细地址
     * @param detailBusinessLicense：注册资料，存embAttachInfo 的FILE_URI
     * @param detailGeneralTaxpayer：注册资料，存embAttachInfo 的FILE_URI
     * @param detailOtherFile：注册资料，存embAttachInfo 的FILE_URI
     * @param detailWorkLicense：注册资料，存embAttachInfo 的FILE_URI
     * @param detailEntrustFile：注册资料，存embAttachInfo 的FILE_URI
     * @param detailPaymentAccount：付款账户证明
     * @param detailEmail：联系邮箱
     * @param detailMobilePhone：手机号码 企业用户手机号
     * @param detailCreditCode：社会信用代码
     * @param detailRegisteredFund：注册资金
     * @param detailRegisteredTime：注册时间
     * @param detailSurveyorCount：公估人数
     * @param detailExpertCount：专家人数
     * @param detailCompanyLogo：公司logo地址连接
     * @param detailServiceDistricts：所属经销商编码 String类型  已逗号拼接
     * @param detailSex：性别
     * @param localICallback
     */
    public static void function030(Object userCode, Object userName, Object detailMobilePhone, Object companyName, Object companyType, Object detailLongitude,
                                   Object detailLatitude, Object detailAddr, Object detailAddrDetail, Object detailBusinessLicense,
                                   Object detailGeneralTaxpayer, Object detailOtherFile, Object detailWorkLicense, Object detailEntrustFile,
                                   Object detailPaymentAccount, Object detailEmail, Object detailCreditCode, Object detailRegisteredFund,
                                   Object detailRegisteredTime, Object detailSurveyorCount, Object detailExpertCount, Object detailCompanyLogo,
                                   Object detailServiceDistricts, Object detailSex, HttpAgent.ICallback localICallback) {
        // Puts 24 keys, and their order follows the method signature, not the javadoc list.
        // detailMobilePhone is the third parameter here but appears later in the javadoc, so a
        // caller that follows the javadoc order would put values under the wrong keys.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userName", userName);
            localJSONObject.put("detailMobilePhone", detailMobilePhone);//手机号码 企业用户手机号
            localJSONObject.put("companyName", companyName);
            localJSONObject.put("companyType", companyType);
            localJSONObject.put("detailLongitude", detailLongitude);
            localJSONObject.put("detailLatitude", detailLatitude);
            localJSONObject.put("detailAddr", detailAddr);
            localJSONObject.put("detailAddrDetail", detailAddrDetail);
            localJSONObject.put("detailBusinessLicense", detailBusinessLicense);
            localJSONObject.put("detailGeneralTaxpayer", detailGeneralTaxpayer);
            localJSONObject.put("detailOtherFile", detailOtherFile);
            localJSONObject.put("detailWorkLicense", detailWorkLicense);
            localJSONObject.put("detailEntrustFile", detailEntrustFile);
            localJSONObject.put("detailPaymentAccount", detailPaymentAccount);
            localJSONObject.put("detailEmail", detailEmail);
            localJSONObject.put("detailCreditCode", detailCreditCode);
            localJSONObject.put("detailRegisteredFund", detailRegisteredFund);
            localJSONObject.put("detailRegisteredTime", detailRegisteredTime);
            localJSONObject.put("detailSurveyorCount", detailSurveyorCount);
            localJSONObject.put("detailExpertCount", detailExpertCount);
            localJSONObject.put("detailCompanyLogo", detailCompanyLogo);
            localJSONObject.put("detailServiceDistricts", detailServiceDistricts);
            localJSONObject.put("detailSex", detailSex);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        // There is no userPassword key in this body; function034 sends the same fields plus that
        // one key to a different path.
        String str = "user/function030";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //注册资料填写-公估人
    /**
     * @param userCreatedAdmin：注册用户操作人
     * @param roles：注册用户角色
     * @param userCode：用户编号--手机号
     * @param userPassword：用户密码
     * @param userName：姓名名称
     * @param detailMobilePhone：手机号码
     * @param detailSex：性别
     * @param detailIdentityNo：证件号码
     * @param detailWorkAge：首次从业时间
     * @param detailSurveyorCertificate：公估师执业证号
     * @param detailSurveyorWorkAge：公估师从业时间
     * @param detailWorkLicense：从业证明
     * @param detailTechnicalField：技术领域
     * @param serviceDistricts：服务地区   String类型逗号分割
     * @param insuranceTypes：保险险种称  String类型逗号分割
     * @param userEmail：邮箱
     * @param detailMajor：专业
     * @param localICallback：
     */
    public static void function031(Object userCreatedAdmin, Object roles, Object userCode, Object userPassword,
                                   Object userName, Object detailMobilePhone, Object detailSex,
                                   Object detailIdentityNo, Object detailWorkAge, Object detailSurveyorCertificate,
                                   Object detailSurveyorWorkAge, Object detailWorkLicense, Object detailTechnicalField, Object serviceDistricts,
                                   Object insuranceTypes, Object userEmail,
                                   Object detailMajor, HttpAgent.ICallback localICallback) {
        // Puts 17 keys, one per parameter, in signature order. Unlike function036 and function048,
        // this body includes userCreatedAdmin and userPassword.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCreatedAdmin", userCreatedAdmin);//userCreatedAdmin	String//注册用户操作人
            localJSONObject.put("roles", roles);//roles	String注册用户角色
            localJSONObject.put("userCode", userCode);//userCode	String	用户编号--手机号
            localJSONObject.put("userPassword", userPassword);//userPassword	String	用户密码
            localJSONObject.put("userName", userName);//userName	String	姓名名称
            localJSONObject.put("detailMobilePhone", detailMobilePhone);//detailMobilePhone	String	手机号码
            localJSONObject.put("detailSex", detailSex);//detailSex	String	性别
            localJSONObject.put("detailIdentityNo", detailIdentityNo);//detailIdentityNo	String	证件号码
            localJSONObject.put("detailWorkAge", detailWorkAge);//detailWorkAge	String	首次从业时间
            localJSONObject.put("detailSurveyorCertificate", detailSurveyorCertificate);//detailSurveyorCertificate	String	公估师执业证号
            localJSONObject.put("detailSurveyorWorkAge", detailSurveyorWorkAge);//detailSurveyorWorkAge	String	从业时间
            localJSONObject.put("detailWorkLicense", detailWorkLicense);//detailWorkLicense	String	从业证明
            localJSONObject.put("detailTechnicalField", detailTechnicalField);//detailTechnicalField	String	技术领域
            localJSONObject.put("serviceDistricts", serviceDistricts);//serviceDistricts	String	服务地区   String类型逗号分割
            localJSONObject.put("insuranceTypes", insuranceTypes);//insuranceTypes	String	保险险种称  String类型逗号分割
            localJSONObject.put("userEmail", userEmail);//userEmail	String	邮箱
            localJSONObject.put("detailMajor", detailMajor);//detailMajor	String	专业
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function031";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //编辑个人资料-个人
    public static void function032(Object userUpdateAdmin, Object roles, Object userCode, Object userName,
                                   Object userStatus, Object detailMobilePhone, Object detailSex,
                                   Object detailIdentityNo, Object detailWorkAge, Object detailSurveyorCertificate,
                                   Object detailSurveyorWorkAge, Object detailWorkLicense, Object detailTechnicalField, Object serviceDistricts,
                                   Object insuranceTypes, Object userEmail, Object detailAvatar,
                                   Object detailMajor, HttpAgent.ICallback localICallback) {
        // An edit form of the function031 body: userUpdateAdmin takes the place of
        // userCreatedAdmin, userPassword is left out, and userStatus and detailAvatar are added,
        // for 18 keys in all.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userUpdateAdmin", userUpdateAdmin);//操作人
            localJSONObject.put("roles", roles);//角色
            localJSONObject.put("userCode", userCode);//用户编号
            localJSONObject.put("userName", userName);//用户名称
            localJSONObject.put("userStatus", userStatus);//用户状态
            localJSONObject.put("detailMobilePhone", detailMobilePhone);//手机号码
            localJSONObject.put("detailSex", detailSex);//性别
            localJSONObject.put("detailIdentityNo", detailIdentityNo);//证件号码
            localJSONObject.put("detailWorkAge", detailWorkAge);//首次从业时间
            localJSONObject.put("detailSurveyorCertificate", detailSurveyorCertificate);//公估师执业证号
            localJSONObject.put("detailSurveyorWorkAge", detailSurveyorWorkAge);//公估师从业时间
            localJSONObject.put("detailWorkLicense", detailWorkLicense);//从业证明
            localJSONObject.put("detailTechnicalField", detailTechnicalField);//技术领域
            localJSONObject.put("serviceDistricts", serviceDistricts);//服务地区
            localJSONObject.put("insuranceTypes", insuranceTypes);//修改险种： 保险险种称  String类型逗号分割
            localJSONObject.put("userEmail", userEmail);//邮箱
            localJSONObject.put("detailAvatar", detailAvatar);//头像
            localJSONObject.put("detailMajor", detailMajor);//专业
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function032";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //查询用户详细信息-专家
    public static void function033(Object userCode, HttpAgent.ICallback localICallback) {
        // The same single userCode body as function029 and function005, sent to its own path.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function033";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**企业专家申诉-填写信息
     *修改企业第二阶段-保存信息接口与企业第二阶段-保存信息一样
     * @param userCode：用户编码，为用户的手机号，不可修改
     * @param userPassword：用户登录密码，登录后修改密码
     * @param userName：用户姓名
     * @param companyName：企业名称
     * @param companyType：公司类型  1. 保险公估公司，2.保险代理公司，3.律所，4其他
     * @param detailLongitude：经度
     * @param detailLatitude：纬度
     * @param detailAddr：地址
     * @param detailAddrDetail：详细地址
     * @param detailBusinessLicense：注册资料，存embAttachInfo 的FILE_URI
     * @param detailGeneralTaxpayer：注册资料，存embAttachInfo 的FILE_URI
     * @param detailOtherFile：注册资料，存embAttachInfo 的FILE_URI
     * @param detailWorkLicense：注册资料，存embAttachInfo 的FILE_URI
     * @param detailEntrustFile：注册资料，存embAttachInfo 的FILE_URI
     * @param detailPaymentAccount：付款账户证明
     * @param detailEmail：联系邮箱
     * @param detailMobilePhone：手机号码 企业用户手机号
     * @param detailCreditCode：社会信用代码
     * @param detailRegisteredFund：注册资金
     * @param detailRegisteredTime：注册时间
     * @param detailSurveyorCount：公估人数
     * @param detailExpertCount：专家人数
     * @param detailCompanyLogo：公司logo地址连接
     * @param detailServiceDistricts：所属经销商编码 String类型  已逗号拼接
     * @param detailSex：性别
     * @param localICallback
     */
    public static void function034(Object userCode, Object userPassword, Object userName, Object detailMobilePhone, Object companyName, Object companyType, Object detailLongitude,
                                   Object detailLatitude, Object detailAddr, Object detailAddrDetail, Object detailBusinessLicense,
                                   Object detailGeneralTaxpayer, Object detailOtherFile, Object detailWorkLicense, Object detailEntrustFile,
                                   Object detailPaymentAccount, Object detailEmail, Object detailCreditCode, Object detailRegisteredFund,
                                   Object detailRegisteredTime, Object detailSurveyorCount, Object detailExpertCount, Object detailCompanyLogo,
                                   Object detailServiceDistricts, Object detailSex, HttpAgent.ICallback localICallback) {
        // Sends the 24 keys of function030 plus userPassword as the second key, 25 in all. The
        // parameter list matches function030 except for that added second argument, so every later
        // argument shifts one place when switching a call between the two.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userPassword", userPassword);
            localJSONObject.put("userName", userName);
            localJSONObject.put("detailMobilePhone", detailMobilePhone);//手机号码 企业用户手机号
            localJSONObject.put("companyName", companyName);
            localJSONObject.put("companyType", companyType);
            localJSONObject.put("detailLongitude", detailLongitude);
            localJSONObject.put("detailLatitude", detailLatitude);
            localJSONObject.put("detailAddr", detailAddr);
            localJSONObject.put("detailAddrDetail", detailAddrDetail);
            localJSONObject.put("detailBusinessLicense", detailBusinessLicense);
            localJSONObject.put("detailGeneralTaxpayer", detailGeneralTaxpayer);
            localJSONObject.put("detailOtherFile", detailOtherFile);
            localJSONObject.put("detailWorkLicense", detailWorkLicense);
            localJSONObject.put("detailEntrustFile", detailEntrustFile);
            localJSONObject.put("detailPaymentAccount", detailPaymentAccount);
            localJSONObject.put("detailEmail", detailEmail);
            localJSONObject.put("detailCreditCode", detailCreditCode);
            localJSONObject.put("detailRegisteredFund", detailRegisteredFund);
            localJSONObject.put("detailRegisteredTime", detailRegisteredTime);
            localJSONObject.put("detailSurveyorCount", detailSurveyorCount);
            localJSONObject.put("detailExpertCount", detailExpertCount);
            localJSONObject.put("detailCompanyLogo", detailCompanyLogo);
            localJSONObject.put("detailServiceDistricts", detailServiceDistricts);
            localJSONObject.put("detailSex", detailSex);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function034";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }


    /**
     * 第三方专家申诉-填写信息
     * @param roles：注册用户角色
     * @param userCode：用户编号--手机号
     * @param userName：姓名名称
     * @param detailMobilePhone：手机号码
     * @param detailSex：性别
     * @param detailIdentityNo：证件号码
     * @param detailWorkAge：首次从业时间
     * @param detailSurveyorCertificate：公估师执业证号
     * @param detailSurveyorWorkAge：公估师从业时间
     * @param detailWorkLicense：从业证明
     * @param detailTechnicalField：技术领域
     * @param serviceDistricts：服务地区   String类型逗号分割
     * @param insuranceTypes：保险险种称  String类型逗号分割
     * @param userEmail：邮箱
     * @param detailMajor：专业
     * @param companyName：企业名称
     * @param companyType：公司类型  1. 保险公估公司，2.保险代理公司，3.律所，4其他
     * @param detailIdentityPositive：身份证正面
     * @param detailIdentityNegative：身份证反面
     * @param localICallback
     */
    public static void function036(Object roles, Object userCode,
                                   Object userName, Object detailMobilePhone, Object detailSex,
                                   Object detailIdentityNo, Object detailWorkAge, Object detailSurveyorCertificate,
                                   Object detailSurveyorWorkAge, Object detailWorkLicense, Object detailTechnicalField, Object serviceDistricts,
                                   Object insuranceTypes, Object userEmail,
                                   Object detailMajor, Object companyName, Object companyType, Object detailIdentityPositive, Object detailIdentityNegative, HttpAgent.ICallback localICallback) {
        // Puts 19 keys: the personal fields of function031 without userCreatedAdmin and
        // userPassword, plus companyName, companyType and the two identity-image fields.
        // function048 builds the same keys except that it sends companyCode where this sends
        // companyName.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roles", roles);//roles	String注册用户角色
            localJSONObject.put("userCode", userCode);//userCode	String	用户编号--手机号
            localJSONObject.put("userName", userName);//userName	String	姓名名称
            localJSONObject.put("detailMobilePhone", detailMobilePhone);//detailMobilePhone	String	手机号码
            localJSONObject.put("detailSex", detailSex);//detailSex	String	性别
            localJSONObject.put("detailIdentityNo", detailIdentityNo);//detailIdentityNo	String	证件号码
            localJSONObject.put("detailWorkAge", detailWorkAge);//detailWorkAge	String	首次从业时间
            localJSONObject.put("detailSurveyorCertificate", detailSurveyorCertificate);//detailSurveyorCertificate	String	公估师执业证号
            localJSONObject.put("detailSurveyorWorkAge", detailSurveyorWorkAge);//detailSurveyorWorkAge	String	从业时间
            localJSONObject.put("detailWorkLicense", detailWorkLicense);//detailWorkLicense	String	从业证明
            localJSONObject.put("detailTechnicalField", detailTechnicalField);//detailTechnicalField	String	技术领域
            localJSONObject.put("serviceDistricts", serviceDistricts);//serviceDistricts	String	服务地区   String类型逗号分割
            localJSONObject.put("insuranceTypes", insuranceTypes);//insuranceTypes	String	保险险种称  String类型逗号分割
            localJSONObject.put("userEmail", userEmail);//userEmail	String	邮箱
            localJSONObject.put("detailMajor", detailMajor);//detailMajor	String	专业
            localJSONObject.put("companyName", companyName);
            localJSONObject.put("companyType", companyType);
            localJSONObject.put("detailIdentityPositive", detailIdentityPositive);
            localJSONObject.put("detailIdentityNegative", detailIdentityNegative);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function036";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**
     * 我的案件列表
     * @param roleCode
     * @param userCode
     * @param operationType 操作类型
     * 01.查询待报价/待询价
     * 02.查询待签约
     * 03.查询已完成
     * 04.查询已截止/已流标
     * 06.云平台-待询价
     * 07.云平台-已报价
     * 08.代理人-待接单
     * 09.代理人-被退回/流标的
     * 10.专家-定损待完成- 查看风险
     * 11.专家-查勘待完成-查看风险
     * 12.专家-估损待完成-查看风险
     * 13.专家-被退回-查看风险
     * @param riskType
     * @param pageIndex
     * @param pageSize
     * @param localICallback
     */
    public static void function038(Object roleCode, Object userCode, Object operationType, Object riskType, Object pageIndex,
                                   Object pageSize, Object caseCode, HttpAgent.ICallback localICallback) {
        // caseCode is the seventh parameter but is missing from the javadoc; it is put last. The
        // listed operationType codes are two-digit strings such as "01", so passing the integer 1
        // would send the number 1 rather than the text "01".
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roleCode", roleCode);//roleCode	String	userEnter企业在线询价，userDaili代理人接单
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("operationType", operationType);
            localJSONObject.put("riskType", riskType);
            localJSONObject.put("pageIndex", pageIndex);
            localJSONObject.put("pageSize", pageSize);
            localJSONObject.put("caseCode", caseCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function038";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**
     *
     * @param roleCode
     * @param userCode
     * @param operationType 操作类型：（参数处理：0 识别类型 1 询价列表 2案件列表）
     *                         01.询价列表全部订单
     *                         02.询价列表未接单订单
     *                         03.询价列表签约中订单
     *                         03.案件列表全部订单
     *                         04.案件列表处理中全部
     *                         05.案件列表已完成订单
     *                         06.案件列表已退单订单
     *                         07.案件列表流标的
     * @param pageIndex
     * @param pageSize
     * @param localICallback
     */
    public static void function039(Object roleCode, Object userCode, Object operationType, Object pageIndex,
                                   Object pageSize, Object caseCode, HttpAgent.ICallback localICallback) {
        // Builds the same keys as function038 without riskType, which is exactly the six-key body
        // of function002 sent to a different path. The operationType value is forwarded without
        // any check against the list above.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roleCode", roleCode);//roleCode	String	userEnter企业在线询价，userDaili代理人接单
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("operationType", operationType);
            localJSONObject.put("pageIndex", pageIndex);//	String	当前页码
            localJSONObject.put("pageSize", pageSize);//	String	页码容量，显示条数
            localJSONObject.put("caseCode", caseCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function039";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //驳回修改已通过审核信息
    public static void function044(Object userCode, HttpAgent.ICallback localICallback) {
        // Another single userCode body; only the path separates it from function033 and
        // function044's siblings.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function044";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //修改位置
    public static void function045(Object userCode, Object detailLongitude, Object detailLatitude,
                                   Object detailAddrDetail, HttpAgent.ICallback paramICallback) {
        // Sends the coordinates and detailAddrDetail but not detailAddr, which the registration
        // bodies carry separately. Longitude and latitude keep the JSON type the caller gives
        // them, number or string, and a NaN Double makes put throw and skip the rest.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);//公估师或代理人编码
            localJSONObject.put("detailLongitude", detailLongitude);//经度
            localJSONObject.put("detailLatitude", detailLatitude);//纬度
            localJSONObject.put("detailAddrDetail", detailAddrDetail);//地址
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function045";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    /**
     * 查询类型功能编码
     * @param userCode            公估师或代理人编码
     * @param operationType       操作类型： 01.企业在线询价   02.云平台抢单   03.地图信息
     * @param roleCode            userEnter 企业在线询价    riskFunction001"=》"userDaili 云平台抢单"  代理人  riskFunction002"=》"userLocation地图信息"
     * @param pageIndex           当前页码
     * @param pageSize            页码容量
     * @param caseCode            案件编码 非地图信息操作，此项必填
     * @param companyCodes        公估公司编码字符串，用逗号拼接
     *                               规则：企业端查询专家时，若有选择筛选条件，则传相应的公司编码字符      串至本
     *                               字段
     *                               企业端接单成功后，点击询价（发询单和报价单），必须传公司编码
     *                               字符串
     *                               云平台抢单：公估师接单时，不传入公司编码字符串。若需要筛选，
     *                               不需传入，后台会检查其是否已接单，再进行筛选
     * @param startDistance       开始距离
     * @param endDistance         结束距离   单位公里注意也有不传的
     * @param riskType            风险类型：01.财产保险 02.车险 03.健康险
     *                               传险种后，过略客户分工中无该险种的客户
     * @param startScore          星级评分最小
     * @param endScore            星级评分最大
     * @param localICallback
     */
    public static void function046(Object userCode, Object operationType, Object roleCode, Object pageIndex,
                                   Object pageSize, Object caseCode, Object companyCodes, Object startDistance,
                                   Object endDistance, Object riskType, Object startScore,
                                   Object endScore, HttpAgent.ICallback localICallback) {
        // Puts all twelve keys whatever the operationType. For an unwanted filter, such as the
        // distance range the comment says is sometimes not sent, passing null removes the key,
        // while an empty string still sends it with an empty value.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);//公估师或代理人编码
            localJSONObject.put("operationType", operationType);//操作类型： 01.企业在线询价   02.云平台抢单   03.地图信息
            localJSONObject.put("roleCode", roleCode);//userEnter 企业在线询价    riskFunction001"=》"userDaili 云平台抢单"  代理人  riskFunction002"=》"userLocation地图信息"
            localJSONObject.put("pageIndex", pageIndex);//当前页码
            localJSONObject.put("pageSize", pageSize);//页码容量
            localJSONObject.put("caseCode", caseCode);//案件编码 非地图信息操作，此项必填
            localJSONObject.put("companyCodes", companyCodes);//公估公司编码字符串，用逗号拼接
            localJSONObject.put("startDistance", startDistance);//开始距离
            localJSONObject.put("endDistance", endDistance);//结束距离   单位公里注意也有不传的
            localJSONObject.put("riskType", riskType);//风险类型：01.财产保险 02.车险 03.健康险
            localJSONObject.put("startScore", startScore);//星级评分最小
            localJSONObject.put("endScore", endScore);//星级评分最大
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function046";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**
     * 公估师登录&代理人
     * @param detailMobilePhone 手机号码
     * @param userPassword      用户登录密码
     * @param roles             登录角色: "roleCode": "riskFunction001",  //风险公估师
     *         "roles": "userDaili",    //代理人
     * @param localICallback 回调
     */
    public static void function047(Object detailMobilePhone, Object userPassword, Object roles, HttpAgent.ICallback localICallback) {
        // Names the user by detailMobilePhone plus roles. function050 instead logs in by userCode
        // and adds a fixed loginType and a computed loginIp.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("detailMobilePhone", detailMobilePhone);
            localJSONObject.put("userPassword", userPassword);
            localJSONObject.put("roles", roles);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function047";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**
     * 注册资料填写-代理人
     * @param roles：注册用户角色
     * @param userCode：用户编号--手机号
     * @param userName：姓名名称
     * @param detailMobilePhone：手机号码
     * @param detailSex：性别
     * @param detailIdentityNo：证件号码
     * @param detailWorkAge：首次从业时间
     * @param detailSurveyorCertificate：公估师执业证号
     * @param detailSurveyorWorkAge：公估师从业时间
     * @param detailWorkLicense：从业证明   取fileUrl属性
     * @param detailTechnicalField：技术领域
     * @param serviceDistricts：服务地区   String类型逗号分割
     * @param insuranceTypes：保险险种称  String类型逗号分割
     * @param userEmail：邮箱
     * @param detailMajor：专业
     * @param companyCode:企业编码
     * @param companyType:公司类型  1. 保险公估公司，2.保险代理公司，3.律所，4其他
     * @param detailIdentityPositive：身份证正面
     * @param detailIdentityNegative：身份证反面
     * @param localICallback：
     */
    public static void function048(Object roles, Object userCode, Object userName, Object detailMobilePhone,
                                   Object detailSex, Object detailIdentityNo, Object detailWorkAge,
                                   Object detailSurveyorCertificate, Object detailSurveyorWorkAge,
                                   Object detailWorkLicense, Object detailTechnicalField, Object serviceDistricts,
                                   Object insuranceTypes, Object userEmail, Object detailMajor,
                                   Object companyCode, Object companyType, Object detailIdentityPositive,
                                   Object detailIdentityNegative, HttpAgent.ICallback localICallback) {
        // Sends 19 keys in signature order, the same set as function036 but with companyCode in
        // place of companyName. Neither body includes userPassword.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("roles", roles);//注册用户角色
            localJSONObject.put("userCode", userCode);//用户编号--手机号
            localJSONObject.put("userName", userName);//姓名名称
            localJSONObject.put("detailMobilePhone", detailMobilePhone);//手机号码
            localJSONObject.put("detailSex", detailSex);//性别
            localJSONObject.put("detailIdentityNo", detailIdentityNo);//证件号码
            localJSONObject.put("detailWorkAge", detailWorkAge);//首次从业时间
            localJSONObject.put("detailSurveyorCertificate", detailSurveyorCertificate);//公估师执业证号
            localJSONObject.put("detailSurveyorWorkAge", detailSurveyorWorkAge);//从业时间
            localJSONObject.put("detailWorkLicense", detailWorkLicense);//从业证明   取fileUrl属性
            localJSONObject.put("detailTechnicalField", detailTechnicalField);//技术领域
            localJSONObject.put("serviceDistricts", serviceDistricts);//服务地区   String类型逗号分割
            localJSONObject.put("insuranceTypes", insuranceTypes);//保险险种称  String类型逗号分割
            localJSONObject.put("userEmail", userEmail);//邮箱
            localJSONObject.put("detailMajor", detailMajor);//专业
            localJSONObject.put("companyCode", companyCode);//企业编码
            localJSONObject.put("companyType", companyType);//公司类型  1. 保险公估公司，2.保险代理公司，3.律所，4其他
            localJSONObject.put("detailIdentityPositive", detailIdentityPositive);//身份证正面
            localJSONObject.put("detailIdentityNegative", detailIdentityNegative);//身份证反面
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function048";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**
     * APP登入
     * @param userCode       用户编号(手机号)
     * @param userPassword  用户登录密码
     * @param localICallback 回调
     */
    public static void function050(Object userCode, Object userPassword, HttpAgent.ICallback localICallback) {
        // Of the two login requests, only this one adds fields that are not arguments: a constant
        // login type and the device address.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
            localJSONObject.put("userPassword", userPassword);
            // The constant is put as an int, so the body holds the JSON number 3, not the string
            // "3".
            localJSONObject.put("loginType", 3);
            // Reads the address through ViewUtil every time this method runs, using the
            // application singleton as context. A null result drops the loginIp key. A runtime
            // exception from that call leaves this method, because only JSONException is caught
            // here.
            localJSONObject.put("loginIp", ViewUtil.getIPAddress(AeApplication.getInstance()));
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }

        String str = "user/function050";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**专家手机号注册第一阶段-获取验证码
     * @param mobilePhone 手机号码
     * @param localICallback 回调
     */
    public static void function052(Object mobilePhone, HttpAgent.ICallback localICallback) {
        // Sends only mobilePhone. function054 sends the same one-key body to its own path.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("mobilePhone", mobilePhone);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function052";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    /**验证用户验证码
     * @param mobilePhone：手机号码
     * @param userCode：用户编号（手机号）
     * @param localICallback
     */
    public static void function053(Object mobilePhone, Object userCode, HttpAgent.ICallback localICallback){
        // Sends two identifiers, mobilePhone and userCode, and no verification code of any kind.
        // The two values are taken separately, so nothing here checks that they match.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("mobilePhone",mobilePhone);
            localJSONObject.put("userCode", userCode);//用户编号（手机号）
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function053";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //专家-查询testToken
    public static void function056(Object userCode, HttpAgent.ICallback paramICallback) {
        // Another single userCode body. Whatever the server returns is handled entirely by the
        // callback.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("userCode", userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function056";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), paramICallback);
    }

    /**
     * Builds the same {"mobilePhone": ...} shape as function052; only the path differs.
     */
    public static void function054(Object mobilePhone, HttpAgent.ICallback localICallback) {
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("mobilePhone", mobilePhone);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function054";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }

    //查询案件风险标签 我的风险
    public static void function061(String caseCode, String successCode, String errorCode) {
        // Unlike every other method in this class, this overload does not use HttpAgent. It fills
        // a HashMap, takes userCode from the AeApplication singleton's field instead of an
        // argument, and hands the map to an HTTPTask that the application then executes.
        Map<String, Object> localMap = new HashMap();
        localMap.put("caseCode", caseCode);
        // Read at call time. If the field has not been set, the HashMap stores null under
        // userCode, since HashMap allows null values.
        localMap.put("userCode", AeApplication.getInstance().userCode);
        // The path, the map, a fixed numeric code and the two caller-supplied strings go to
        // HTTPTask unchanged. There is no callback here, so results reach callers only in whatever
        // way HTTPTask uses successCode and errorCode.
        HTTPTask localHTTPTask = new HTTPTask(localMap, "user/function061", 120233, successCode, errorCode);
        AeApplication.getInstance().execute(localHTTPTask);
    }

    /**
     * Overload of the method above. A call with three String arguments binds to that version,
     * while an ICallback as the third argument selects this one. This one sends caseCode and an
     * explicit userCode through HttpAgent like the rest of the class.
     */
    public static void function061(Object caseCode,Object userCode, HttpAgent.ICallback localICallback){
        // Both keys come from the arguments here. A null userCode drops that key instead of
        // falling back to the application's stored user code.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("caseCode", caseCode);
            localJSONObject.put("userCode",userCode);
        } catch (JSONException localJSONException) {
            localJSONException.printStackTrace();
        }
        String str = "user/function061";
        HttpAgent.getInstance().post(str, localJSONObject.toString(), localICallback);
    }
}
