/*
 * Parses an article's Folio.xml stream with the platform DOM parser and copies four attributes of
 * its root element into a new ArticleDescriptor. Each parser failure becomes a
 * FolioReaderException naming the article root.
 */
package com.adobe.cmo.foliomodel.parser;

import com.adobe.cmo.model.vo.ArticleDescriptor;
import com.google.common.base.Strings;

import org.w3c.dom.Element;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Reads folio XML files.
 */
public class FolioXmlReader
{
    @Inject
    public FolioXmlReader() {}

    /**
     * An article's Folio.xml carries its metadata as attributes of the root element:
     * {@code <article title="..." description="..." author="..." kicker="..."/>}; absent ones stay null.
     * Closes the stream.
     */
    public ArticleDescriptor readArticleFolioXml(InputStream stream, File root, boolean rightBinding) throws FolioReaderException
    {
        try
        {
            Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(stream).getDocumentElement();
            ArticleDescriptor descriptor = new ArticleDescriptor();
            // DOM getAttribute returns an empty string, not null, for a missing attribute;
            // emptyToNull maps that and an explicit empty value to null, which Article.updateWith
            // then skips.
            descriptor.title = Strings.emptyToNull(element.getAttribute("title"));
            descriptor.description = Strings.emptyToNull(element.getAttribute("description"));
            descriptor.author = Strings.emptyToNull(element.getAttribute("author"));
            descriptor.kicker = Strings.emptyToNull(element.getAttribute("kicker"));
            return descriptor;
        }
        catch (SAXException e)
        {
            // root is used only in these messages, so a failure can be traced to the article
            // folder.
            throw new FolioReaderException("Malformed Folio.xml in " + root, e);
        }
        catch (IOException e)
        {
            throw new FolioReaderException("Could not read Folio.xml in " + root, e);
        }
        catch (ParserConfigurationException e)
        {
            throw new FolioReaderException("No XML parser", e);
        }
        finally
        {
            // Closing in finally covers success and all three failures; a close error is swallowed
            // so it cannot replace the result or the first exception.
            try
            {
                stream.close();
            }
            catch (IOException e)
            {
                // nothing to do
            }
        }
    }
}
