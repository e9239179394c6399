/*
 * Parses the user profile reply into an outer status and message wrapper and a nested Profile that
 * carries the account's identity fields. Gson fills both levels through the @SerializedName keys,
 * and the getters only read the values back.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of user/userInfo: {status, msg, data: {id, name, contactno, email, image, referrelCode}}.
 */
public class ProfileModel {

    /**
     * Boxed, so it is null when the key is absent; unboxing it directly would throw.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("msg")
    @Expose
    private String msg;
    /**
     * Null if the reply has no data object, so check getStatus and this value before reading a
     * Profile.
     */
    @SerializedName("data")
    @Expose
    private Profile data;

    public Boolean getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Profile getData() {
        return data;
    }

    public static class Profile {

        /**
         * Integer rather than int, so a missing id reads as null instead of 0.
         */
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("contactno")
        @Expose
        private String contactno;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * The key spelling must match the JSON exactly; renaming it here would leave the field
         * null.
         */
        @SerializedName("referrelCode")
        @Expose
        private String referrelCode;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getContactno() {
            return contactno;
        }

        public String getEmail() {
            return email;
        }

        public String getImage() {
            return image;
        }

        public String getReferrelCode() {
            return referrelCode;
        }
    }
}
