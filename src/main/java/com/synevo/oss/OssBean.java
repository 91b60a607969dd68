package com.synevo.oss;

/**
 * STS credentials and target of the case file storage, as returned by upload/function013
 * (CaseRouter.function221) and parsed with fastjson in OssHelper.
 */
public class OssBean {

    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    /**
     * The OSS endpoint the client is built for, e.g. "http://oss-cn-shenzhen.aliyuncs.com".
     */
    private String endpoint;
    private String bucketName;
    /**
     * Folder that every object key of the case starts with.
     */
    private String dir;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    @Override
    public String toString() {
        // The secret and the token are left out so the bean can be logged.
        return "OssBean{" +
                "accessKeyId='" + accessKeyId + '\'' +
                ", endpoint='" + endpoint + '\'' +
                ", bucketName='" + bucketName + '\'' +
                ", dir='" + dir + '\'' +
                '}';
    }
}
