package com.ixvera.hearthealthconsult.ui.sns.bean;

import java.io.Serializable;

/**
 * A category (also reused as a plain text row with a check mark by the pickers). Id 0 stands for
 * no category. Passed between screens in a Bundle, hence Serializable.
 */
public class SnsClassBean implements Serializable {
    private int id;
    private String category_name;
    private int sort;
    private String image;
    private boolean check;

    public SnsClassBean() {
    }

    public SnsClassBean(int id, String category_name, int sort, String image, boolean check) {
        this.id = id;
        this.category_name = category_name;
        this.sort = sort;
        this.image = image;
        this.check = check;
    }

    public int getId() {
        return id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getImage() {
        return image;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
