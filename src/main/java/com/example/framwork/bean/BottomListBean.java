/*
 * Row model for the bottom list dialog: a label plus an optional id, a show-red flag, a text
 * colour and an image resource. The getters turn a null label or id into "", but the constructors
 * store the values as given.
 */
package com.example.framwork.bean;

public class BottomListBean {
    public BottomListBean(String name) {
        this.name = name;
    }

    public BottomListBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    private String id;

    public String getId() {
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }

    public boolean isShowRed() {
        return isShowRed;
    }

    public void setShowRed(boolean showRed) {
        isShowRed = showRed;
    }

    private boolean isShowRed;
    private int textColor = -1;

    public int getTextColor() {
        // A stored 0 reads back as the -1 default, so setTextColor(0) followed by getTextColor()
        // gives -1.
        return textColor == 0 ? -1 : textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name == null ? "" : name;
    }

    public int getResourceID() {
        return resourceID;
    }

    public void setResourceID(int resourceID) {
        this.resourceID = resourceID;
    }

    private int resourceID = -1;
}
