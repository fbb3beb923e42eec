/*
 * Concrete ImageBaseBean that holds one URL string and is made Parcelable by writing and reading
 * that single string.
 */
package com.example.framwork.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean extends ImageBaseBean {
    public ImageBean(String url) {
        this.url = url;
    }

    String url;

    /**
     * Only this setter maps null to ""; the constructors and the parcel reads keep null.
     */
    public void setUrl(String url) {
        this.url = url == null ? "" : url;
    }

    @Override
    public String imageUrl() {
        return url;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public void readFromParcel(Parcel source) {
        this.url = source.readString();
    }

    public ImageBean() {
    }

    protected ImageBean(Parcel in) {
        this.url = in.readString();
    }

    public static final Parcelable.Creator<ImageBean> CREATOR = new Parcelable.Creator<ImageBean>() {
        @Override
        public ImageBean createFromParcel(Parcel source) {
            return new ImageBean(source);
        }

        @Override
        public ImageBean[] newArray(int size) {
            return new ImageBean[size];
        }
    };
}
