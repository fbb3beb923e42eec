package com.ixvera.hearthealthconsult.ui.home.bean;

/**
 * One consult package: type 1 voice, 2 video, 3 face to face; price per session, amount of
 * sessions, sales so far.
 */
public class HomeConsultOrderMenuBean {
    private int type;
    private String price;
    private int amount;
    private String introduce;
    private int sales;

    public int getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public int getAmount() {
        return amount;
    }

    public String getIntroduce() {
        return introduce;
    }

    public int getSales() {
        return sales;
    }
}
