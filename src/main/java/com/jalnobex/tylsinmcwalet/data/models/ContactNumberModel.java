/*
 * A phone contact record that Gson fills from camel-case JSON keys and Realm stores with contactNo
 * as the primary key, so each number has at most one row. conversationId and isAvailable are
 * primitives, so absent keys give 0 and false. The five-argument constructor stores its image
 * argument in imageUrl.
 */
package com.jalnobex.tylsinmcwalet.data.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class ContactNumberModel extends RealmObject implements Serializable {

    public ContactNumberModel() {
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public void setAvailable(boolean available) {
        isAvailable = available;
    }

    public int getConversationId() {
        return conversationId;
    }

    public void setConversationId(int conversationId) {
        this.conversationId = conversationId;
    }

    /**
     * Primary key and package-private. Realm compares the strings exactly, so the same number
     * written in two formats makes two rows.
     */
    @SerializedName("contactNo")
    @Expose
    @PrimaryKey
    String contactNo;

    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("userName")
    @Expose
    private String userName;

    @SerializedName("conversationId")
    @Expose
    private int conversationId;

    /**
     * Package-private like contactNo. Its JSON key is isAvailable, exactly the field name.
     */
    @SerializedName("isAvailable")
    @Expose
    boolean isAvailable;

    /**
     * The image parameter is stored in imageUrl. Java inserts the super() call that the other
     * Realm models here write out, so construction behaves the same.
     */
    public ContactNumberModel(String contactNo, String image, String userName, int conversationId, boolean isAvailable) {
        this.contactNo = contactNo;
        this.imageUrl = image;
        this.userName = userName;
        this.conversationId = conversationId;
        this.isAvailable = isAvailable;
    }

}
