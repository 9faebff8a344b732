/*
 * Holds one notification as a record that Realm can store and that Android can also pass between
 * components as a Parcelable. notification_id is the primary key, so storing a second record with
 * the same id replaces the first instead of adding a row. The Parcel constructor and writeToParcel
 * must handle the same nine fields in the same order and with the same types, because a Parcel
 * carries no field names. Adding a field means changing both of them.
 */
package com.ixlador.medsearch.models;

import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class mNotification extends RealmObject implements Parcelable {

    @PrimaryKey
    private int notification_id;
    private String image;
    private String sender;
    private String title;
    private String message;
    private boolean isImportant;
    private String dateTime;
    private boolean isRead;
    /**
     * Stays at -1 unless the nine-argument constructor or setColor sets it; the seven-argument
     * constructor leaves it there and leaves isRead false.
     */
    private int color = -1;

    /**
     * Realm builds instances through this no-argument constructor when it reads rows, so it must
     * stay.
     */
    public mNotification() {
    }

    public mNotification(int notification_id, String image, String sender, String title, String message, boolean isImportant, String dateTime) {
        this.notification_id = notification_id;
        this.image = image;
        this.sender = sender;
        this.title = title;
        this.message = message;
        this.isImportant = isImportant;
        this.dateTime = dateTime;
    }

    public mNotification(int notification_id, String image, String sender, String title, String message, boolean isImportant, String dateTime, boolean isRead, int color) {
        this.notification_id = notification_id;
        this.image = image;
        this.sender = sender;
        this.title = title;
        this.message = message;
        this.isImportant = isImportant;
        this.dateTime = dateTime;
        this.isRead = isRead;
        this.color = color;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; each boolean arrives as
     * a byte, and any non-zero value counts as true.
     */
    protected mNotification(Parcel in) {
        notification_id = in.readInt();
        image = in.readString();
        sender = in.readString();
        title = in.readString();
        message = in.readString();
        isImportant = in.readByte() != 0;
        dateTime = in.readString();
        isRead = in.readByte() != 0;
        color = in.readInt();
    }

    /**
     * Android uses this to rebuild notifications from a Parcel, either one at a time or as a sized
     * array.
     */
    public static final Creator<mNotification> CREATOR = new Creator<mNotification>() {
        @Override
        public mNotification createFromParcel(Parcel in) {
            return new mNotification(in);
        }

        @Override
        public mNotification[] newArray(int size) {
            return new mNotification[size];
        }
    };

    public int getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(int notification_id) {
        this.notification_id = notification_id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isImportant() {
        return isImportant;
    }

    public void setImportant(boolean important) {
        isImportant = important;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(notification_id);
        parcel.writeString(image);
        parcel.writeString(sender);
        parcel.writeString(title);
        parcel.writeString(message);
        // Each boolean goes out as one byte, 1 for true and 0 for false, which matches the
        // readByte checks in the Parcel constructor.
        parcel.writeByte((byte) (isImportant ? 1 : 0));
        parcel.writeString(dateTime);
        parcel.writeByte((byte) (isRead ? 1 : 0));
        parcel.writeInt(color);
    }
}
