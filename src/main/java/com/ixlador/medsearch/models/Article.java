/*
 * Immutable holder of an article's title, message, image reference and date-time text, all set
 * once in the constructor and read through getters; in the adapter test its row shows the title's
 * first letter, the title and the message.
 */
package com.ixlador.medsearch.models;

/**
 * A health article.
 */
public class Article {

    private String title;
    private String message;
    private String image;
    private String dateTime;

    public Article(String title, String message, String image, String dateTime) {
        this.title = title;
        this.message = message;
        this.image = image;
        this.dateTime = dateTime;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getDateTime() {
        return dateTime;
    }
}
