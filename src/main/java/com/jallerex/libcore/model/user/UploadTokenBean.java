/*
 * Carries the settings for one file upload: key, name, token, domain, file URL, allowed MIME text
 * and two size values. ErrorMapBean adds one error text per status code. The nested class relies
 * on Gson's SerializedName to bind the JSON keys "413" and "403", which cannot be Java field
 * names, to named fields. Both classes are Serializable, so the whole object can be written out as
 * one unit.
 */
package com.jallerex.libcore.model.user;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadTokenBean implements Serializable{

    private String fileKey;
    private String fileName;
    private String token;
    private String domain;
    private String fileUrl;
    private String allowMime;
    /**
     * allowFileSize and compressionFileSize are plain ints whose unit is not stated here. Both
     * stay 0 when never assigned.
     */
    private int allowFileSize;
    private int compressionFileSize;
    private ErrorMapBean errorMap;


    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getAllowMime() {
        return allowMime;
    }

    public void setAllowMime(String allowMime) {
        this.allowMime = allowMime;
    }

    public int getAllowFileSize() {
        return allowFileSize;
    }

    public void setAllowFileSize(int allowFileSize) {
        this.allowFileSize = allowFileSize;
    }

    public int getCompressionFileSize() {
        return compressionFileSize;
    }

    public void setCompressionFileSize(int compressionFileSize) {
        this.compressionFileSize = compressionFileSize;
    }

    public ErrorMapBean getErrorMap() {
        return errorMap;
    }

    public void setErrorMap(ErrorMapBean errorMap) {
        this.errorMap = errorMap;
    }

    @Override
    public String toString() {
        // Builds a debug string from every field, and a null field prints as null. errorMap prints
        // through ErrorMapBean's inherited Object.toString, which gives its class name and hash
        // rather than its texts.
        return "UploadTokenBean{" +
                "fileKey='" + fileKey + '\'' +
                ", fileName='" + fileName + '\'' +
                ", token='" + token + '\'' +
                ", domain='" + domain + '\'' +
                ", fileUrl='" + fileUrl + '\'' +
                ", allowMime='" + allowMime + '\'' +
                ", allowFileSize=" + allowFileSize +
                ", compressionFileSize=" + compressionFileSize +
                ", errorMap=" + errorMap +
                '}';
    }

    public static class ErrorMapBean implements Serializable {
        /**
         * Gson binds by field and by this annotation, so the JSON key 413 fills this field
         * whatever the accessors are called.
         */
        @SerializedName("413")
        private String payloadTooLarge;

        @SerializedName("403")
        private String forbidden;

        /**
         * The accessor names keep the numeric key form while the field name differs. Renaming the
         * accessors does not change the JSON mapping.
         */
        public String get_$413() {
            return payloadTooLarge;
        }

        public void set_$413(String payloadTooLarge) {
            this.payloadTooLarge = payloadTooLarge;
        }

        public String get_$403() {
            return forbidden;
        }

        public void set_$403(String forbidden) {
            this.forbidden = forbidden;
        }
    }
}
