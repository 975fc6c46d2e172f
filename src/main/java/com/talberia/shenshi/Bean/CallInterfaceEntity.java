/*
 * Plain holder of six String values for an upload, each stored and returned as is with no checks.
 */
package com.talberia.shenshi.Bean;

public class CallInterfaceEntity {

    /**
     * Field names start with a capital letter, so each setter assigns without this. A mapper that
     * binds by field name sees ImageId, while one that goes by the getter sees imageId.
     */
    private String ImageId;
    private String ImageURL;
    private String UploadAddress;
    private String RequestId;
    private String UploadAuth;
    private String FileURL;

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String imageId) {
        ImageId = imageId;
    }

    public String getImageURL() {
        return ImageURL;
    }

    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public String getUploadAddress() {
        return UploadAddress;
    }

    public void setUploadAddress(String uploadAddress) {
        UploadAddress = uploadAddress;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getUploadAuth() {
        return UploadAuth;
    }

    public void setUploadAuth(String uploadAuth) {
        UploadAuth = uploadAuth;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }
}
