package com.adobe.cmo.model.vo;

/**
 * The article metadata read from its Folio.xml; null fields leave the article's values as they are.
 */
public class ArticleDescriptor
{
    public String title;
    public String description;
    public String author;
    public String kicker;
}
