/*
 * Posts form parameters to an entitlement server address and turns the XML answer into data or an
 * EntitlementException. request reads the body from the normal stream for codes below 400 and from
 * the error stream otherwise, then parses it into a DOM. Any code other than 200 throws, with the
 * root's text as the message. parseTicket and parseEntitlements check the root tag before reading
 * it. Failures are classed as NETWORK_UNAVAILABLE for I/O errors, UNAUTHORIZED for 401 and
 * BAD_RESPONSE for all else.
 */
package com.adobe.cmo.entitlement;

import com.adobe.cmo.ViewerExceptionCode;
import com.adobe.cmo.entitlement.exceptions.EntitlementException;
import com.adobe.cmo.net.HttpUrlConnectionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Asks the entitlement server and reads its XML answers: {@code <ticket>T</ticket>},
 * {@code <entitlements><entitlement productId type subscriberId subscriberType/>...</entitlements>},
 * or, with a refusal, {@code <error>text</error>}.
 */
public class EntitlementXmlParser
{
    @Inject
    HttpUrlConnectionFactory _connectionFactory;

    @Inject
    public EntitlementXmlParser() {}

    /**
     * Posts the name/value pairs to url and returns the answer's root element.
     */
    public Element request(String url, String... namesAndValues) throws EntitlementException
    {
        int code;
        Element root;
        try
        {
            HttpURLConnection connection = _connectionFactory.post(url, namesAndValues);
            code = connection.getResponseCode();
            // Codes of 400 and above carry their body on the error stream; getInputStream would
            // throw for them instead.
            InputStream in = (code < 400) ? connection.getInputStream() : connection.getErrorStream();
            try
            {
                root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            }
            finally
            {
                // Disconnects only after parsing, since the parser reads from the open stream.
                connection.disconnect();
            }
        }
        catch (IOException e)
        {
            // Caught before the general Exception, so I/O errors while connecting or reading are
            // reported as a lost connection rather than a bad answer.
            throw new EntitlementException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "No connection to " + url, e);
        }
        catch (Exception e)
        {
            throw new EntitlementException(ViewerExceptionCode.BAD_RESPONSE, "Unreadable answer from " + url, e);
        }
        // Checked after parsing, so a refusal's message comes from the body: a 401 with an error
        // element reading Wrong password throws UNAUTHORIZED with that text. Any 2xx code other
        // than 200, or any 3xx code, also throws here.
        if (code != HttpURLConnection.HTTP_OK)
        {
            throw new EntitlementException(code == HttpURLConnection.HTTP_UNAUTHORIZED
                    ? ViewerExceptionCode.UNAUTHORIZED : ViewerExceptionCode.BAD_RESPONSE, root.getTextContent());
        }
        return root;
    }

    public String parseTicket(Element root) throws EntitlementException
    {
        return expect(root, "ticket").getTextContent();
    }

    public List<Entitlement> parseEntitlements(Element root) throws EntitlementException
    {
        // getElementsByTagName matches all descendants, not only direct children, in document
        // order.
        NodeList nodes = expect(root, "entitlements").getElementsByTagName("entitlement");
        List<Entitlement> entitlements = new ArrayList<Entitlement>();
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Element element = (Element)nodes.item(i);
            Entitlement entitlement = new Entitlement();
            // getAttribute returns an empty string, not null, for an absent attribute.
            entitlement.productId = element.getAttribute("productId");
            entitlement.type = element.getAttribute("type");
            entitlement.subscriberId = element.getAttribute("subscriberId");
            entitlement.subscriberType = element.getAttribute("subscriberType");
            entitlements.add(entitlement);
        }
        return entitlements;
    }

    private Element expect(Element root, String tagName) throws EntitlementException
    {
        // Exact name match, so an error root or any other root becomes BAD_RESPONSE naming both
        // the expected and the actual tag.
        if (!tagName.equals(root.getTagName()))
        {
            throw new EntitlementException(ViewerExceptionCode.BAD_RESPONSE, "Expected <" + tagName + ">, got <" + root.getTagName() + ">");
        }
        return root;
    }
}
