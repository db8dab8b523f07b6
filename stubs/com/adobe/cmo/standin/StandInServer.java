/*
 * Stands in for the outside servers the app talks to: the entitlement service (settings
 * "Servers/Entitlement"), the distribution service of content-viewer mode ("Servers/Distribution"),
 * which answer alike, and the analytics collector ("Analytics/TrackingServer").
 * The data file (properties) holds:
 *   account.<user>=<password>
 *   ticket.<ticket>=<user>          a ticket issued earlier (by an older viewer, say)
 *   device.<deviceId>=              a registered device
 *   entitlements.<user or deviceId>=<productId>:<type>:<subscriberId>:<subscriberType>,...
 * Requests (query string or form body), under /entitlement and /distribution:
 *   signIn(user, password)  renewTicket(ticket)  registerDevice(deviceId)  entitlements([ticket], deviceId)
 * Answers are XML: <ticket>, <device>, <entitlements>; a refusal is HTTP 401 with <error>text</error>.
 * /track records and prints each hit's parameters.
 * Run: java -cp <classes> com.adobe.cmo.standin.StandInServer <port> <data file>
 */
package com.adobe.cmo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInServer
{
    private final Properties _data = new Properties();
    private final Map<String, String> _tickets = new ConcurrentHashMap<>();
    private final Set<String> _devices = ConcurrentHashMap.newKeySet();
    private final List<Map<String, String>> _hits = new CopyOnWriteArrayList<>();
    private final HttpServer _server;

    public StandInServer(int port, File dataFile) throws IOException
    {
        try (Reader reader = new FileReader(dataFile, StandardCharsets.UTF_8))
        {
            _data.load(reader);
        }
        for (String name : _data.stringPropertyNames())
        {
            if (name.startsWith("ticket."))
                _tickets.put(name.substring(7), _data.getProperty(name));
            else if (name.startsWith("device."))
                _devices.add(name.substring(7));
        }
        _server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        _server.createContext("/entitlement", this::entitlement);
        _server.createContext("/distribution", this::entitlement);
        _server.createContext("/track", this::track);
    }

    public void start()
    {
        _server.start();
    }

    public void stop()
    {
        _server.stop(0);
    }

    public List<Map<String, String>> getHits()
    {
        return _hits;
    }

    /** The registered devices. */
    public Set<String> getDevices()
    {
        return _devices;
    }

    private void entitlement(HttpExchange exchange) throws IOException
    {
        Map<String, String> p = parameters(exchange);
        String path = exchange.getRequestURI().getPath();
        String ticket = p.get("ticket"), deviceId = p.get("deviceId");
        String user = (ticket == null) ? null : _tickets.get(ticket);
        switch (path.substring(path.lastIndexOf('/') + 1))
        {
            case "signIn":
                String password = _data.getProperty("account." + p.get("user"));
                if (password == null || !password.equals(p.get("password")))
                    answer(exchange, 401, "<error>Unknown user name or wrong password</error>");
                else
                    answer(exchange, 200, "<ticket>" + issueTicket(p.get("user")) + "</ticket>");
                break;
            case "renewTicket":
                if (user == null)
                    answer(exchange, 401, "<error>Unknown ticket</error>");
                else
                {
                    _tickets.remove(ticket);
                    answer(exchange, 200, "<ticket>" + issueTicket(user) + "</ticket>");
                }
                break;
            case "registerDevice":
                if (deviceId == null)
                    answer(exchange, 400, "<error>No device id</error>");
                else
                {
                    _devices.add(deviceId);
                    answer(exchange, 200, "<device id=\"" + xml(deviceId) + "\"/>");
                }
                break;
            case "entitlements":
                if (ticket != null && user == null)
                    answer(exchange, 401, "<error>Unknown ticket</error>");
                else if (ticket == null && !_devices.contains(deviceId))
                    answer(exchange, 401, "<error>Device not registered</error>");
                else
                    answer(exchange, 200, entitlements(ticket == null ? deviceId : user));
                break;
            default:
                answer(exchange, 404, "<error>No such request: " + xml(path) + "</error>");
        }
    }

    private String issueTicket(String user)
    {
        String ticket = UUID.randomUUID().toString();
        _tickets.put(ticket, user);
        return ticket;
    }

    private String entitlements(String owner)
    {
        StringBuilder xml = new StringBuilder("<entitlements>");
        for (String entry : _data.getProperty("entitlements." + owner, "").split(","))
        {
            String[] f = (entry.trim() + ":::").split(":", -1);
            if (!f[0].isEmpty())
                xml.append(String.format("<entitlement productId=\"%s\" type=\"%s\" subscriberId=\"%s\" subscriberType=\"%s\"/>",
                        xml(f[0]), xml(f[1]), xml(f[2]), xml(f[3])));
        }
        return xml.append("</entitlements>").toString();
    }

    private void track(HttpExchange exchange) throws IOException
    {
        Map<String, String> hit = parameters(exchange);
        _hits.add(hit);
        System.out.println("track " + hit);
        answer(exchange, 200, "<ok/>");
    }

    private static Map<String, String> parameters(HttpExchange exchange) throws IOException
    {
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> parameters = new LinkedHashMap<>();
        for (String pair : ((query == null ? "" : query) + "&" + body).split("&"))
        {
            int equals = pair.indexOf('=');
            if (equals > 0)
                parameters.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
        }
        return parameters;
    }

    private static void answer(HttpExchange exchange, int code, String xml) throws IOException
    {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + xml).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private static String xml(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    public static void main(String[] args) throws IOException
    {
        new StandInServer(Integer.parseInt(args[0]), new File(args[1])).start();
        System.out.println("Stand-in server on http://localhost:" + args[0]);
    }
}
