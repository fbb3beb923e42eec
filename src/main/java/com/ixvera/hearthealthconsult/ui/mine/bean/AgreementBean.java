package com.ixvera.hearthealthconsult.ui.mine.bean;

/**
 * An agreement or rules text: its title and its content (HTML or a URL).
 */
public class AgreementBean {
    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
