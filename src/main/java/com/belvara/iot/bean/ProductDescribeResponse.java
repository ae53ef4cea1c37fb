/*
 * Holds a product's description as four read-only strings: a title, a logo, content, and a second
 * text, openContent, kept apart from content.
 */
package com.belvara.iot.bean;

/**
 * A product's description.
 */
public class ProductDescribeResponse {
    public String title;
    public String logo;
    public String content;
    public String openContent;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getOpenContent() {
        return openContent;
    }
}

